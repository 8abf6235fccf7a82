/*
 * Uses the pager's own child views as its pages, so the page count is the child count and
 * instantiating a page returns the existing child.
 */
package com.quick.math.calculator;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PadPagerAdapter extends PagerAdapter {
    final CalculatorPadViewPager pager;

    PadPagerAdapter(CalculatorPadViewPager calculatorPadViewPager) {
        this.pager = calculatorPadViewPager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.pager.removeViewAt(position);
    }

    @Override
    public int getCount() {
        return this.pager.getChildCount();
    }

    @Override
    public float getPageWidth(int position) {
        // The page at index 1 takes 0.7777778 of the pager width, so part of the next page stays
        // visible beside it; every other page is full width.
        return position == 1 ? 0.7777778f : 1.0f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return this.pager.getChildAt(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
