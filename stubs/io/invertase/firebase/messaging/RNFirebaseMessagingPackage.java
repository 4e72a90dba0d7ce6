// Stand-in for the Firebase Messaging package: a cloud service, not rebuilt here; it adds no modules.
package io.invertase.firebase.messaging;

public class RNFirebaseMessagingPackage implements com.facebook.react.ReactPackage {
}
