/*
 * Lets JavaScript set a weekly repeating alarm in the device's clock app through the standard
 * set-alarm intent, without showing that app's screen.
 */
package com.milarel.original.alarm;

import android.content.Intent;
import android.provider.AlarmClock;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;

public class RNAlarmModule extends ReactContextBaseJavaModule {

    private String NAME = "RNAlarm";

    public RNAlarmModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Expects int keys day, hour and minute and a string message. Any failure, including a missing
     * key, is printed and swallowed, so JavaScript gets no error.
     */
    @ReactMethod
    public void setAlarm(ReadableMap settings) {
        try {
            ArrayList<Integer> days = new ArrayList<>();
            // Shifts into Calendar day constants, where Sunday is 1: day 0 becomes 1 (Sunday) and
            // day 6 becomes 7 (Saturday).
            days.add(settings.getInt("day") + 1);

            final Intent alarmIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
            alarmIntent.putExtra(AlarmClock.EXTRA_DAYS, days);
            alarmIntent.putExtra(AlarmClock.EXTRA_HOUR, settings.getInt("hour"));
            alarmIntent.putExtra(AlarmClock.EXTRA_MINUTES, settings.getInt("minute"));
            alarmIntent.putExtra(AlarmClock.EXTRA_VIBRATE, true);
            alarmIntent.putExtra(AlarmClock.EXTRA_RINGTONE, 1);
            alarmIntent.putExtra(AlarmClock.EXTRA_MESSAGE, settings.getString("message"));
            alarmIntent.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
            // Needed because the activity is started from the application context, which has no
            // task of its own.
            alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Starting only when some activity handles the intent avoids ActivityNotFoundException
            // on devices without a clock app.
            if (alarmIntent.resolveActivity(getReactApplicationContext().getPackageManager()) != null) {
                getReactApplicationContext().startActivity(alarmIntent);
            }
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
}
