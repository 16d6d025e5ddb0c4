package app.theme.attrs;

import android.content.Context;

/** A resource reference read from a styled attribute (ThemeAttrHelper.readResourceHolder). */
public class ResourceHolder
{
	final int resId;

	public ResourceHolder(Context context, int resId)
	{
		// The context is not kept; only the id is.
		this.resId = resId;
	}
}
