/*
 * Schedules and runs the jobs that wake the headless JS task. schedule turns JS options into a
 * one-time delayed job or a periodic job under a unique name, and stores the whole option map as
 * JSON input. Each doWork run reads the options back, counts itself, and starts
 * HeadlessTaskService with them. For short intervals it also enqueues the next job, and it cancels
 * the unique work once the count reaches maxIteration.
 */
package com.milarel.original.worker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import com.milarel.original.json.JsonMapConverter;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RNWorker extends Worker {
  private static final String TAG = RNWorker.class.getSimpleName();

  public RNWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  public static void schedule(ReadableMap options) {
    Log.d(TAG, "Worker Periodic Request");

    String uniqueName = options.getString("uniqueName");
    int minute = options.getInt("minute");
    // A minute of 0 means the default 15-minute interval.
    if (minute == 0) minute = 15;

    // WorkManager allows no periodic interval under 15 minutes, so a shorter interval uses a
    // one-time job with that delay, which doWork re-enqueues after each run.
    if (minute < 15) {
      OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RNWorker.class)
        .setInputData(buildInputData(options))
        .setInitialDelay(minute, TimeUnit.MINUTES)
        .build();
      // REPLACE drops any pending job with the same name, so a reschedule from doWork swaps in the
      // next run instead of adding a second one.
      WorkManager.getInstance().enqueueUniqueWork(uniqueName, ExistingWorkPolicy.REPLACE, request);
    } else {
      PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(RNWorker.class, minute, TimeUnit.MINUTES)
        .setInputData(buildInputData(options))
        .build();
      WorkManager.getInstance().enqueueUniquePeriodicWork(uniqueName, ExistingPeriodicWorkPolicy.REPLACE, request);
    }
  }

  private static Data buildInputData(ReadableMap options) {
    Data.Builder builder = new Data.Builder();
    // The whole option map, nested data included, travels as one JSON string under the key All,
    // which doWork parses back.
    builder.putString("All", new JSONObject(options.toHashMap()).toString());
    return builder.build();
  }

  @Override
  public ListenableWorker.Result doWork() {
    Log.d(TAG, "Do Work");

    try {
      JSONObject input = new JSONObject(getInputData().getString("All"));

      String uniqueName = input.has("uniqueName") ? input.getString("uniqueName") : "";
      int minute = input.has("minute") ? input.getInt("minute") : 0;
      if (minute == 0) minute = 15;
      int timeout = input.has("timeout") ? input.getInt("timeout") : 30;
      int iteration = input.has("iteration") ? input.getInt("iteration") : 0;
      // Periodic work gets the same input on every run, so its count is kept under the request's id.
      SharedPreferences counts = getApplicationContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);
      // On the first periodic run nothing is stored yet, so the input's iteration is used.
      if (minute >= 15) iteration = counts.getInt(getId().toString(), iteration);
      iteration = iteration + 1;
      if (minute >= 15) counts.edit().putInt(getId().toString(), iteration).commit();
      int maxIteration = input.has("maxIteration") ? input.getInt("maxIteration") : 0;
      int type = input.has("type") ? input.getInt("type") : 0;

      WritableMap writableMap = Arguments.createMap();

      writableMap.putString("uniqueName", uniqueName);
      writableMap.putInt("minute", minute);
      writableMap.putInt("timeout", timeout);
      writableMap.putInt("iteration", iteration);
      writableMap.putInt("maxIteration", maxIteration);
      writableMap.putInt("type", type);

      if (input.has("data")) {
        writableMap.putMap("data", JsonMapConverter.toWritableMap(input.getJSONObject("data")));
      }

      Bundle bundle = Arguments.toBundle(writableMap);

      Context context = getApplicationContext();
      Intent intent = new Intent(context, HeadlessTaskService.class);
      intent.putExtras(bundle);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        androidx.core.content.ContextCompat.startForegroundService(context, intent);
      } else {
        context.startService(intent);
      }

      // Reschedule & cancel if required
      if (minute < 15) schedule(writableMap);
      // Comes after the reschedule so the job just enqueued is cancelled on the last run. With
      // minute 5 and maxIteration 3, runs see iterations 1, 2 and 3, and the third run cancels the
      // fourth. A maxIteration of 0 never matches a count that started at zero or above.
      if (iteration == maxIteration) WorkManager.getInstance().cancelUniqueWork(uniqueName);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Success is reported even when the input could not be parsed, so WorkManager does not retry
    // the run.
    return ListenableWorker.Result.success();
  }
}
