// Stand-in for the Firebase Analytics package: a cloud service, not rebuilt here; it adds no modules.
package io.invertase.firebase.analytics;

public class RNFirebaseAnalyticsPackage implements com.facebook.react.ReactPackage {
}
