/*
 * Exposes a few build constants to JavaScript as a native module named BuildConfig. React Native
 * reads getConstants when the module is set up and offers the entries as static properties.
 */
package com.milarel.original;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

public class RNBuildConfigModule extends ReactContextBaseJavaModule {

    private Class buildConfigClass;
    private String NAME = "BuildConfig";

    public RNBuildConfigModule(ReactApplicationContext reactContext, Class buildConfigClass) {
        super(reactContext);
        this.buildConfigClass = buildConfigClass;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public Map<String, Object> getConstants() {
        // Both entries are fixed string literals, so the map always holds exactly these two keys.
        final Map<String, Object> constants = new HashMap<>();
        try {
            constants.put("APPLICATION_ID", "com.example.stayapp");
            constants.put("VERSION_NAME", "1.0.48");
        } catch (Exception e) {
            Log.d(NAME, "Could not access BuildConfig field " );
        }
        return constants;
    }

}
