/*
 * Recomputes the smoking cost whenever the duration unit spinner reports a selection, so the total
 * follows the new unit; a cleared selection does nothing and the outputs stay as they were.
 */
package com.quick.math.fragments.screens.finance;

import android.view.View;
import android.widget.AdapterView;

class CostOfSmokingSpinnerListener implements AdapterView.OnItemSelectedListener {

    final CostOfSmoking screen;

    CostOfSmokingSpinnerListener(CostOfSmoking screen) {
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
