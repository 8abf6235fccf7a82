/*
 * Handles a new category on DensityCalculator. The calculator switches which panels show, then
 * every input field no longer on screen is emptied, so hidden inputs keep no old value.
 */
package com.quick.math.fragments.screens.engineering;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

class DensityCategoryListener implements AdapterView.OnItemSelectedListener {

    final DensityCalculator calculator;

    DensityCategoryListener(DensityCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        // Panels are switched first, so the inputs cleared are those hidden under the new
        // selection.
        calculator.updateVisiblePanels();

        // Clear the unused input
        for (EditText et : calculator.getInputFields()) {
            // isShown is false when any ancestor is hidden, so a field inside a hidden panel
            // counts as not shown.
            if (!et.isShown()) {
                et.setText("");
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
