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

    @Override // android.support.v4.view.ViewPager.PageTransformer
    public void transformPage(View view, float f) {
        if (f < 0.0f) {
            // Offsets the scroll so the page appears fixed. At f = -0.5 it shifts half the width
            // right.
            view.setTranslationX(this.pager.getWidth() * (-f));
            // Alpha is 1 + f, e.g. 0.5 at f = -0.5, and 0 at f <= -1.
            view.setAlpha(Math.max(1.0f + f, 0.0f));
            return;
        }
        view.setTranslationX(0.0f);
        view.setAlpha(1.0f);
    }
}
