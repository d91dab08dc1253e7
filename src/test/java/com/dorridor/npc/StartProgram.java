package com.dorridor.npc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): launches the manifest's launcher the way Android starts the app, follows the
 * screens it opens, saves a screenshot of each under target/screens/ and prints each screen's texts.
 * Not part of the test run (its name is not a test's); run it with -Dtest=StartProgram.
 */
public class StartProgram {
  @Test
  public void start() {
    for (String name : new String[] {"com.dorridor.npc.App", "com.dorridor.npc.ui.activity.LaunchActivity"}) {
      try {
        Class.forName(name);
      } catch (ClassNotFoundException e) {
        System.out.println(name + " is not in the build yet (left-out.txt): the program cannot start");
        return;
      }
    }
    // the server replacement (stubs/server) on a free loopback port; the app finds it through "npc.server"
    System.setProperty("npc.server", com.dorridor.npc.server.NpcServer.start(0));
    try {
      Result r = JUnitCore.runClasses(Screens.class);
      r.getFailures().forEach(f -> System.out.println(f.getTrace()));
    } finally {
      com.dorridor.npc.server.NpcServer.stop();
    }
  }

  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Config(qualifiers = "w411dp-h891dp-xxhdpi")
  public static class Screens {
  @Test
  public void start() throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
    for (int n = 1; intent != null && n <= 5; n++) {
      String name = intent.getComponent().getClassName();
      Class<?> cls;
      try {
        cls = Class.forName(name);
      } catch (ClassNotFoundException e) {
        System.out.println(name + " is not in the build yet (left-out.txt)");
        return;
      }
      @SuppressWarnings("unchecked")
      Activity a = Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup().get();
      ShadowLooper.idleMainLooper();
      show(a, n);
      intent = Shadows.shadowOf(a).getNextStartedActivity();
    }
  }

  static void show(Activity a, int n) throws Exception {
    View root = a.getWindow().getDecorView();
    Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    File out = new File("target/screens/" + n + "-" + a.getClass().getSimpleName() + ".png");
    out.getParentFile().mkdirs();
    try (FileOutputStream fos = new FileOutputStream(out)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }
    System.out.println("== " + a.getClass().getName() + " -> " + out);
    texts(root);
  }

  static void texts(View v) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      System.out.println("   " + ((TextView) v).getText());
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
    }
  }
}
}
