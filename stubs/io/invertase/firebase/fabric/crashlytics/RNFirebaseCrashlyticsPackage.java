// Stand-in for the Firebase Crashlytics package: a cloud service, not rebuilt here; it adds no modules.
package io.invertase.firebase.fabric.crashlytics;

public class RNFirebaseCrashlyticsPackage implements com.facebook.react.ReactPackage {
}
