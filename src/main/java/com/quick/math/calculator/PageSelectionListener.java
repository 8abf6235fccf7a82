/*
 * On a page change, enables each leaf view on the selected page and disables those on every other
 * page, but only while the pager still uses its pad adapter.
 */
package com.quick.math.calculator;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class PageSelectionListener extends ViewPager.SimpleOnPageChangeListener {
    final CalculatorPadViewPager pager;

    PageSelectionListener(CalculatorPadViewPager calculatorPadViewPager) {
        this.pager = calculatorPadViewPager;
    }

    /**
     * Recurses through view groups and sets the flag only on leaf views; the groups keep their own
     * enabled state.
     */
    private void setChildrenEnabled(View view, boolean enabled) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setChildrenEnabled(viewGroup.getChildAt(i), enabled);
            }
            return;
        }
        view.setEnabled(enabled);
    }

    @Override
    public void onPageSelected(int position) {
        if (this.pager.getAdapter() == this.pager.padAdapter) {
            for (int page = 0; page < this.pager.getChildCount(); page++) {
                setChildrenEnabled(this.pager.getChildAt(page), page == position);
            }
        }
    }
}
