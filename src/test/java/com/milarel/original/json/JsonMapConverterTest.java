/*
 * Checks JsonMapConverter.toWritableMap: nested objects become nested maps, booleans, ints and
 * doubles keep their types, and arrays, numbers past int range and JSON null become their text.
 */
package com.milarel.original.json;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class JsonMapConverterTest {
  @Test
  public void nestsObjectsKeepsPlainTypesAndTurnsTheRestToStrings() throws Exception {
    JSONObject json = new JSONObject(
        "{\"o\":{\"s\":\"x\"},\"b\":true,\"i\":3,\"d\":1.5,\"a\":[1,2],\"l\":12345678901,\"n\":null}");
    assertEquals(Map.of("o", Map.of("s", "x"), "b", true, "i", 3, "d", 1.5, "a", "[1,2]", "l", "12345678901", "n", "null"),
        JsonMapConverter.toWritableMap(json).toHashMap());
  }
}
