package com.quick.math.calculator;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Only the selected pad page takes touch input.
 */
class PageSelectionListener extends ViewPager.SimpleOnPageChangeListener {
    final CalculatorPadViewPager pager;

    PageSelectionListener(CalculatorPadViewPager calculatorPadViewPager) {
        this.pager = calculatorPadViewPager;
    }

    /**
     * Recurses into groups and toggles only leaf views; the ViewGroups keep their own enabled
     * state.
     */
    private void setChildrenEnabled(View view, boolean z) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setChildrenEnabled(viewGroup.getChildAt(i), z);
            }
            return;
        }
        view.setEnabled(z);
    }

    @Override // android.support.v4.view.ViewPager.SimpleOnPageChangeListener
    public void onPageSelected(int i) {
        // Acts only while the pad adapter is installed.
        if (this.pager.getAdapter() == this.pager.padAdapter) {
            for (int i2 = 0; i2 < this.pager.getChildCount(); i2++) {
                // Disables every page except the selected one, so keys on a partly visible page
                // cannot be pressed.
                setChildrenEnabled(this.pager.getChildAt(i2), i2 == i);
            }
        }
    }
}
