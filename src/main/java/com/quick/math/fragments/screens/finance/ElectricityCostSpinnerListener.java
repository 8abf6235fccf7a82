/*
 * Recomputes the electricity cost whenever any of the three unit spinners reports a selection; a
 * cleared selection does nothing and the outputs stay as they were.
 */
package com.quick.math.fragments.screens.finance;

import android.view.View;
import android.widget.AdapterView;

class ElectricityCostSpinnerListener implements AdapterView.OnItemSelectedListener {

    final ElectricityCost screen;

    ElectricityCostSpinnerListener(ElectricityCost screen) {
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
