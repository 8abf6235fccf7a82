/*
 * Recomputes the loan whenever the term unit spinner reports a selection, so payments follow
 * months or years; a cleared selection does nothing and the outputs stay as they were.
 */
package com.quick.math.fragments.screens.finance;

import android.view.View;
import android.widget.AdapterView;

class LoanCalculatorSpinnerListener implements AdapterView.OnItemSelectedListener {

    final LoanCalculator screen;

    LoanCalculatorSpinnerListener(LoanCalculator screen) {
        this.screen = screen;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        screen.recalculate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
