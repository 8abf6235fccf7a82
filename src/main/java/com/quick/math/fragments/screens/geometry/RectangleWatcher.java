/*
 * Recomputes rectangle area and perimeter on the perimeter and area screen whenever a watched
 * field changes. Length and width are both reread from the screen each time, whichever one
 * changed. The results go to areaOutput and perimeterOutput, which ArcWatcher also writes, so the
 * text shown comes from whichever watcher ran last.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class RectangleWatcher extends EditTextWatcher {

	// perimeter & area fragment
	final PerimeterAreaCalculator perimeterAreaCalculator;

	// constructor
	RectangleWatcher(final PerimeterAreaCalculator calc, final EditText field) {
		// call superclass constructor
		super(field);

		// store reference
		perimeterAreaCalculator = calc;
	}

	// input changed
	@Override
	public void onInputChanged(final EditText editText) {
		// Any parse or compute exception clears both outputs together.
		try {
			// read length & width
			final Double length = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.rectangleLength);
			final Double width = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.rectangleWidth);

			// area & perimeter
			final Double area = length * width;
			// The perimeter is two lengths plus two widths. Example: length 4 and width 3 give
			// area 12 and perimeter 14.
			final Double perimeter = length + length + width + width;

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
