package start;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.view.View;

import com.ralrefen.openlauncher.service.OverlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (mvn -Pstart test): runs the app in Robolectric as Android would, the Application from
 * the manifest, its HOME activity (or the activity named by -Dopen=class), the services it starts
 * and the listener and accessibility services connected, and writes a PNG of
 * each window shown to target/screens/ (-Dopen=overlay:<ACTION> starts the overlay service
 * instead; -Dopen=center pulls the notification center down, -Dopen=lock turns the screen off). A run, not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class Start {

    @Test
    public void run() throws Exception {
        // With no -Dopen the HOME activity of the manifest opens.
        String open = System.getProperty("open", "");
        if (open.startsWith("overlay:")) {
            // -Dopen=overlay:<ACTION> starts the overlay service with that action.
            Robolectric.buildService(OverlayService.class, new Intent(open.substring(8))).create().startCommand(0, 1);
            idle();
            writeScreens();
            return;
        }
        Class<? extends Activity> activity = null;
        // Values starting with "$", and center and lock, also fall back to the HOME activity.
        if (!open.isEmpty() && !open.startsWith("$") && !open.equals("center") && !open.equals("lock")) {
            activity = Class.forName(open).asSubclass(Activity.class);
        } else {
            // setPackage keeps other apps' HOME activities out; the first match is taken.
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(home, 0);
            if (!found.isEmpty())
                activity = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        }
        // The test runner has already created the Application, so returning here still ran it.
        if (activity == null) {
            System.out.println("start: the manifest has no HOME activity yet; the Application ran.");
            return;
        }
        // Permissions and enabled services are written before the activity starts, so that it sees
        // them when it is created.
        grantServices();
        Robolectric.buildActivity(activity).setup();
        idle();
        // Runs after idling so that services started during setup are already queued.
        startServices();
        idle();
        // Needs the overlay service to have been started above; its static field is read here.
        if (open.equals("center")) OverlayService.overlayService.notificationCenter.animateExpanded(true);
        if (open.equals("lock")) RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        writeScreens();
    }

    /**
     * Each row: the service action, the method run on connect, and the secure setting listing
     * enabled components.
     */
    private static final String[][] BOUND = {
            {NotificationListenerService.SERVICE_INTERFACE, "onListenerConnected", "enabled_notification_listeners"},
            {AccessibilityService.SERVICE_INTERFACE, "onServiceConnected", Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES}};

    private static List<ResolveInfo> servicesOf(String action) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().queryIntentServices(new Intent(action).setPackage(app.getPackageName()), 0);
    }

    /** The user allows the notification listener, the accessibility service and the overlays. */
    private void grantServices() {
        ShadowSettings.setCanDrawOverlays(true);
        for (String[] kind : BOUND) {
            for (ResolveInfo info : servicesOf(kind[0])) {
                // putString replaces the value, so with several services of one kind only the last
                // stays listed.
                Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), kind[2],
                        new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name).flattenToString());
            }
        }
    }

    /**
     * Runs the services the app started, then binds the notification listener and the
     * accessibility service of the manifest as the system would once the user allowed them.
     */
    private void startServices() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent started;
        int id = 1;
        // Drains the queue: a service started by another one joins it and also runs, with start
        // ids 1, 2, 3 and so on.
        while ((started = Shadows.shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(cls, started).create().startCommand(0, id++);
        }
        for (String[] kind : BOUND) {
            for (ResolveInfo info : servicesOf(kind[0])) {
                // A new instance, apart from any that was started above.
                Service service = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class)).create().get();
                // getDeclaredMethod sees only methods declared on that class itself, so a service
                // that does not override the method throws NoSuchMethodException.
                Method connected = service.getClass().getDeclaredMethod(kind[1]);
                connected.setAccessible(true);
                connected.invoke(service);
                System.out.println("start: connected " + info.serviceInfo.name);
            }
        }
    }

    private void idle() throws InterruptedException {
        // 20 rounds of 50 ms, about 1 s, so that work posted from other threads reaches the main
        // looper too.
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
        // Drawing may add or remove windows, so a copy of the list is walked.
        for (View view : new ArrayList<>((List<View>) views.get(instance))) {
            // Bitmap.createBitmap throws on zero width or height, so unlaid-out windows are
            // skipped, along with hidden ones.
            if (view.getWidth() <= 0 || view.getHeight() <= 0 || !view.isShown()) continue;
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // Files are numbered in window order among those written, as 0-DecorView.png.
            File file = new File(dir, (n++) + "-" + view.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("start: wrote " + file);
        }
    }
}
