/*
 * Turns the pager's own inflated children into its pages. PadPagerAdapter and
 * PageSelectionListener both keep this pager, and DepthPageTransformer animates the page changes.
 * After inflation the adapter learns the real page count and the starting page is reported as
 * selected.
 */
package com.quick.math.calculator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The keypad. Its XML children are the pages; only the selected page takes input.
 */
public class CalculatorPadViewPager extends ViewPager {
    /**
     * Field initializers run before the constructor body, so setAdapter already has this adapter.
     */
    final PadPagerAdapter padAdapter = new PadPagerAdapter(this);
    final PageSelectionListener selectionListener = new PageSelectionListener(this);

    public CalculatorPadViewPager(Context context) {
        this(context, null);
    }

    public CalculatorPadViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setAdapter(this.padAdapter);
        setPageTransformer(false, new DepthPageTransformer(this));
        addOnPageChangeListener(this.selectionListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The pages were added after setAdapter, so the page count changed.
        this.padAdapter.notifyDataSetChanged();
        // ViewPager sends no selection event for its starting page, so that page is reported here.
        this.selectionListener.onPageSelected(getCurrentItem());
    }
}
