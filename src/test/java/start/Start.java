package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralrefen.openlauncher.service.OverlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (mvn -Pstart test): runs the app in Robolectric as Android would, the Application from
 * the manifest and its HOME activity, or the activity named by -Dopen=class, and writes a PNG of
 * each window shown to target/screens/ (-Dopen=overlay:<ACTION> starts the overlay service
 * instead). A run, not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class Start {

    @Test
    public void run() throws Exception {
        String open = System.getProperty("open", "");
        if (open.startsWith("overlay:")) {
            // -Dopen=overlay:<ACTION> starts the overlay service with that action.
            Robolectric.buildService(OverlayService.class, new Intent(open.substring(8))).create().startCommand(0, 1);
            idle();
            writeScreens();
            return;
        }
        Class<? extends Activity> activity = null;
        if (!open.isEmpty() && !open.startsWith("$")) {
            activity = Class.forName(open).asSubclass(Activity.class);
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(home, 0);
            if (!found.isEmpty())
                activity = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        }
        if (activity == null) {
            System.out.println("start: the manifest has no HOME activity yet; the Application ran.");
            return;
        }
        Robolectric.buildActivity(activity).setup();
        idle();
        writeScreens();
    }

    private void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Draws every window the window manager holds: activities, dialogs and overlays. */
    @SuppressWarnings("unchecked")
    private void writeScreens() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        File dir = new File("target/screens");
        dir.mkdirs();
        int n = 0;
        for (View view : new ArrayList<>((List<View>) views.get(instance))) {
            if (view.getWidth() <= 0 || view.getHeight() <= 0) continue;
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File file = new File(dir, (n++) + "-" + view.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("start: wrote " + file);
        }
    }
}
