package icon;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/** An app icon as the launcher draws it: the given drawable, filling the icon's bounds. */
public class IconDrawable extends DrawableWrapper {
    public IconDrawable(Drawable drawable) {
        // Draws and bounds go to the wrapped drawable.
        super(drawable);
    }
}
