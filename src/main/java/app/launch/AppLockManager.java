package app.launch;

import android.content.ComponentName;
import android.content.Intent;

import com.ralrefen.openlauncher.model.Item;

import java.util.Arrays;
import java.util.List;

/**
 * The locked apps: their components, flattened ("package/class") and comma-separated, under the
 * preference key "app_lock_list".
 */
public class AppLockManager {
    public static final String KEY = "app_lock_list";
    private static AppLockManager instance;

    public static AppLockManager getInstance() {
        if (instance == null) instance = new AppLockManager();
        return instance;
    }

    private List<String> lockedComponents() {
        // Read anew on each call, so a changed preference applies at the next check without
        // restarting.
        return Arrays.asList(AppSettings.getInstance().getStringForKey(KEY, "").split(","));
    }

    public boolean isAppLocked(String packageName, String className) {
        // Matches the whole flattened "package/class" string, so locking one activity leaves the
        // package's other activities unlocked.
        return lockedComponents().contains(new ComponentName(packageName, className).flattenToString());
    }

    /** The locked item that starts this intent's component, or null when it is not locked. */
    public Item getItem(Intent intent) {
        ComponentName component = intent.getComponent();
        // An intent without an explicit component is never treated as locked.
        if (component == null || !isAppLocked(component.getPackageName(), component.getClassName()))
            return null;
        return new Item(Item.Type.APP, "", intent);
    }
}
