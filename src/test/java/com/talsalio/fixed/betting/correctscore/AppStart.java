/*
 * Launches one activity of the app under Robolectric and reports what it shows, asserting nothing.
 * start first points the Firebase stubs at sample files through system properties, then builds the
 * named activity from a launcher intent and runs it through setup. After five seconds it walks the
 * window's visible views through printTexts, then prints the latest showing dialog, the latest
 * toast and every started intent. Last, it draws the window into a PNG.
 */
package com.talsalio.fixed.betting.correctscore;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start, not a test (surefire's default pattern leaves it out): Robolectric plays the phone.
 * Run it as `mvn -q test -Dtest=AppStart -Dactivity=MainActivity`; it launches that activity as
 * the launcher would, on the sample database and remote config in stubs/ unless
 * -Dfirebase.database or -Dfirebase.remoteconfig name others, lets it run for five seconds, prints
 * what the screen shows and saves a screenshot to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h914dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        useUnlessGiven("firebase.database", "stubs/sample-database.json");
        useUnlessGiven("firebase.remoteconfig", "stubs/sample-remote-config.properties");
        // Without -Dactivity the splash activity, LaucherActivity, is started.
        String name = System.getProperty("activity", "LaucherActivity");
        Class<? extends Activity> activityClass =
                Class.forName(getClass().getPackage().getName() + "." + name).asSubclass(Activity.class);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, launch);
        try {
            controller.setup();
        } catch (RuntimeException e) {
            System.out.println(name + " stopped, nothing shown: " + e);
            return;
        }
        for (int second = 0; second < 5; second++) {
            // Each round waits one real second, so real-time work also gets its time. It then
            // moves the paused main looper's clock one second, running the messages due by then.
            Thread.sleep(1000);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Activity activity = controller.get();
        System.out.println("== " + name + ", title: " + activity.getTitle());
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        // getNextStartedActivity removes each intent it returns, so the loop prints all of them in
        // order and stops at null.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("== started: " + started);
        }
        File png = new File("target/" + name + ".png");
        // The size comes from the w411dp-h914dp configuration; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void useUnlessGiven(String property, String path) {
        if (System.getProperty(property) == null) {
            System.setProperty(property, new File(path).getAbsolutePath());
        }
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any of its ancestors is not visible, so a hidden
        // subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
