package com.bririlix.youknow1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

/**
 * The start command: does the host's part of starting the app (README). Not part of the test run:
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int shots;

    /**
     * Follows each started activity the way the launcher would, until a screen starts nothing
     * more.
     */
    @Test
    public void start() throws Exception {
        StandInServer server = Servers.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        Dialog shownDialog = null;
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            intent = null;
            // Runs the main looper through the screen's animations and timers, a second at a time,
            // until it starts another activity or waits for the user.
            for (int second = 0; second < 15 && intent == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = shadowOf(activity).getNextStartedActivity();
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Each new dialog is captured once, with the screen beneath it first.
                if (intent == null && dialog != null && dialog.isShowing() && dialog != shownDialog) {
                    shownDialog = dialog;
                    show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
                    show("dialog over " + activity.getClass().getSimpleName(), dialog.getWindow().getDecorView());
                }
            }
            // A screen is captured here only when it is waiting for the user and no dialog has
            // been shown.
            if (intent == null && shownDialog == null) {
                show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            }
        }
        server.stop();
    }

    private void show(String title, View root) throws Exception {
        System.out.println("== " + title);
        printTexts(root);
        // createBitmap throws for a width or height of 0, which a view that was never laid out
        // has, so each is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter keeps the files in the order shown, for example the third capture "dialog
        // over SplashScreen" becomes 03-dialog-over-SplashScreen.png.
        File file = new File(dir, String.format(java.util.Locale.ROOT, "%02d-%s.png", ++shots, title.replace(' ', '-')));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
