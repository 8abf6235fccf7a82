/*
 * Computes a parallelogram's area as side times height whenever either field in the perimeter &
 * area fragment changes; side 5 and height 3 give 15.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.R;
import com.quick.math.callback.EditTextWatcher;

class ParallelogramWatcher extends EditTextWatcher {

	// perimeter & area fragment
	final PerimeterAreaCalculator perimeterAreaCalculator;

	// constructor
	ParallelogramWatcher(final PerimeterAreaCalculator calc, final EditText field) {
		// call superclass constructor
		super(field);

		// store reference
		perimeterAreaCalculator = calc;
	}

	// input changed
	@Override
	public void onInputChanged(final EditText editText) {
		try {
			// read side & height
			final Double side = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.parallelogramSide);
			final Double height = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.parallelogramHeight);

			// area
			final Double area = side * height;

			// output
			perimeterAreaCalculator.areaOutput.setText(perimeterAreaCalculator.getNumberFormatter().format(area));
			// A side and a height do not fix the length of the slanted sides, so the perimeter
			// output shows the not_available string resource rather than a number.
			perimeterAreaCalculator.perimeterOutput.setText(perimeterAreaCalculator.getString(R.string.not_available));
		} catch(final Exception ex) {
			// clear fields
			perimeterAreaCalculator.areaOutput.setText("");
			// Clearing both outputs on failure also removes that placeholder text.
			perimeterAreaCalculator.perimeterOutput.setText("");
		}
	}
}
