/*
 * Static helpers that read styled attributes from a TypedArray or TintTypedArray. They prefer
 * resolving a referenced resource id through AppCompatResources and fall back to the array's own
 * getter when the attribute is absent, is not a reference (id 0), or resolves to null. Two further
 * helpers compare the configured font scale against fixed thresholds.
 */
package app.theme.attrs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public class ThemeAttrHelper
{
	/**
	 * Loading through AppCompatResources handles color state list resources that the plain array
	 * getter may not.
	 */
	public static ColorStateList readColorStateList(Context context, TypedArray typedArray, int index)
	{
		if (typedArray.hasValue(index)) {
			int id = typedArray.getResourceId(index, 0);
			if (id != 0) {
				ColorStateList colorStateList = AppCompatResources.getColorStateList(context, id);
				if (colorStateList != null) {
					return colorStateList;
				}
			}
		}
		return typedArray.getColorStateList(index);
	}

	/**
	 * Same fallback order as readColorStateList, for AppCompat's tint-aware array.
	 */
	public static ColorStateList readColorStateListCompat(Context context, TintTypedArray typedArray, int index)
	{
		if (typedArray.hasValue(index)) {
			int id = typedArray.getResourceId(index, 0);
			if (id != 0) {
				ColorStateList colorStateList = AppCompatResources.getColorStateList(context, id);
				if (colorStateList != null) {
					return colorStateList;
				}
			}
		}
		return typedArray.getColorStateList(index);
	}

	public static int readDimensionPixelSize(Context context, TypedArray typedArray, int index, int defaultValue)
	{
		TypedValue typedValue = new TypedValue();
		// A TYPE_ATTRIBUTE value is an unresolved theme reference, so it is looked up in the
		// context theme; a theme without that attribute returns the caller's default.
		if (typedArray.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
			TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[] {typedValue.data});
			defaultValue = styledAttributes.getDimensionPixelSize(0, defaultValue);
			// The temporary styled array is recycled before returning, since it is not used after
			// the read.
			styledAttributes.recycle();
			return defaultValue;
		}
		return typedArray.getDimensionPixelSize(index, defaultValue);
	}

	public static Drawable readDrawable(Context context, TypedArray typedArray, int index)
	{
		if (typedArray.hasValue(index)) {
			int id = typedArray.getResourceId(index, 0);
			if (id != 0) {
				Drawable drawable = AppCompatResources.getDrawable(context, id);
				if (drawable != null) {
					return drawable;
				}
			}
		}
		return typedArray.getDrawable(index);
	}

	/**
	 * Returns null when the attribute is missing or holds no resource id; otherwise wraps the
	 * context and the id.
	 */
	public static ResourceHolder readResourceHolder(Context context, TypedArray typedArray, int index)
	{
		if (typedArray.hasValue(index)) {
			int id = typedArray.getResourceId(index, 0);
			if (id != 0) {
				return new ResourceHolder(context, id);
			}
		}
		return null;
	}

	/**
	 * Returns the index itself, not the attribute's value, when the array has a value there,
	 * otherwise defaultValue.
	 */
	static int resolveAttrOrDefault(TypedArray typedArray, int index, int defaultValue)
	{
		return typedArray.hasValue(index) ? index : defaultValue;
	}

	public static boolean isLargeFontScale(Context context)
	{
		// The threshold is inclusive: a scale of 1.3 counts as large and 1.15 does not.
		return context.getResources().getConfiguration().fontScale >= 1.3f;
	}

	public static boolean isExtraLargeFontScale(Context context)
	{
		// Any scale that passes this check also passes isLargeFontScale.
		return context.getResources().getConfiguration().fontScale >= 2.0f;
	}
}
