// Stand-in for React Native's host: creates the context with every package's native modules.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactApplicationContext mContext;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();

  protected abstract String getJSMainModuleName();

  /**
   * Built on first call; React Native builds its context in the background.
   */
  public ReactApplicationContext getReactApplicationContext() {
    if (mContext == null) {
      mContext = new ReactApplicationContext(mApplication, getPackages());
    }
    return mContext;
  }
}
