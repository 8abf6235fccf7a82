package com.quick.math.calculator;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A page moving off to the left stays in place and fades out.
 */
class DepthPageTransformer implements ViewPager.PageTransformer {
    final CalculatorPadViewPager pager;

    DepthPageTransformer(CalculatorPadViewPager calculatorPadViewPager) {
        this.pager = calculatorPadViewPager;
    }

    @Override
    public void transformPage(View view, float position) {
        if (position < 0.0f) {
            // Offsets the scroll so the page appears fixed. At position = -0.5 it shifts half the width
            // right.
            view.setTranslationX(this.pager.getWidth() * (-position));
            // Alpha is 1 + position, e.g. 0.5 at position = -0.5, and 0 at position <= -1.
            view.setAlpha(Math.max(1.0f + position, 0.0f));
            return;
        }
        view.setTranslationX(0.0f);
        view.setAlpha(1.0f);
    }
}
