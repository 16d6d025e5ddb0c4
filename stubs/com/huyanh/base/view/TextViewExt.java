// Stand-in for the maker's base library (not served): a TextView in the app's typeface.
package com.huyanh.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.huyanh.base.dao.BaseTypeface;

public class TextViewExt extends AppCompatTextView {
    public TextViewExt(Context context) {
        this(context, null);
    }

    public TextViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(BaseTypeface.getRegular(), getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
    }

    /** Sets the app's typeface in the given style (a Typeface style constant). */
    public void setTypeFaceInt(int style) {
        setTypeface(BaseTypeface.getRegular(), style);
    }
}
