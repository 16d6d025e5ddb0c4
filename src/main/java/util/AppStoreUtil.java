package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.format.DateFormat;
import android.util.TypedValue;

import java.text.Normalizer;
import java.util.Locale;

/** Small helpers for text, sizes, vibration and the store page. */
public class AppStoreUtil {

    /** Removes accents (and optionally lower-cases and drops spaces) so labels can be searched. */
    public static String normalize(String text, boolean lowerCase, boolean removeSpaces) {
        if (text == null) return "";
        // NFD splits an accented letter into its base and a combining mark, which the regex
        // removes. Đ has no decomposition, so it is mapped by hand. For example, "Đà Nẵng" becomes
        // "danang" with both flags set.
        String result = Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .replace('đ', 'd').replace('Đ', 'D');
        // Locale.ROOT keeps "I" lower-casing to "i" on every device locale.
        if (lowerCase) result = result.toLowerCase(Locale.ROOT);
        // Only plain spaces are removed; tabs and line breaks stay.
        if (removeSpaces) result = result.replace(" ", "");
        return result;
    }

    /** A label as shown under an icon: trimmed, without line breaks. */
    public static String formatLabel(String label) {
        if (label == null) return "";
        // Runs of whitespace collapse to one space, so "Big\n  App " becomes "Big App".
        return label.replace('\n', ' ').replaceAll("\\s+", " ").trim();
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded to the nearest pixel. For example, 8 dp at density 2.75 is 22 px.
        return Math.round(dpToPx(context, (float) dp));
    }

    /**
     * Same result as dpToPx(Context, int).
     */
    public static int dpToPxInt(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /** Formats as Android's DateFormat reads the pattern ("kk" is the hour 0-23). */
    public static String formatTime(long time, String pattern) {
        return DateFormat.format(pattern, time).toString();
    }

    public static void vibrate(Context context, int ms) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Nothing happens on devices without a vibrator. VibrationEffect needs API 26.
        if (vibrator != null && vibrator.hasVibrator())
            vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    /** Opens the app's store page, or its web page when no store app is there. */
    public static void openInStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The web fallback uses the same package id.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
