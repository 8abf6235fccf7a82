/*
 * Treats the width and length fields of the perimeter & area fragment as the rhombus's two
 * diagonals, and recomputes area and perimeter from them on every edit.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class RhombusWatcher extends EditTextWatcher {

	// perimeter & area fragment
	final PerimeterAreaCalculator perimeterAreaCalculator;

	// constructor
	RhombusWatcher(final PerimeterAreaCalculator calc, final EditText field) {
		// call superclass constructor
		super(field);

		// store reference
		perimeterAreaCalculator = calc;
	}

	// input changed
	@Override
	public void onInputChanged(final EditText editText) {
		try {
			// read width & length
			final Double width = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.rhombusWidth);
			final Double length = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.rhombusLength);

			// area & perimeter
			final Double area = (width * length) / 2;
			// The diagonals bisect each other at right angles, so each side is the hypotenuse of
			// the two half-diagonals; width 6 and length 8 give area 24, side 5 and perimeter 20.
			final Double side = Math.sqrt(Math.pow(width / 2, 2) + Math.pow(length / 2, 2));
			final Double perimeter = side * 4;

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
