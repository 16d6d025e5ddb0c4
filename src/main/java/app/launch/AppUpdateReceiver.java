/*
 * Reacts to package broadcasts by passing them to AppManager. An intent that is not an add flagged
 * as replacing goes straight to handleIntent. For a replacing add, the app's launcher activity is
 * resolved again. If its class name changed, the same intent is replayed through
 * handlePackageChange as a full removal and then an add. Otherwise the stored App is refreshed
 * with updateApp. Any exception is logged and the broadcast is dropped.
 */
package app.launch;

import util.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ralrefen.openlauncher.model.App;

public class AppUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // The package name is the scheme-specific part of the data URI, so package:com.example
            // gives com.example.
            String packageName = intent.getData().getSchemeSpecificPart();
            Logger.log("AppUpdateReceiver " + action + " " + packageName + "    " + intent.getExtras().getBoolean(Intent.EXTRA_REPLACING));
            boolean isReplacing = false;
            // If checking the extras fails, the error is logged and isReplacing stays false, so
            // the intent still goes to handleIntent.
            try {
                if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) && intent.getExtras().getBoolean(Intent.EXTRA_REPLACING)) {
                    isReplacing = true;
                }
            } catch (Exception e) {
                Logger.logException("AppUpdateReceiver", e);
            }
            if (!isReplacing) {
                AppManager.getInstance(context).handleIntent(intent);
                return;
            }
            App app = AppManager.getInstance(context).findApp(packageName);
            if (app != null) {
                Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
                launcherIntent.setPackage(packageName);
                launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                ResolveInfo resolveActivity = context.getPackageManager().resolveActivity(launcherIntent, 0);
                if (resolveActivity != null) {
                    // The intent is reused for both calls, so its data URI is kept while its
                    // action is switched to removal and then back to added.
                    if (!app.getClassName().equals(resolveActivity.activityInfo.name)) {
                        intent.setAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
                        AppManager.getInstance(context).handlePackageChange(intent);
                        intent.setAction(Intent.ACTION_PACKAGE_ADDED);
                        AppManager.getInstance(context).handlePackageChange(intent);
                        return;
                    }
                    AppManager.getInstance(context).updateApp(new App(resolveActivity));
                }
            }
        } catch (Exception e) {
            Logger.logError("AppUpdateReceiver " + e.getMessage());
        }
    }
}
