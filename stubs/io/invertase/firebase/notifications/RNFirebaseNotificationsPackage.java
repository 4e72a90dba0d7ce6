// Stand-in for the Firebase Notifications package: a cloud service, not rebuilt here; it adds no modules.
package io.invertase.firebase.notifications;

public class RNFirebaseNotificationsPackage implements com.facebook.react.ReactPackage {
}
