package com.milarel.original;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's side before each app is created: SoLoader loads no native code on the JVM, and
 * WorkManager and androidx.startup start anew, as in a new process.
 */
public class HostSetup implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    // This runs before each test's application is created; the static WorkManager and startup
    // instances would otherwise carry over from the previous test.
    SoLoader.setInTestMode();
    WorkManagerImpl.setDelegate(null);
    clear(WorkManagerImpl.class, "sDefaultInstance");
    clear(AppInitializer.class, "sInstance");
  }

  private static void clear(Class<?> type, String name) {
    try {
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      field.set(null, null);
    } catch (ReflectiveOperationException e) {
      // A field that cannot be found fails setup rather than leaving the old instance in place.
      throw new IllegalStateException(e);
    }
  }
}
