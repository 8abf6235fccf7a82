/*
 * Recomputes a regular pentagon's area and perimeter from its side field in the perimeter & area
 * fragment on every edit, and writes both to the shared outputs.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class RegularPentagonWatcher extends EditTextWatcher {

    // perimeter & area fragment
    final PerimeterAreaCalculator perimeterAreaCalculator;

    // constructor
    RegularPentagonWatcher(final PerimeterAreaCalculator calc, final EditText field) {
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
            final Double side = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.pentagonSide);

            // area & perimeter (tangent of 54 degrees)
            final Double area = (5 * Math.pow(side, 2) * Math.tan(0.9424777960769379)) / 4;
            // The perimeter is five equal sides, so side 2 gives 10; the area line scales with the
            // square of the side, so doubling the side quadruples the area.
            final Double perimeter = 5 * side;

            // output
            perimeterAreaCalculator.areaOutput.setText(perimeterAreaCalculator.getNumberFormatter().format(area));
            perimeterAreaCalculator.perimeterOutput.setText(perimeterAreaCalculator.getNumberFormatter().format(perimeter));
        } catch(final Exception ex) {
            // clear fields
            perimeterAreaCalculator.areaOutput.setText("");
            // Reached on any parse, unboxing or format exception; a failure after the area was
            // written still leaves both outputs empty.
            perimeterAreaCalculator.perimeterOutput.setText("");
        }
    }
}
