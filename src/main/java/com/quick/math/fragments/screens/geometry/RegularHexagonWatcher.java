/*
 * Recomputes a regular hexagon's area and perimeter from its single side field in the perimeter &
 * area fragment, and writes both to the shared outputs or blanks them when parsing or formatting
 * throws.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class RegularHexagonWatcher extends EditTextWatcher {

    // perimeter & area fragment
    final PerimeterAreaCalculator perimeterAreaCalculator;

    // constructor
    RegularHexagonWatcher(final PerimeterAreaCalculator calc, final EditText field) {
        // call superclass constructor
        super(field);

        // store reference
        perimeterAreaCalculator = calc;
    }

    // input changed
    @Override
    public void onInputChanged(final EditText editText) {
        try {
            // read side length
            final Double side = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.hexagonSide);

            // area & perimeter
            final Double area = (3 * Math.sqrt(3) * Math.pow(side, 2)) / 2;
            // The area is (3√3/2)s², six equilateral triangles of side s; side 2 gives area 6√3 ≈
            // 10.39 and perimeter 12.
            final Double perimeter = 6 * side;

            // output
            perimeterAreaCalculator.areaOutput.setText(perimeterAreaCalculator.getNumberFormatter().format(area));
            perimeterAreaCalculator.perimeterOutput.setText(perimeterAreaCalculator.getNumberFormatter().format(perimeter));
        } catch(final Exception ex) {
            // clear fields
            perimeterAreaCalculator.areaOutput.setText("");
            perimeterAreaCalculator.perimeterOutput.setText("");
        }
    }
}
