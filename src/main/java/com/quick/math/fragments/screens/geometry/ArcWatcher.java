/*
 * Recomputes the circular-sector results of the perimeter and area screen whenever a watched field
 * changes. It rereads both arc inputs from the screen instead of using the changed field. It
 * writes area and arc length into areaOutput and perimeterOutput, the same two fields
 * RectangleWatcher writes, so whichever watcher runs last sets their text.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class ArcWatcher extends EditTextWatcher {

	// perimeter & area fragment
	final PerimeterAreaCalculator perimeterAreaCalculator;

	// constructor
	ArcWatcher(final PerimeterAreaCalculator calc, final EditText field) {
		// call superclass constructor
		super(field);

		// store reference
		perimeterAreaCalculator = calc;
	}

	// input changed
	@Override
	public void onInputChanged(final EditText editText) {
		// This is a circular sector with the angle in degrees, so each full-circle value is scaled
		// by angle/360. Example: r = 2 and angle 90 give area π ≈ 3.14 and arc length π ≈ 3.14.
		// Any exception clears both outputs.
		try {
			// read radius & angle
			final Double radius = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.arcRadius);
			final Double angle = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.arcAngle);

			// area & arc length
			final Double area = (Math.PI * radius * radius) * angle / 360;
			// Arc length is the full circumference 2πr scaled by the same angle/360 factor as the
			// area.
			final Double arcLength = (2 * Math.PI * radius) * angle / 360;

			// output
			perimeterAreaCalculator.areaOutput.setText(perimeterAreaCalculator.getNumberFormatter().format(area));
			perimeterAreaCalculator.perimeterOutput.setText(perimeterAreaCalculator.getNumberFormatter().format(arcLength));
		} catch(final Exception ex) {
			// clear fields
			perimeterAreaCalculator.areaOutput.setText("");
			perimeterAreaCalculator.perimeterOutput.setText("");
		}
	}
}
