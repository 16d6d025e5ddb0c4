package app.launch;

import android.content.Context;
import android.content.pm.PackageManager;

/** Fingerprint unlock backs the lock screen's PIN or pattern on a device that has a sensor. */
public class FingerprintHelper {
    public static boolean isEnabled(Context context) {
        AppSettings settings = AppSettings.getInstance();
        // Fingerprint only backs a passcode, so it stays off while none is set or the style is -1,
        // even with a sensor.
        return settings.isLockScreenSecurityEnable() && settings.getLockScreenSecurityStyle() != -1
                && !settings.getContentPasscode().isEmpty()
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
