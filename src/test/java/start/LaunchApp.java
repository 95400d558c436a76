package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import device.Phone;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as a phone's launcher does. Registers the device stand-ins (with the
 * manifest's content providers, as the phone creates them at process start), launches the launcher
 * activity, lets time pass, follows every activity the app itself starts, prints each screen's
 * class name and writes a PNG of each screen into the folder given by -Dscreens (default
 * target/screens). Run with {@code mvn -Pstart test}; at most -Dscreens.max screens (default 10).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h760dp-port-xhdpi")
public class LaunchApp {

    private static final Duration STEP = Duration.ofMillis(500);
    /** How long a screen is given to start the next one on its own. */
    private static final Duration WAIT = Duration.ofSeconds(Long.getLong("screens.wait", 10));

    @Test
    public void start() throws Exception {
        File folder = new File(System.getProperty("screens", "target/screens")).getAbsoluteFile();
        folder.mkdirs();
        File[] old = folder.listFiles((dir, name) -> name.endsWith(".png"));
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        int max = Integer.getInteger("screens.max", 10);

        Phone.install();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        if (launchers.isEmpty()) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        intent.setClassName(app.getPackageName(), launchers.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        System.out.println("START screens folder: " + folder);

        ActivityController<? extends Activity> current = null;
        for (int n = 1; n <= max && intent != null; n++) {
            if (current != null) {
                leave(current);
            }
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            current = Robolectric.buildActivity(cls, intent).setup();
            System.out.println("SCREEN " + n + ": " + cls.getName());
            pass(STEP.multipliedBy(2));
            File png = new File(folder, String.format("%02d-%s.png", n, cls.getSimpleName()));
            writePng(current.get(), png);
            System.out.println("  PNG " + png);
            intent = nextStarted(app);
            for (Duration waited = Duration.ZERO; intent == null && waited.compareTo(WAIT) < 0;
                    waited = waited.plus(STEP)) {
                pass(STEP);
                intent = nextStarted(app);
            }
        }
        if (intent == null) {
            System.out.println("START: the last screen started no other activity within " + WAIT.getSeconds() + " s");
        }
    }

    /** Lets time pass on the main looper and gives the app's background threads real time. */
    private static void pass(Duration time) throws InterruptedException {
        for (Duration d = Duration.ZERO; d.compareTo(time) < 0; d = d.plus(Duration.ofMillis(100))) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The next activity the app started itself, if any, as an explicit intent. */
    private static Intent nextStarted(Application app) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                ResolveInfo ri = app.getPackageManager().resolveActivity(next, 0);
                if (ri == null || !app.getPackageName().equals(ri.activityInfo.packageName)) {
                    System.out.println("  (intent for another app: " + next + ")");
                    continue;
                }
                next = new Intent(next).setClassName(app.getPackageName(), ri.activityInfo.name);
            }
            return next;
        }
        return null;
    }

    /** The screen left behind: finished ones are destroyed, others stay stopped in the back stack. */
    private static void leave(ActivityController<? extends Activity> controller) {
        controller.pause().stop();
        if (controller.get().isFinishing()) {
            controller.destroy();
        }
    }

    private static void writePng(Activity activity, File png) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth();
        int h = decor.getHeight();
        if (w <= 0 || h <= 0) {
            w = activity.getResources().getDisplayMetrics().widthPixels;
            h = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
