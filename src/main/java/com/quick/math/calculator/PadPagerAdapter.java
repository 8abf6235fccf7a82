package com.quick.math.calculator;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Uses the pager's own child views as pages; nothing is inflated.
 */
class PadPagerAdapter extends PagerAdapter {
    final CalculatorPadViewPager pager;

    PadPagerAdapter(CalculatorPadViewPager calculatorPadViewPager) {
        this.pager = calculatorPadViewPager;
    }

    @Override // android.support.v4.view.PagerAdapter
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Removing a child also lowers getCount.
        this.pager.removeViewAt(i);
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getCount() {
        return this.pager.getChildCount();
    }

    @Override // android.support.v4.view.PagerAdapter
    public float getPageWidth(int i) {
        // Page 1 takes 7/9 (0.7777778) of the pager width, so a neighbor stays partly visible.
        // Other pages fill it.
        return i == 1 ? 0.7777778f : 1.0f;
    }

    @Override // android.support.v4.view.PagerAdapter
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // Returns the existing child, so isViewFromObject can compare by identity.
        return this.pager.getChildAt(i);
    }

    @Override // android.support.v4.view.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
