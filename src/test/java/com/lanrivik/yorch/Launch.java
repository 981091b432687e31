package com.lanrivik.yorch;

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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The start command: brings up the stand-in servers (stubs/), then runs the app under Robolectric
 * as a device would. UnitVApp comes from the
 * manifest, the first activity from the launcher intent; then the main looper runs for
 * -Dlaunch.seconds (default 15), every activity the app starts is created in turn, and each one's
 * name and visible texts are printed and a screenshot is saved under target/launch/.
 * Run: mvn -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.seconds=N]
 * [-Dlaunch.panel=true] (the panel setting pointed at its stand-in; unset, the app runs without a panel).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public class Launch {
    private static final File OUT = new File("target/launch");
    private int shots;

    @Test
    public void run() throws Exception {
        long seconds = Long.getLong("launch.seconds", 15);
        OUT.mkdirs();
        System.out.println("stand-ins: " + unnamed.StubServers.start());
        if (Boolean.getBoolean("launch.panel")) {
            // The panel address is a setting of the run (unnamed.AccountConfig): point it at the stand-in.
            System.setProperty(unnamed.AccountConfig.PANEL_URL_PROPERTY, unnamed.StubServers.url("panel"));
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        List<ActivityController<? extends Activity>> open = new ArrayList<>();
        open.add(start(launcher));
        for (long step = 0; step < seconds * 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20); // real time for the app's worker threads and the stand-ins
            for (int i = 0; i < open.size(); i++) {
                Intent next = shadowOf(open.get(i).get()).getNextStartedActivity();
                if (next != null) {
                    open.add(start(next));
                }
            }
        }
        for (ActivityController<? extends Activity> c : open) {
            report(c.get(), "end");
        }
    }

    private ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        report(controller.get(), "start");
        return controller;
    }

    private void report(Activity activity, String when) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + " (" + when + (activity.isFinishing() ? ", finishing" : "") + ")");
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String t : texts) {
            System.out.println("   " + t);
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(OUT, String.format("%02d-%s-%s.png", ++shots, name, when));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + png);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
