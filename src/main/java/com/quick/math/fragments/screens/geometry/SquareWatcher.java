/*
 * Recomputes a square's area and perimeter from its side field in the perimeter & area fragment
 * whenever it changes, and writes both to the fragment's shared output fields.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class SquareWatcher extends EditTextWatcher {

	// perimeter & area fragment
	final PerimeterAreaCalculator perimeterAreaCalculator;

	// constructor
	SquareWatcher(final PerimeterAreaCalculator calc, final EditText field) {
		// call superclass constructor
		super(field);

		// store reference
		perimeterAreaCalculator = calc;
	}

	// input changed
	@Override
	public void onInputChanged(final EditText editText) {
		try {
			// read side
			final Double side = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.squareSide);

			// area & perimeter
			final Double area = side * side;
			// Side 3 gives area 9 and perimeter 12.
			final Double perimeter = side * 4;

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
