/*
 * Runs the JavaScript task registered as BackgroundTask in a headless context whenever RNWorker
 * starts this service, and passes the worker's fields as task data. From Android O on, the worker
 * starts it as a foreground service, so onCreate promotes it to the foreground with a minimal
 * notification.
 */
package com.milarel.original.worker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.facebook.react.HeadlessJsTaskService;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

import java.util.concurrent.TimeUnit;

public class HeadlessTaskService extends HeadlessJsTaskService {
  @Override
  public void onCreate() {
    super.onCreate();

    // From Android O on, a notification needs a channel, so a minimum-importance channel is
    // created first. Creating it again on each start is allowed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String CHANNEL_ID = "task-service";
      NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
        "task service",
        NotificationManager.IMPORTANCE_MIN);

      NotificationManager manager = getSystemService(NotificationManager.class);
      manager.createNotificationChannel(channel);

      Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setContentTitle("service")
        .build();

      startForeground(2, notification);
    } else {
      startForeground(1, new Notification());
    }
  }

  @Override
  protected HeadlessJsTaskConfig getTaskConfig(Intent intent) {
    Bundle extras = intent.getExtras();
    WritableMap data = extras != null ? Arguments.fromBundle(extras) : Arguments.createMap();
    // The timeout extra is in seconds and is converted to milliseconds below, so 30 gives a 30000
    // ms limit.
    int timeout = data.getInt("timeout");

    Log.d("BackgroundTask", String.format("Returning HeadlessJsTaskConfig, timeout=%s ms", timeout));

    // The final true lets the task run even while the app is in the foreground.
    return new HeadlessJsTaskConfig(
      "BackgroundTask",
      data,
      TimeUnit.SECONDS.toMillis(timeout),
      true
    );
  }
}
