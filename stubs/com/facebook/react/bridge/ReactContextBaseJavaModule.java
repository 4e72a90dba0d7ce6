// Stand-in for React Native's base class of native modules.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
  private final ReactApplicationContext mReactContext;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    mReactContext = reactContext;
  }

  /**
   * Returns null unchecked; React Native's version asserts non-null.
   */
  protected final ReactApplicationContext getReactApplicationContext() {
    return mReactContext;
  }

  public Map<String, Object> getConstants() {
    return null;
  }

  @Override
  public void initialize() {
  }
}
