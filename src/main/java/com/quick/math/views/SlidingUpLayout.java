/*
 * Subclass of SlidingUpPanelLayout that only passes each of the three standard view constructors
 * through, so it can be created in code or inflated from layout XML.
 */
package com.quick.math.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * The sliding panel that holds the keypad calculator.
 */
public class SlidingUpLayout extends SlidingUpPanelLayout {

    public SlidingUpLayout(Context context) {
        super(context);
    }

    public SlidingUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
