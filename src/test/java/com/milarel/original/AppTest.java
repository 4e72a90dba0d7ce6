/*
 * Starts MainActivity under Robolectric and looks up the app's native modules by name through the
 * React host's context. It checks the BuildConfig constants, that RNAlarm starts an alarm-setting
 * activity only when settings are given and some activity handles the intent, and that the
 * activity's resume and pause reach BackgroundTask as log lines.
 */
package com.milarel.original;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.AlarmClock;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.WritableMap;
import com.milarel.original.alarm.RNAlarmModule;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private Application app;
  private ActivityController<MainActivity> activity;

  /**
   * setup() runs create, start and resume, and that resume produces the first of the two log lines
   * checked at the end.
   */
  @Before
  public void start() {
    activity = Robolectric.buildActivity(MainActivity.class).setup();
    app = RuntimeEnvironment.getApplication();
  }

  /**
   * The cast fails unless the manifest's application is a ReactApplication.
   */
  private NativeModule module(String name) {
    return ((ReactApplication) app).getReactNativeHost().getReactApplicationContext().getNativeModule(name);
  }

  @Test
  public void buildConfigGivesItsConstants() {
    assertEquals(Map.of("APPLICATION_ID", "com.example.stayapp", "VERSION_NAME", "1.0.48"),
        ((RNBuildConfigModule) module("BuildConfig")).getConstants());
  }

  @Test
  public void alarmStartsTheClockAppOnlyWhenOneHandlesIt() throws Exception {
    RNAlarmModule alarm = (RNAlarmModule) module("RNAlarm");
    WritableMap settings = Arguments.createMap();
    settings.putInt("day", 2);
    settings.putInt("hour", 7);
    settings.putInt("minute", 30);
    settings.putString("message", "Wake");
    alarm.setAlarm(settings);
    // No activity answers ACTION_SET_ALARM yet, so even full settings start nothing.
    assertNull(shadowOf(app).getNextStartedActivity());

    ComponentName clock = new ComponentName("com.clock", "com.clock.SetAlarm");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(clock);
    IntentFilter filter = new IntentFilter(AlarmClock.ACTION_SET_ALARM);
    // The default category is needed because startActivity resolves implicit intents only against
    // filters that declare it.
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(clock, filter);
    // Even with a handler present, an empty settings map starts nothing.
    alarm.setAlarm(Arguments.createMap());
    assertNull(shadowOf(app).getNextStartedActivity());

    alarm.setAlarm(settings);
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(AlarmClock.ACTION_SET_ALARM, intent.getAction());
    // The day 2 that was passed arrives as the list [3], one higher.
    assertEquals(Arrays.asList(3), intent.getSerializableExtra(AlarmClock.EXTRA_DAYS));
    assertEquals(7, intent.getIntExtra(AlarmClock.EXTRA_HOUR, 0));
    assertEquals(30, intent.getIntExtra(AlarmClock.EXTRA_MINUTES, 0));
    assertEquals("Wake", intent.getStringExtra(AlarmClock.EXTRA_MESSAGE));
    assertEquals(true, intent.getBooleanExtra(AlarmClock.EXTRA_VIBRATE, false));
    assertEquals(true, intent.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false));
    // Only the new-task bit is checked; an activity started from a context that is not an activity
    // needs it.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
  }

  @Test
  public void resumeAndPauseReachBackgroundTask() {
    activity.pause();
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BackgroundTask");
    // Only the last two lines under the tag are read, so earlier ones don't matter, but fewer than
    // two would throw.
    assertEquals("Setting foreground true", logs.get(logs.size() - 2).msg);
    assertEquals("Setting foreground false", logs.get(logs.size() - 1).msg);
  }
}
