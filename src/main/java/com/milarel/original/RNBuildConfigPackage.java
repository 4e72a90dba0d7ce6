/*
 * Registers the BuildConfig native module with React Native and passes along the class reference
 * the application supplied. It adds exactly one module and no view managers.
 */
package com.milarel.original;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RNBuildConfigPackage implements ReactPackage {

    private Class configClass;

    public RNBuildConfigPackage(Class configClass) {
        this.configClass = configClass;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each React context gets a fresh module, and every one receives the same stored class.
        return Arrays.<NativeModule>asList(
          new RNBuildConfigModule(reactContext, this.configClass)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}
