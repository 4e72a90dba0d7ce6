/*
 * Schedules work through BackgroundTaskModule and checks it in WorkManager by unique name: request
 * kind and timing, replacing and cancelling, the worker starting HeadlessTaskService with the
 * options as extras, and the service's own setup. Work runs on background threads, so the helpers
 * poll while idling the main looper, and delays are passed by advancing that looper's clock.
 */
package com.milarel.original.worker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.milarel.original.MainActivity;

import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
  private Application app;
  private BackgroundTaskModule module;

  @Before
  public void start() {
    Robolectric.buildActivity(MainActivity.class).setup();
    // Runs the androidx.startup provider under the app's authority, as Android does at process
    // start, so its initializers run before any work is scheduled.
    Robolectric.setupContentProvider(InitializationProvider.class, "com.milarel.original.androidx-startup");
    app = RuntimeEnvironment.getApplication();
    module = (BackgroundTaskModule) ((ReactApplication) app).getReactNativeHost().getReactApplicationContext()
        .getNativeModule("BackgroundTask");
  }

  private static WritableMap options(String name, int minute) {
    WritableMap options = Arguments.createMap();
    options.putString("uniqueName", name);
    options.putInt("minute", minute);
    return options;
  }

  /**
   * Blocks on WorkManager's future and fails unless exactly one work item is listed under the
   * name.
   */
  private static WorkInfo only(String name) throws Exception {
    List<WorkInfo> infos = WorkManager.getInstance().getWorkInfosForUniqueWork(name).get();
    assertEquals(1, infos.size());
    return infos.get(0);
  }

  /**
   * The row is read on its own thread because Room by default rejects queries on the main thread,
   * which is the test's thread.
   */
  private static WorkSpec spec(String name) throws Exception {
    String id = only(name).getId().toString();
    return Executors.newSingleThreadExecutor()
        .submit(() -> WorkManagerImpl.getInstance().getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
  }

  /**
   * Polls 50 ms apart, idling the main looper each time; the 101st false check fails, about five
   * seconds in.
   */
  private static void await(Callable<Boolean> condition) throws Exception {
    for (int i = 0; !condition.call(); i++) {
      assertTrue(i < 100);
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /**
   * Waits until the work is queued, moves the looper clock one second past the delay (5 minutes
   * becomes 5:01), then returns the started service's extras.
   */
  private Bundle runAfter(String name, int minutes) throws Exception {
    await(() -> only(name).getState() == WorkInfo.State.ENQUEUED);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes).plusSeconds(1));
    Intent[] started = new Intent[1];
    await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
    assertEquals(HeadlessTaskService.class.getName(), started[0].getComponent().getClassName());
    return started[0].getExtras();
  }

  @Test
  public void underFifteenMinutesIsDelayedOneTimeWorkElsePeriodicAndANameReplaces() throws Exception {
    module.setPeriodicRequest(options("short", 5));
    module.setPeriodicRequest(options("long", 20));
    // Five minutes becomes a one-time request delayed 300000 ms; twenty minutes becomes periodic
    // with a 1200000 ms interval.
    assertFalse(spec("short").isPeriodic());
    assertEquals(TimeUnit.MINUTES.toMillis(5), spec("short").initialDelay);
    assertEquals(TimeUnit.MINUTES.toMillis(20), spec("long").intervalDuration);

    UUID first = only("short").getId();
    module.setPeriodicRequest(options("short", 7));
    // Reusing the name gives a new id while only() still finds one item, so the old request is
    // replaced.
    assertNotEquals(first, only("short").getId());
  }

  @Test
  public void cancelStopsOnlyItsNameAndCancelAllStopsAll() throws Exception {
    module.setPeriodicRequest(options("a", 5));
    module.setPeriodicRequest(options("b", 5));
    module.cancel("a");
    assertEquals(WorkInfo.State.CANCELLED, only("a").getState());
    assertEquals(WorkInfo.State.ENQUEUED, only("b").getState());
    module.cancelAll();
    assertEquals(WorkInfo.State.CANCELLED, only("b").getState());
  }

  @Test
  public void workerStartsTheTaskReschedulesAndStopsAtMaxIteration() throws Exception {
    WritableMap options = options("run", 5);
    options.putInt("maxIteration", 2);
    options.putInt("type", 3);
    WritableMap data = Arguments.createMap();
    data.putString("text", "hi");
    options.putMap("data", data);
    module.setPeriodicRequest(options);

    Bundle extras = runAfter("run", 5);
    assertEquals("run", extras.getString("uniqueName"));
    assertEquals(5, extras.getInt("minute"));
    // Timeout was never set, so the 30 comes from the module's default.
    assertEquals(30, extras.getInt("timeout"));
    assertEquals(1, extras.getInt("iteration"));
    assertEquals(2, extras.getInt("maxIteration"));
    assertEquals(3, extras.getInt("type"));
    assertEquals("hi", extras.getBundle("data").getString("text"));

    // The one-time work scheduled itself again, counting iteration up to 2, which equals
    // maxIteration.
    assertEquals(2, runAfter("run", 5).getInt("iteration"));
    await(() -> only("run").getState() == WorkInfo.State.CANCELLED);
    // After the last iteration the name is cancelled; twenty more looper minutes and half a real
    // second must start no third run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
    Thread.sleep(500);
    assertNull(shadowOf(app).getNextStartedService());
  }

  @Test
  public void zeroMinutesRunsAsFifteenMinutePeriodicWorkCountingRunsUntilMaxIteration() throws Exception {
    WritableMap options = options("zero", 0);
    options.putInt("maxIteration", 2);
    module.setPeriodicRequest(options);
    UUID id = only("zero").getId();
    // Zero minutes gives periodic work at 900000 ms, fifteen minutes, and the first run comes
    // without delay.
    assertEquals(TimeUnit.MINUTES.toMillis(15), spec("zero").intervalDuration);
    assertEquals(1, runAfter("zero", 0).getInt("iteration"));
    await(() -> only("zero").getState() == WorkInfo.State.ENQUEUED);
    // The same id is queued again after a run, and no second service start is pending yet.
    assertEquals(id, only("zero").getId());
    assertNull(shadowOf(app).getNextStartedService());
    // The second run comes a full interval later with iteration 2, after which the name ends
    // cancelled.
    assertEquals(2, runAfter("zero", 15).getInt("iteration"));
    await(() -> only("zero").getState() == WorkInfo.State.CANCELLED);
  }

  @Test
  public void serviceGoesForegroundAndGivesTheTaskWithTimeoutInMilliseconds() {
    Intent intent = new Intent(app, HeadlessTaskService.class).putExtra("timeout", 20).putExtra("uniqueName", "svc");
    HeadlessTaskService service = Robolectric.buildService(HeadlessTaskService.class, intent).create().get();
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    assertEquals(NotificationManager.IMPORTANCE_MIN, manager.getNotificationChannel("task-service").getImportance());
    assertEquals(2, shadowOf(service).getLastForegroundNotificationId());

    HeadlessJsTaskConfig config = service.getTaskConfig(intent);
    assertEquals("BackgroundTask", config.getTaskKey());
    assertEquals("svc", config.getData().getString("uniqueName"));
    // The intent's timeout of 20 is read as seconds: 20 × 1000 gives 20000 ms.
    assertEquals(20000, config.getTimeout());
    assertTrue(config.isAllowedInForeground());
  }
}
