package com.milarel.original;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as the Android host does: the application from the manifest, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() {
    // Logs go to stdout so the start-up order can be read in the test output.
    ShadowLog.stream = System.out;
    System.out.println("Created " + RuntimeEnvironment.getApplication().getClass().getName());
    // There are no assertions: the test passes when start-up throws nothing.
    Robolectric.buildActivity(MainActivity.class).create().start().resume();
  }
}
