package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the number picker; hands on to android.widget.NumberPicker and takes its range from
 * the layout's android:min and android:max.
 */
public class NumberPicker extends android.widget.NumberPicker {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(attrs.getAttributeIntValue(ANDROID, "min", 0));
        setMaxValue(attrs.getAttributeIntValue(ANDROID, "max", 0));
    }
}
