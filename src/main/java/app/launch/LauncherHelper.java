/*
 * Static launcher helpers for starting apps, shortcuts and the home screen, and for storing
 * wallpaper and icon bitmaps under the app's files directory. Every app launch goes through
 * launchIntent, which runs startActivitySafely on BackgroundExecutor. That method picks an
 * animation, sends locked components to AppLockPassActivity, falls back to the package's launch
 * intent and then its store page, and records the package in appDb. saveWallpaper deletes every
 * file in wallpaper/ before writing a timestamped JPEG, and the readers take the first file listed
 * there. Icons are stored and read as icons/<name>.png.
 */
package app.launch;

import util.AppStoreUtil;
import util.Logger;
import util.BackgroundExecutor;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.AppLockPassActivity;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.theme.ItemIconPack;
import com.ralrefen.openlauncher.widget.BlurViewNotification;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class LauncherHelper {

    /**
     * On API 25+ shortcut items start through LauncherApps, with item.stringValue passed as the
     * shortcut id. Any exception there falls back to item.intent. Note that startShortcut runs on
     * the calling thread, while the fallback and the other branch run asynchronously.
     */
    public static void startItemWithView(final Context context, final Item item, final View view) {
        if (item.getType() == Item.Type.SHORTCUT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                launcher.startShortcut(item.getPackageName(), item.stringValue, null, null, android.os.Process.myUserHandle());
            } catch (Exception ignored) {
                launchIntent(context, item.intent, view);
            }
        } else {
            launchIntent(context, item.intent, view);
        }
    }

    /**
     * The first decode only reads the bounds. Because inSampleSize is 1, the second decode returns
     * the full-resolution image, so the first pass does not change the result. Any Throwable,
     * including OutOfMemoryError, gives null.
     */
    public static Bitmap decodeBitmap(String file) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, options);
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(file, options);
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Shows a non-cancelable dialog, so it can be closed only through OK or Cancel. The listener
     * may be null.
     */
    public static void showNumberPickerDialog(Activity activity, String title, int min, int max, final int current, final OnNumberSelectedListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.tool_dialog_number_picker, null);
        builder.setView(view);
        builder.setCancelable(false);
        ((TextViewExt) view.findViewById(R.id.tool_dialog_number_picker_tvTitle)).setText(title);
        final NumberPicker picker = view.findViewById(R.id.tool_dialog_number_picker_numberPicker);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        if (current <= max && current >= min) {
            picker.setValue(current);
        }
        picker.setValue(current);
        final AlertDialog dialog = builder.create();
        dialog.show();

        view.findViewById(R.id.tool_dialog_number_picker_tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener fires only when the value changed. For example, with current 5,
                // picking 5 just dismisses the dialog, while picking 7 calls onNumberSelected(7)
                // and then dismisses.
                if (picker.getValue() != current) {
                    if (listener != null) {
                        listener.onNumberSelected(picker.getValue());
                    }
                }
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tool_dialog_number_picker_tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dark background is applied after show(), to the already inflated root view.
        if (AppSettings.getInstance().isDarkMode()) {
            view.findViewById(R.id.rlAll).setBackgroundColor(ContextCompat.getColor(activity, R.color.Dark_Background));
        }
    }

    public static void startApp(final Context context, final App app) {
        startAppWithView(context, app, null);
    }

    /**
     * Builds an explicit ACTION_MAIN intent for the app's component. NEW_TASK is needed because
     * context may not be an Activity.
     */
    public static void startAppWithView(final Context context, final App app, final View view) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(app.getPackageName(), app.getClassName());
        launchIntent(context, intent, view);
    }

    public static void startItem(final Context context, final Item item) {
        startItemWithView(context, item, null);
    }

    /**
     * A BitmapDrawable with a bitmap is returned as its own backing bitmap, not a copy. Any other
     * drawable is rendered into a new ARGB_8888 bitmap at its intrinsic size. If either dimension
     * is 0 or less, it uses 1×1; for example, a ColorDrawable reports -1×-1 and yields a single
     * pixel of its colour.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable's own bounds as a side effect of the conversion.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The home intent is started from BackgroundExecutor, so this returns before home is shown.
     */
    public static void goHome(final Context context) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                launchHome(context);
            }
        });
    }

    /**
     * Depth-first search that returns results in child order. Because the ViewGroup check comes
     * first, a BlurViewNotification that is itself a ViewGroup is searched into but not added.
     */
    public static ArrayList<BlurViewNotification> findBlurViews(ViewGroup viewGroup) {
        ArrayList<BlurViewNotification> blurViews = new ArrayList<>();

        int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);

            if (view instanceof ViewGroup) {
                blurViews.addAll(LauncherHelper.findBlurViews((ViewGroup) view));
            } else if (view instanceof BlurViewNotification) {
                blurViews.add((BlurViewNotification) view);
            }
        }
        return blurViews;
    }

    /**
     * In dark mode the builder uses the Dialog_Dark style; otherwise it uses the default theme.
     */
    public static AlertDialog.Builder createDialogBuilder(Context context) {
        if (AppSettings.getInstance().isDarkMode()) {
            return new AlertDialog.Builder(context, R.style.Dialog_Dark);
        } else {
            return new AlertDialog.Builder(context);
        }
    }

    /**
     * setPackage limits resolution to this app's own home activity, so no launcher chooser
     * appears. These are the same flags launchHome uses.
     */
    public static Intent createHomeIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setPackage(context.getPackageName());
        return intent;
    }

    /**
     * Decodes the first entry of wallpaper/. A missing directory (null array), an empty directory
     * (out of bounds) or a failed decode all end in null. With several files, the listFiles order
     * decides which one is used.
     */
    public static Bitmap loadWallpaper(Context context) {
        Bitmap bitmap = null;
        try {
            File[] files = new File(context.getFilesDir() + "/wallpaper/").listFiles();
            bitmap = decodeBitmap(files[0].getAbsolutePath());
        } catch (Exception ignored) {
        }

        return bitmap;

    }

    /**
     * Returns the first entry of wallpaper/, or null when the directory is missing or empty.
     */
    public static File getWallpaperFile(Context context) {
        try {
            File wallpaper = new File(context.getFilesDir() + "/wallpaper/").listFiles()[0];
            if (wallpaper.exists()) {
                return wallpaper;
            }
        } catch (Exception ignored) {
        }
        return null;
    }


    /**
     * Reads the file saveIcon writes for the same name. It returns null when the file is absent or
     * cannot be decoded.
     */
    public static Drawable loadIconDrawable(Context context, String name) {
        String path = context.getFilesDir() + "/icons/" + name + ".png";
        if (new File(path).exists()) {
            Bitmap bitmap = decodeBitmap(path);
            if (bitmap != null)
                return new BitmapDrawable(context.getResources(), bitmap);
        }

        return null;
    }

    /**
     * Appends one ItemIconPack per activity that resolves the intent, skipping this app and the
     * listed packages. Whether contains catches duplicates depends on ItemIconPack's equals.
     */
    public static void addLaunchableApps(Context context, ArrayList<ItemIconPack> allApps, Intent intent) {

        final String packageName = context.getPackageName();
        List<ResolveInfo> launchables = context.getPackageManager().queryIntentActivities(intent, 0);

        for (ResolveInfo info : launchables) {
            // Skip this launcher and its sibling launcher packages
            if (info.activityInfo.packageName.equals(packageName) ||
                    info.activityInfo.packageName.equals("com.launcher.ios11.iphonex") ||
                    info.activityInfo.packageName.equals("com.xos.iphonex.iphone.applelauncher") ||
                    info.activityInfo.packageName.equals("com.launcher.launcher2022")
            ) continue;
            String title = info.loadLabel(context.getPackageManager()).toString();
            ItemIconPack iconPack = new ItemIconPack(title, info.activityInfo.packageName);
            if (!allApps.contains(iconPack)) allApps.add(iconPack);
        }
    }

    /**
     * Never returns null: a null, empty or malformed URI gives an empty Intent. It pairs with
     * intentToUri, which turns a null intent into "", and that parses back here to an empty
     * Intent.
     */
    public static Intent parseIntentUri(String intentUri) {
        if (intentUri == null || intentUri.isEmpty()) {
            return new Intent();
        }

        try {
            return Intent.parseUri(intentUri, 0);
        } catch (URISyntaxException e) {
            return new Intent();
        }
    }

    /**
     * Clears focus first and then hides the soft keyboard using the field's window token.
     */
    public static void hideKeyboard(Context context, EditText editText) {
        if (editText.hasFocus()) editText.clearFocus();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The launch is asynchronous and errors are swallowed inside startActivitySafely, so callers
     * learn nothing about failure.
     */
    public static void launchIntent(final Context context, final Intent intent, final View v) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                startActivitySafely(v, context, intent);
            }
        });
    }

    private static void startActivitySafely(View v, Context context, Intent intent) {
        try {
            ActivityOptions options = null;

            // Below API 23 options stays null and activities start with no options bundle. With a
            // view, the clip reveal grows from the view's full measured bounds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (v != null) {
                    options = ActivityOptions.makeClipRevealAnimation(v, 0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
                } else {
                    options = ActivityOptions.makeCustomAnimation(context, R.anim.enter_app, R.anim.exit_app);
                }
            }

            final Application application = (Application) context.getApplicationContext();
            // Locked apps go through the lock screen first
            if (AppSettings.getInstance().getStyleAppLock() != -1 && intent.getComponent() != null && AppLockManager.getInstance().isAppLocked(intent.getComponent().getPackageName(), intent.getComponent().getClassName())) {
                final Intent intentLockPass = new Intent(context, AppLockPassActivity.class);
                intentLockPass.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The lock screen receives the target package and class as extras instead of the
                // original intent.
                intentLockPass.putExtra("packageName", intent.getComponent().getPackageName());
                intentLockPass.putExtra("className", intent.getComponent().getClassName());
                if (options == null)
                    context.startActivity(intentLockPass);
                else
                    context.startActivity(intentLockPass, options.toBundle());

            } else {
                try {
                    if (options == null)
                        context.startActivity(intent);
                    else
                        context.startActivity(intent, options.toBundle());
                } catch (Exception e) {
                    // Fall back to the package's launch intent, then to its store page
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(intent.getComponent().getPackageName());

                    try {
                        if (options == null)
                            context.startActivity(launchIntent);
                        else
                            context.startActivity(launchIntent, options.toBundle());
                    } catch (Exception ex) {
                        // Last resort: opens the package's store listing.
                        AppStoreUtil.openInStore(context, intent.getComponent().getPackageName());
                    }
                }
            }
            // Runs after every launch path that does not throw, the lock screen included, and
            // drops the package from appDb; an intent without a component names no package.
            if (intent.getComponent() != null) {
                application.appDb.removeApp(intent.getComponent().getPackageName());
                application.appDb.addRecentPackage(intent.getComponent().getPackageName());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tries the explicit home intent for this package first, then starts Home directly; if both
     * fail, nothing happens.
     */
    private static void launchHome(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent startMain = new Intent(context, Home.class);
                startMain.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startMain);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The result of delete() is not checked, so a file that cannot be removed stays in place
     * silently.
     */
    private static void deleteIcon(Context context, String name) {
        File iconFile = new File(context.getFilesDir() + "/icons/" + name + ".png");
        if (iconFile.exists()) {
            try {
                iconFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates wallpaper/ if needed and empties it, so the readers' first listed file is the one
     * written here. Errors are logged or ignored, and nothing is reported back to the caller.
     */
    public static void saveWallpaper(Context context, Bitmap bitmap) {

        File dir = new File(context.getFilesDir() + "/wallpaper/");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        try {
            for (File file : dir.listFiles()) {
                file.delete();
            }
        } catch (Exception ignored) {
        }

        // The name is the current time in milliseconds, for example 1700000000000.jpg, so this
        // exists check only matches if a file with that timestamp survived the clean-up above.
        File wallpaper = new File(context.getFilesDir() + "/wallpaper/" + System.currentTimeMillis() + ".jpg");
        if (wallpaper.exists()) {
            try {
                wallpaper.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            wallpaper.createNewFile();
        } catch (IOException e) {
            Logger.error("save bitmap 0: " + e.getMessage());
        }

        try {
            FileOutputStream ostream = new FileOutputStream(wallpaper);
            // JPEG at quality 100 is the highest quality but still lossy, and any alpha channel is
            // dropped.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
            ostream.close();
        } catch (Exception e) {
            Logger.error("save bitmap 1: " + e.getMessage());
        }
    }

    /**
     * Overwrites icons/<name>.png: the old file is deleted before a new one is created and filled.
     * PNG is lossless, so the quality value 100 has no effect.
     */
    public static void saveIcon(Context context, Bitmap bitmap, String name) {

        File dir = new File(context.getFilesDir() + "/icons");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File icon = new File(context.getFilesDir() + "/icons/" + name + ".png");
        deleteIcon(context, name);
        try {
            icon.createNewFile();
        } catch (IOException e) {
            Logger.error("save icon 1: " + e.getMessage());
        }

        try {
            FileOutputStream ostream = new FileOutputStream(icon);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            ostream.close();
        } catch (Exception e) {
            Logger.error("save icon 2: " + e.getMessage());
        }
    }

    /**
     * Returns "" for null. The toUri(0) format matches the parseUri flags 0 used in
     * parseIntentUri.
     */
    public static String intentToUri(Intent intent) {
        if (intent == null) {
            return "";
        }
        return intent.toUri(0);
    }

    /**
     * Requests focus if needed, then forces the soft keyboard open with SHOW_FORCED.
     */
    public static void showKeyboard(Context context, EditText editText) {
        if (!editText.hasFocus()) editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
