/*
 * Switches the torch of the first camera that reports a flash unit and keeps one shared on/off
 * flag. setTorch sets the flag itself after a successful switch. watch registers a torch callback
 * on the main looper once per process, so that changes made by other apps or the system also reach
 * the flag. getFlashlightState registers that callback first and then reads the flag on a
 * background thread.
 */
package app.launch;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import util.BackgroundExecutor;
import util.Logger;

/** Turns the camera's torch on and off and tells its state. */
public class FlashlightHelper {
    /**
     * Volatile because the main-looper callback and setTorch write it while the background
     * executor reads it.
     */
    private static volatile boolean on;
    private static boolean watching;

    /** The state arrives on a background thread. */
    public static void getFlashlightState(Context context, FlashlightStateListener listener) {
        watch(context);
        BackgroundExecutor.execute(() -> listener.onStateChecked(on));
    }

    public static void turnOnFlashlight(Context context) {
        setTorch(context, true);
    }

    public static void turnOffFlashlight(Context context) {
        setTorch(context, false);
    }

    private static void setTorch(Context context, boolean enabled) {
        try {
            CameraManager manager = context.getSystemService(CameraManager.class);
            for (String id : manager.getCameraIdList()) {
                // A null flash value counts as no flash. Only the first matching camera is
                // switched. The flag changes only after setTorchMode returns; on an exception it
                // keeps its old value.
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    manager.setTorchMode(id, enabled);
                    on = enabled;
                    return;
                }
            }
        } catch (Exception e) {
            Logger.error("setTorch", e);
        }
    }

    /** Follows the torch also when another app or the system turns it on or off. */
    private static synchronized void watch(Context context) {
        // Runs under the class lock, so two callers cannot both register. The flag is set before
        // the attempt, so a failed registration is never retried.
        if (watching) return;
        watching = true;
        try {
            context.getSystemService(CameraManager.class).registerTorchCallback(new CameraManager.TorchCallback() {
                @Override
                public void onTorchModeChanged(String cameraId, boolean enabled) {
                    on = enabled;
                }
            }, new Handler(Looper.getMainLooper()));
        } catch (Exception e) {
            Logger.error("registerTorchCallback", e);
        }
    }
}
