/*
 * Native module, visible to JavaScript as BackgroundTask, that schedules and cancels WorkManager
 * jobs. Scheduling is handed to RNWorker, whose worker later starts the headless JS task. The
 * module also listens to the host activity's lifecycle to track whether the app is in the
 * foreground.
 */
package com.milarel.original.worker;

import android.util.Log;

import androidx.work.WorkManager;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class BackgroundTaskModule extends ReactContextBaseJavaModule implements LifecycleEventListener {
  private static final String TAG = "BackgroundTask";

  private boolean mForeground = false;

  public BackgroundTaskModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return TAG;
  }

  @Override
  public void initialize() {
    Log.d(TAG, "Initializing");
    super.initialize();
    // Registering here is what makes onHostResume and onHostPause get called on this module.
    getReactApplicationContext().addLifecycleEventListener(this);
  }

  @ReactMethod
  public void setPeriodicRequest(ReadableMap options) {
    Log.d(TAG, "@ReactMethod BackgroundTask.schedule");
    RNWorker.schedule(options);
  }

  @ReactMethod
  public void cancelAll() {
    Log.d(TAG, "@ReactMethod BackgroundTask.cancelAll");
    // Cancels every WorkManager job of the app, not only those scheduled through this module.
    WorkManager.getInstance().cancelAllWork();
  }

  @ReactMethod
  public void cancel(String name) {
    Log.d(TAG, "@ReactMethod BackgroundTask.canceluniqueWork");
    // The name must match the uniqueName given to setPeriodicRequest, which RNWorker uses as the
    // unique work name.
    WorkManager.getInstance().cancelUniqueWork(name);
  }

  @Override
  public void onHostResume() {
    setForeground(true);
  }

  @Override
  public void onHostPause() {
    setForeground(false);
  }

  @Override
  public void onHostDestroy() {

  }

  private void setForeground(boolean value) {
    Log.d(TAG, String.format("Setting foreground %s", value));
    mForeground = value;
  }
}
