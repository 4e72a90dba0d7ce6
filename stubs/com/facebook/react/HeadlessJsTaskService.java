// Stand-in for React Native's headless task service: logs the task it would hand to JavaScript.
package com.facebook.react;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.facebook.react.jstasks.HeadlessJsTaskConfig;

public abstract class HeadlessJsTaskService extends Service {
  protected abstract HeadlessJsTaskConfig getTaskConfig(Intent intent);

  /**
   * Only logs here; React Native's version starts the JavaScript task.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    HeadlessJsTaskConfig config = getTaskConfig(intent);
    Log.i("ReactNative", "Starting task " + config.getTaskKey() + " with " + config.getData().toHashMap()
        + ", timeout " + config.getTimeout() + " ms");
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
