package com.ralrefen.openlauncher.theme;

/** An installed app offered as an icon pack; equal when the package is the same. */
public class ItemIconPack {
    public final String title;
    public final String packageName;

    public ItemIconPack(String title, String packageName) {
        this.title = title;
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        // The title is ignored, so two entries for one package with different titles count as
        // equal.
        return o instanceof ItemIconPack && packageName.equals(((ItemIconPack) o).packageName);
    }

    @Override
    public int hashCode() {
        // The hash uses the package alone, matching equals.
        return packageName.hashCode();
    }
}
