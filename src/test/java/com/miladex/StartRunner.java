/*
 * Launches the app through the package manager's launch intent under Robolectric, on a 360x640dp
 * xhdpi screen with native graphics so that drawing produces real pixels. If that activity
 * finishes and starts another, the second one is built instead. Its decor view is then walked for
 * texts and drawn into a PNG.
 */
package com.miladex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miladex.base.Preference;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program as the launcher does (the manifest's launcher activity) and shows the screen the user gets: its visible texts
 * on stdout and a picture in target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {

    @Test
    public void start() throws Exception {
        // Stored before any activity is built, so the value is already in the preferences during
        // launch.
        Preference.setString("PREF_SIGNUP_HOST", "127.0.0.1");
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives create, start and resume; visible() attaches the window so the decor view
        // gets a size to draw.
        Activity screen = Robolectric.buildActivity(launchClass(launch), launch).setup().visible().get();
        // A screen that hands over to another (no login yet: the login screen) is replaced by it.
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Only one hand-off is followed, and the next intent is read only after setup has run.
        if (screen.isFinishing() && next != null) {
            screen = Robolectric.buildActivity(launchClass(next), next).setup().visible().get();
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(root);
        // At xhdpi (density 2) the 360x640dp screen is 720x1280 px; a zero width or height would
        // make createBitmap throw.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory, and opening the stream fails if target/
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launchClass(Intent intent) throws ClassNotFoundException {
        // Loads the activity class named by the intent's explicit component.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped along with all its children. Texts print depth-first in
        // child order, and empty ones are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
