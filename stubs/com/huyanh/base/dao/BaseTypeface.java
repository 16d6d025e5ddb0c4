// Stand-in for the maker's base library (not served): the app's text typeface.
package com.huyanh.base.dao;

import android.graphics.Typeface;

public class BaseTypeface {
    public static Typeface getRegular() {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }
}
