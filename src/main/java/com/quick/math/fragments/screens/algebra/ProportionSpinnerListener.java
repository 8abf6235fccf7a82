/*
 * Handles a choice of proportion type by showing the matching formula and example strings, then
 * recalculating x so the output matches the new type.
 */
package com.quick.math.fragments.screens.algebra;

import android.view.View;
import android.widget.AdapterView;

import com.quick.math.R;

class ProportionSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ProportionCalculator calculator;

    ProportionSpinnerListener(ProportionCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position argument is replaced by the spinner's current selection, read from the
        // calculator's field.
        position = calculator.proportionSpinner.getSelectedItemPosition();

        if (position == 0) {
            calculator.formulaView.setText(calculator.getString(R.string.directly_proportional_formula));
            calculator.exampleView.setText(calculator.getString(R.string.directly_proportional_description));
        } else if (position == 1) {
            calculator.formulaView.setText(calculator.getString(R.string.indirectly_proportional_formula));
            calculator.exampleView.setText(calculator.getString(R.string.indirectly_proportional_description));
        }

        // Runs for every index, so an index other than 0 or 1 keeps the old texts but still
        // recalculates.
        calculator.calculateProportion();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
