/*
 * Boots the React Native runtime for the app process. The application object owns one
 * ReactNativeHost, which names the JS entry module and builds the list of native packages.
 * onCreate prepares native library loading. React Native gets the host through getReactNativeHost,
 * so the packages registered here decide which native modules JavaScript can call.
 */
package com.milarel.original;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;

import com.milarel.original.alarm.RNAlarmPackage;
import com.milarel.original.worker.BackgroundTaskPackage;

import io.invertase.firebase.analytics.RNFirebaseAnalyticsPackage;
import io.invertase.firebase.fabric.crashlytics.RNFirebaseCrashlyticsPackage;
import io.invertase.firebase.messaging.RNFirebaseMessagingPackage;
import io.invertase.firebase.notifications.RNFirebaseNotificationsPackage;

import java.util.List;

public class MainApplication extends androidx.multidex.MultiDexApplication implements ReactApplication {

  /**
   * Built once per application instance, and getReactNativeHost hands back this same object on
   * every call.
   */
  private final ReactNativeHost mReactNativeHost =
          new ReactNativeHost(this) {
            @Override
            public boolean getUseDeveloperSupport() {
              // With developer support off, the packaged bundle is loaded and no development menu
              // is offered.
              return false;
            }

            @Override
            protected List<ReactPackage> getPackages() {
              @SuppressWarnings("UnnecessaryLocalVariable")
              List<ReactPackage> packages = new PackageList(this).getPackages();
              packages.add(new RNBuildConfigPackage(com.milarel.original.BuildConfig.class));
              packages.add(new BackgroundTaskPackage());
              packages.add(new RNAlarmPackage());
              packages.add(new RNFirebaseCrashlyticsPackage());
              packages.add(new RNFirebaseAnalyticsPackage());
              packages.add(new RNFirebaseMessagingPackage());
              packages.add(new RNFirebaseNotificationsPackage());
              return packages;
            }

            @Override
            protected String getJSMainModuleName() {
              return "index";
            }
          };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    SoLoader.init(this, /* native exopackage */ false);
  }
}
