/*
 * Base for screens that host the calculator in a sliding-up panel alongside banner ads. Once
 * initViews has run, a floating button expands the panel and a CalculatorFragment fills the
 * calculator container. calculatorLoaded guards every later use of those views, so theming, back
 * handling and interaction forwarding skip them before then. onPostCreate and onSectionSelected
 * color the status bar, fragment and button from the category's material color. Back first
 * collapses an expanded panel unless the fragment consumes the press, then defers to
 * isBackConsumed and the ad-aware superclass.
 */
package com.quick.math.activities.base;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.quick.math.R;
import com.quick.math.activities.ads.BannerAdActivity;
import com.quick.math.calculator.CalculatorFragment;
import com.quick.math.callback.HistoryListener;
import com.quick.math.catalog.CalculatorCategory;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.catalog.MaterialColor;
import com.quick.math.views.SlidingUpLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public abstract class QuickMathActivity extends BannerAdActivity implements HistoryListener {

    private SlidingUpLayout slidingLayout;
    private FloatingActionButton actionButton;
    private CalculatorFragment calculatorFragment;

    /**
     * Set only at the end of initViews; while it is false, slidingLayout, actionButton and
     * calculatorFragment may still be null.
     */
    private boolean calculatorLoaded;

    protected void applyTheme(CalculatorCategory category) {
        // setStatusBarColor exists only from API 21, so older versions keep the default bar color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(category.getColor().getShade(MaterialColor.ColorRole.DARK));
        }
        if (calculatorLoaded) {
            calculatorFragment.setThemeColor(category.getColor().getShade(MaterialColor.ColorRole.DARK));
            actionButton.setColorNormal(category.getColor().getShade(MaterialColor.ColorRole.NORMAL));
            actionButton.setColorPressed(category.getColor().getShade(MaterialColor.ColorRole.DARK));
        }
    }

    /**
     * Hook for subclasses: returning true swallows a back press that the panel did not handle.
     */
    protected boolean isBackConsumed() {
        return false;
    }

    @Override
    public void onSectionSelected(CalculatorCategory category) {
        applyTheme(category);
    }

    @Override
    public void onScreenSelected(CalculatorScreen screen) {
    }

    protected void initViews() {
        slidingLayout = ((SlidingUpLayout)findViewById(R.id.sliding_layout));
        actionButton = ((FloatingActionButton) findViewById(R.id.action_button));
        actionButton.setSize(FloatingActionButton.SIZE_NORMAL);
        actionButton.setStrokeVisible(false);
        actionButton.setOnClickListener(new PanelOpenListener());
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace swaps out whatever fragment the container held, and the kept reference is used
        // for theming, back handling and touch forwarding.
        transaction.replace(R.id.calculator_container, calculatorFragment = new CalculatorFragment());
        transaction.commit();
        calculatorLoaded = true;
    }

    @Override
    public void onBackPressed() {
        // Expanded panel with the fragment returning false: the panel collapses and the activity
        // stays. Fragment returning true: nothing more happens. Collapsed panel: the superclass
        // runs unless isBackConsumed says otherwise.
        if ((calculatorLoaded)&&(slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)) {
            if (!calculatorFragment.handleBackPressed()) {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        } else if (!isBackConsumed()) {
            // The superclass path runs the platform back handling and then the interstitial check.
            super.onBackPressed();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Themes with the section stored in settings; if initViews has not run yet, only the
        // status bar changes.
        applyTheme(getAppSettings().getCurrentSection());
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (calculatorLoaded) {
            calculatorFragment.onUserInteraction();
        }
    }

    private class PanelOpenListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

}
