package app.launch;

import java.util.Arrays;
import java.util.List;

/** Constant tables of the launcher: known packages, desktop effects and visibility states. */
public class EffectStyles {
    /** Packages that get a bundled icon: 0 is this launcher, 6 the calendar and 8 the clock. */
    public static List<String> packageNames = Arrays.asList(
            "com.launcher.launcher2022",
            "com.android.dialer",
            "com.android.messaging",
            "com.android.contacts",
            "com.android.camera2",
            "com.android.gallery3d",
            "com.android.calendar",
            "com.android.settings",
            "com.android.deskclock");

    /** The desktop page effects; the stored effect is an index into this array. */
    public static String[] effects = {"none", "slide", "cube", "fade", "zoom"};

    /**
     * Only two states; nothing here keeps a hidden view's space the way View.INVISIBLE would.
     */
    public enum VisibilityState {
        Visible, Gone
    }
}
