/*
 * Turns an org.json object into a React Native map that can cross the bridge. It walks every key
 * and recurses into nested objects.
 */
package com.milarel.original.json;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapConverter {
  public static WritableMap toWritableMap(JSONObject jsonObject) throws JSONException {
    WritableMap writableMap = new WritableNativeMap();
    Iterator<String> iterator = jsonObject.keys();

    while (iterator.hasNext()) {
      String key = iterator.next();
      Object value = jsonObject.get(key);
      if (value instanceof JSONObject) {
        writableMap.putMap(key, toWritableMap((JSONObject) value));
      } else if (value instanceof Boolean) {
        writableMap.putBoolean(key, (Boolean) value);
      } else if (value instanceof Integer) {
        writableMap.putInt(key, (Integer) value);
      } else if (value instanceof Double) {
        writableMap.putDouble(key, (Double) value);
      } else if (value instanceof String) {
        writableMap.putString(key, (String) value);
      } else {
        writableMap.putString(key, value.toString());
      }
    }

    return writableMap;
  }
}
