package com.quick.math.fragments.screens.engineering;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

class DensitySpinnerListener implements AdapterView.OnItemSelectedListener {

    final DensityCalculator calculator;

    DensitySpinnerListener(DensityCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        // Clear the unused input
        for (EditText et : calculator.getInputFields()) {
            if (!et.isShown()) {
                et.setText("");
            }
        }

        // Visibility is checked before this call, so the inputs cleared are those hidden under the
        // previous selection.
        calculator.updateVisiblePanels();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
