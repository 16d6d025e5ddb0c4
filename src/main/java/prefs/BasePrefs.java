/*
 * Subclasses read and write settings through typed methods over the app's default
 * SharedPreferences. Each resource-id method turns the id into its key text with getKey and then
 * calls the matching *ForKey method, which does the actual read or write. Overriding a *ForKey
 * method therefore changes both forms, except getFloat, which reads prefs directly. Reads return
 * def when the key is absent. Every put opens its own editor, so values written one after another
 * are separate commits.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to the default shared preferences. Int keys are string resources holding the key
 * text; the *ForKey variants take the key text itself. Writes are applied asynchronously.
 */
public abstract class BasePrefs {
    protected final Context context;
    protected final SharedPreferences prefs;

    protected BasePrefs(Context context) {
        this.context = context;
        // The default preferences file, the same one that PreferenceManager-based settings screens
        // use.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * resKey must be a string resource; its text is the stored key, so renaming that string makes
     * old values unreachable.
     */
    public String getKey(int resKey) {
        return context.getString(resKey);
    }

    public int getInt(int resKey, int def) {
        return getIntForKey(getKey(resKey), def);
    }

    public void putInt(int resKey, int value) {
        putIntForKey(getKey(resKey), value);
    }

    public boolean getBoolean(int resKey, boolean def) {
        return getBooleanForKey(getKey(resKey), def);
    }

    public void putBoolean(int resKey, boolean value) {
        putBooleanForKey(getKey(resKey), value);
    }

    public String getString(int resKey, String def) {
        return getStringForKey(getKey(resKey), def);
    }

    public void putString(int resKey, String value) {
        putStringForKey(getKey(resKey), value);
    }

    public long getLong(int resKey, long def) {
        return getLongForKey(getKey(resKey), def);
    }

    public void putLong(int resKey, long value) {
        putLongForKey(getKey(resKey), value);
    }

    public float getFloat(int resKey, float def) {
        // Reads prefs directly, with no *ForKey step in between.
        return prefs.getFloat(getKey(resKey), def);
    }

    public int getIntForKey(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putIntForKey(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBooleanForKey(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBooleanForKey(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getStringForKey(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putStringForKey(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLongForKey(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void putLongForKey(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
