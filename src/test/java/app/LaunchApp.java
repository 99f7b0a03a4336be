/*
 * Boots one app activity under Robolectric and records what it ends up showing. The activity named
 * by the system property is used; if that is unset, the first launcher activity the package
 * manager reports is used instead. After the main looper runs two seconds of clock time, each
 * activity the current one starts by itself is built from its intent, and so on until one starts
 * nothing. The last activity's decor view is walked for visible text, which is printed, and then
 * drawn into a bitmap saved as a PNG named after the activity class.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: "starts" the app. Run with  mvn test -Dtest=LaunchApp [-Dactivity=fully.qualified.Name]
 * Boots the launcher activity from AndroidManifest.xml under Robolectric, follows the screens it opens by
 * itself, prints the visible texts and writes target/screenshots/<Activity>.png (native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
  /**
   * This is a JUnit test only so that Robolectric sets up the application and resources. It
   * asserts nothing and fails only by throwing, for instance when no launcher activity resolves or
   * the named class is not an Activity.
   */
  @Test
  public void launch() throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    String name = System.getProperty("activity");
    // An unset or empty property falls back to the manifest. The query matches ACTION_MAIN with
    // CATEGORY_LAUNCHER, limited to this package, and takes the first match, so with several
    // launcher activities the order of the returned list decides.
    if (name == null || name.isEmpty()) {
      Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
      List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
      name = found.get(0).activityInfo.name;
    }
    // asSubclass throws ClassCastException for a class that is not an Activity. The intent names
    // the same class, so the activity sees a component set on its own intent.
    Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(cls, new Intent().setClassName(ctx, name)).setup().get();
    // idleFor moves the paused main looper's clock forward two seconds, so delayed posts due
    // within that window, such as a splash delay, run before the started activities are read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // follow the screens the app opens by itself (the splash opens verification or the main screen)
    for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
      // getNextStartedActivity removes each intent from the shadow's queue as it is read, so the
      // loop follows only the newest activity's starts.
      System.out.println("=== " + name + " opened " + next.getComponent().getClassName());
      name = next.getComponent().getClassName();
      cls = Class.forName(name).asSubclass(Activity.class);
      activity = Robolectric.buildActivity(cls, next).setup().get();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
    View root = activity.getWindow().getDecorView();
    System.out.println("=== " + name + " (" + root.getWidth() + "x" + root.getHeight() + " px) visible texts:");
    dump(root);
    // The width and height come from the layout pass that setup() runs. createBitmap throws when
    // either is zero, so the screenshot needs a window that has been laid out.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the process working directory. mkdirs creates the folder when it is
    // absent, and FileOutputStream overwrites a PNG left by an earlier run.
    File png = new File("target/screenshots/" + cls.getSimpleName() + ".png");
    png.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("=== screenshot: " + png.getAbsolutePath());
  }

  /**
   * Depth-first walk that prints each shown TextView, including subclasses such as buttons and
   * edit texts, with its text, or its hint when the text is empty. isShown is false when the view
   * or any ancestor is not visible, so returning early skips whole hidden subtrees.
   */
  private static void dump(View v) {
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      String text = t.getText().toString();
      if (text.isEmpty() && t.getHint() != null) text = "[hint] " + t.getHint();
      if (!text.isEmpty()) System.out.println("  " + v.getClass().getSimpleName() + ": " + text);
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
    }
  }
}
