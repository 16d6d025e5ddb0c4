/*
 * Tests the helpers that read values from a TypedArray against the app's AppTheme. One test
 * supplies references to a style, a color, a drawable and a theme attribute; the other supplies
 * inline values and leaves two indices unset, expecting null for those. Every index argument is a
 * position in ATTRS.
 */
package app.theme.attrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import com.launcher.launcher2022.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeAttrHelperTest {
    // Sorted by id, as styleable arrays are.
    private static final int[] ATTRS = {android.R.attr.textAppearance, android.R.attr.textColor,
            android.R.attr.background, android.R.attr.minHeight};

    /**
     * The theme is set on the application context so that ?attr references resolve against
     * AppTheme. The same context comes back on each call.
     */
    private Context themed() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        return context;
    }

    @Test
    public void resourceReferencesAreLookedUp() {
        Context context = themed();
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/TextAppearance.AppCompat")
                .addAttribute(android.R.attr.textColor, "@color/Dark_TextColorSec")
                .addAttribute(android.R.attr.background, "@drawable/notification_ic_lock")
                .addAttribute(android.R.attr.minHeight, "?attr/actionBarSize")
                .build();
        // Unlike a themed array, Resources.obtainAttributes leaves the ?attr reference unresolved.
        TypedArray array = context.getResources().obtainAttributes(set, ATTRS);
        // A style reference yields a holder carrying the style's resource id.
        assertEquals(R.style.TextAppearance_AppCompat, ThemeAttrHelper.readResourceHolder(context, array, 0).resId);
        // A color resource is read as a ColorStateList whose default color is pinned.
        assertEquals(0xFF8E8E93, ThemeAttrHelper.readColorStateList(context, array, 1).getDefaultColor());
        assertNotNull(ThemeAttrHelper.readDrawable(context, array, 2));
        // The expected size is computed from the theme's actionBarSize in the same way, so the
        // helper must resolve the ?attr through the context's theme.
        TypedValue actionBarSize = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.actionBarSize, actionBarSize, true);
        int expected = TypedValue.complexToDimensionPixelSize(actionBarSize.data, context.getResources().getDisplayMetrics());
        assertEquals(expected, ThemeAttrHelper.readDimensionPixelSize(context, array, 3, -1));
        array.recycle();
        // A TintTypedArray goes through the compat reader, which must give the same color as the
        // plain array.
        TintTypedArray tint = TintTypedArray.obtainStyledAttributes(context, set, ATTRS);
        assertEquals(0xFF8E8E93, ThemeAttrHelper.readColorStateListCompat(context, tint, 1).getDefaultColor());
        tint.recycle();
    }

    @Test
    public void inlineAndAbsentValuesFallBack() {
        Context context = themed();
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "#FF00FF00")
                .addAttribute(android.R.attr.minHeight, "12px")
                .build();
        TypedArray array = context.getResources().obtainAttributes(set, ATTRS);
        // Index 0 has no value, so the holder is null; index 2 likewise yields a null drawable.
        assertNull(ThemeAttrHelper.readResourceHolder(context, array, 0));
        // An inline hex color comes back unchanged.
        assertEquals(0xFF00FF00, ThemeAttrHelper.readColorStateList(context, array, 1).getDefaultColor());
        assertNull(ThemeAttrHelper.readDrawable(context, array, 2));
        // "12px" is already in pixels, so it reads 12 at any density and the -1 default goes
        // unused.
        assertEquals(12, ThemeAttrHelper.readDimensionPixelSize(context, array, 3, -1));
        array.recycle();
    }
}
