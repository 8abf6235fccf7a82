/*
 * Computes a triangle's area as half of side times height from two fields of the perimeter & area
 * fragment whenever either changes; side 6 and height 4 give 12.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.R;
import com.quick.math.callback.EditTextWatcher;

class TriangleWatcher extends EditTextWatcher {

	// perimeter & area fragment
	final PerimeterAreaCalculator perimeterAreaCalculator;

	// constructor
	TriangleWatcher(final PerimeterAreaCalculator calc, final EditText field) {
		// call superclass constructor
		super(field);

		// store reference
		perimeterAreaCalculator = calc;
	}

	// input changed
	@Override
	public void onInputChanged(final EditText editText) {
		try {
			// read base & height
			final Double side = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.triangleSide);
			final Double height = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.triangleHeight);

			// area
			final Double area = (height * side) / 2;

			// output
			perimeterAreaCalculator.areaOutput.setText(perimeterAreaCalculator.getNumberFormatter().format(area));
			// A side and a height alone do not determine the other two sides, so the perimeter
			// output shows the not_available string resource.
			perimeterAreaCalculator.perimeterOutput.setText(perimeterAreaCalculator.getString(R.string.not_available));
		} catch(final Exception ex) {
			// clear fields
			perimeterAreaCalculator.areaOutput.setText("");
			// Clearing both outputs on failure also replaces that placeholder.
			perimeterAreaCalculator.perimeterOutput.setText("");
		}
	}
}
