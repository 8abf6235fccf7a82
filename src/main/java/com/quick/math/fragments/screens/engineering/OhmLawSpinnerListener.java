/*
 * Reruns the OhmLawCalculator whenever the spinner it is attached to reports a selection, whatever
 * position was chosen; a report of no selection does nothing.
 */
package com.quick.math.fragments.screens.engineering;

import android.view.View;
import android.widget.AdapterView;

class OhmLawSpinnerListener implements AdapterView.OnItemSelectedListener {

    final OhmLawCalculator calculator;

    OhmLawSpinnerListener(OhmLawCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        calculator.calculate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
