// Stand-in for React Native's native map, kept in a Java HashMap.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {
  final HashMap<String, Object> mValues = new HashMap<>();

  @Override
  public int getInt(String name) {
    return ((Number) mValues.get(name)).intValue();
  }

  @Override
  public String getString(String name) {
    return (String) mValues.get(name);
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> map = new HashMap<>(mValues);
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      if (entry.getValue() instanceof ReadableMap) {
        entry.setValue(((ReadableMap) entry.getValue()).toHashMap());
      }
    }
    return map;
  }

  @Override
  public void putString(String key, String value) {
    mValues.put(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    // Kept as Integer here; React Native's native map holds every number as a double, so its
    // toHashMap gives Double.
    mValues.put(key, value);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    mValues.put(key, value);
  }

  @Override
  public void putDouble(String key, double value) {
    mValues.put(key, value);
  }

  @Override
  public void putMap(String key, ReadableMap value) {
    mValues.put(key, value);
  }
}
