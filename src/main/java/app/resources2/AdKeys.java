package app.resources2;

/** Keys of the ad state kept in SystemInsets' preferences. */
public class AdKeys {
    /** When the last popup was shown, in ms. */
    public static final String LAST_POPUP_TIME = "last_popup_time";
}
