// Stand-in for React Native's Arguments: makes maps and turns them into Bundles and back.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.Map;

public class Arguments {
  public static WritableMap createMap() {
    return new WritableNativeMap();
  }

  public static Bundle toBundle(ReadableMap readableMap) {
    return toBundle(readableMap.toHashMap());
  }

  private static Bundle toBundle(Map<String, Object> map) {
    Bundle bundle = new Bundle();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      String key = entry.getKey();
      Object value = entry.getValue();
      if (value instanceof Map) {
        bundle.putBundle(key, toBundle((Map<String, Object>) value));
      } else if (value instanceof Integer) {
        // Ints stay ints here; React Native's toBundle stores every number as a double.
        bundle.putInt(key, (Integer) value);
      } else if (value instanceof Double) {
        bundle.putDouble(key, (Double) value);
      } else if (value instanceof Boolean) {
        bundle.putBoolean(key, (Boolean) value);
      } else {
        bundle.putString(key, (String) value);
      }
    }
    return bundle;
  }

  public static WritableMap fromBundle(Bundle bundle) {
    WritableNativeMap map = new WritableNativeMap();
    for (String key : bundle.keySet()) {
      Object value = bundle.get(key);
      map.mValues.put(key, value instanceof Bundle ? fromBundle((Bundle) value) : value);
    }
    return map;
  }
}
