// Stand-in for React Native's context: holds the native modules and passes the host's lifecycle on.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {
  private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
  private final List<LifecycleEventListener> mListeners = new ArrayList<>();

  public ReactApplicationContext(Context base, List<ReactPackage> packages) {
    super(base);
    for (ReactPackage reactPackage : packages) {
      for (NativeModule module : reactPackage.createNativeModules(this)) {
        mModules.put(module.getName(), module);
      }
    }
    for (NativeModule module : mModules.values()) {
      module.initialize();
      Log.i("ReactNative", "Initialized module " + module.getName());
    }
  }

  public NativeModule getNativeModule(String name) {
    return mModules.get(name);
  }

  /**
   * Unlike React Native, adding a listener while resumed calls no onHostResume on it, and
   * duplicates are kept.
   */
  public void addLifecycleEventListener(LifecycleEventListener listener) {
    mListeners.add(listener);
  }

  public void onHostResume() {
    for (LifecycleEventListener listener : mListeners) {
      listener.onHostResume();
    }
  }

  public void onHostPause() {
    for (LifecycleEventListener listener : mListeners) {
      listener.onHostPause();
    }
  }
}
