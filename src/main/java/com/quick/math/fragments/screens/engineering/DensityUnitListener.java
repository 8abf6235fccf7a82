/*
 * Handles a unit change on DensityCalculator. The results are computed again, then the input of
 * each hidden panel is emptied, pairing the three panels with getInputFields by position.
 */
package com.quick.math.fragments.screens.engineering;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class DensityUnitListener implements AdapterView.OnItemSelectedListener {

    final DensityCalculator calculator;

    DensityUnitListener(DensityCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        // The array order must match getInputFields, because index i clears the i-th input.
        // recalculate runs before the clearing, so it still sees hidden inputs' text.
        LinearLayout[] layouts = { calculator.densityPanel, calculator.weightPanel, calculator.volumePanel };

        // Recalculate
        calculator.recalculate();

        // Clear the unused input
        for (int i = 0; i < layouts.length; i++) {
            if (! layouts[i].isShown()) {
                // getInputFields must have at least three entries; emptying a field runs its
                // TextWatchers again.
                calculator.getInputFields()[i].setText("");
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
