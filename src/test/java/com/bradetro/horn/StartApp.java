/*
 * Starts the app as a launcher would, under Robolectric, and reports its first screen. start
 * resolves the package's MAIN/LAUNCHER activity and runs it through its lifecycle. It then idles
 * the main looper against the wall clock so that posted work can settle. The decor view is
 * measured and laid out at a fixed 1280x720, printTexts prints its visible texts depth-first, and
 * the same view is drawn into a bitmap and saved as a PNG.
 */
package com.bradetro.horn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (tools/start.sh runs it with -Dtest=StartApp; it is not one of the tests):
 * Android's way of starting the app, under Robolectric. The manifest's Application is created,
 * then its LAUNCHER activity; the visible texts of the screen are printed and the screen is
 * written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartApp {

    /**
     * 1280x720 px matches the w1280dp-h720dp qualifier, because at mdpi one dp is one pixel; the
     * measure, the layout and the bitmap below all use these sizes.
     */
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // The first resolved launcher activity is taken; if none is declared, get(0) throws and
        // the run fails.
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setClassName makes the launcher intent explicit for this class, so the activity receives
        // the same action and category it would get from the home screen.
        Activity activity = Robolectric.buildActivity(cls, launcher.setClassName(launcher.getPackage(), name)).setup().get();
        // The wait comes from the horn.start.wait system property, 3000 ms if unset; each round
        // runs what is queued on the main looper and then sleeps 100 ms, which gives about 30
        // rounds by default.
        long until = System.currentTimeMillis() + Long.getLong("horn.start.wait", 3000L);
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
        System.out.println("== screen of " + activity.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: target/start.png");
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree, so only
        // texts a user could see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
