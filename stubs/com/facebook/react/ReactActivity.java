// Stand-in for React Native's activity: starts the host and passes resume and pause to it.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;

public abstract class ReactActivity extends Activity {
  private ReactApplicationContext mContext;

  protected abstract String getMainComponentName();

  /**
   * Unlike React Native, no JavaScript component is loaded; its name is only logged.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = ((ReactApplication) getApplication()).getReactNativeHost().getReactApplicationContext();
    Log.i("ReactNative", "Running component " + getMainComponentName());
  }

  @Override
  protected void onResume() {
    super.onResume();
    mContext.onHostResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mContext.onHostPause();
  }
}
