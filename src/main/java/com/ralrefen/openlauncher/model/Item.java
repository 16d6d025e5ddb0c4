/*
 * Describes one launchable entry: its type, a fixed label and the Intent that starts it.
 * newAppItem fills the intent from toIntent, a MAIN/LAUNCHER intent naming the app's package and
 * class, and getPackageName reads the package back from that intent.
 */
package com.ralrefen.openlauncher.model;

import android.content.Intent;

/** Something the launcher can start: an app, or a shortcut (stringValue holds its id). */
public class Item {
    public enum Type {APP, SHORTCUT}

    private final Type type;
    private final String label;
    public Intent intent;
    public String stringValue;

    public Item(Type type, String label, Intent intent) {
        this.type = type;
        this.label = label;
        this.intent = intent;
    }

    public static Item newAppItem(App app) {
        return new Item(Type.APP, app.getLabel(), toIntent(app));
    }

    /** The launch intent of the app's activity. */
    public static Intent toIntent(App app) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(app.getPackageName(), app.getClassName());
        return intent;
    }

    public Type getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        // Needs a non-null intent; an intent without a component falls back to its package, which
        // may be null.
        return intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
    }
}
