/*
 * Recomputes an ellipse's area and perimeter from its two radius fields in the perimeter & area
 * fragment on each edit, and writes both to the fragment's shared outputs, or blanks both when any
 * step throws.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class EllipseWatcher extends EditTextWatcher {

	// perimeter & area fragment
	final PerimeterAreaCalculator perimeterAreaCalculator;

	// constructor
	EllipseWatcher(final PerimeterAreaCalculator calc, final EditText field) {
		// call superclass constructor
		super(field);

		// store reference
		perimeterAreaCalculator = calc;
	}

	// input changed
	@Override
	public void onInputChanged(final EditText editText) {
		try {
			// read radii
			final Double radius_a = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.ellipseRadiusA);
			final Double radius_b = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.ellipseRadiusB);

			// area & perimeter
			final Double area = radius_a * radius_b * Math.PI;
			// The perimeter uses the approximation 2π√((a²+b²)/2), which is exact when a equals b;
			// a = 3 and b = 4 give area 12π ≈ 37.70 and perimeter ≈ 22.21.
			final Double perimeter = 2.0 * Math.PI * Math.sqrt(((radius_a * radius_a) + (radius_b * radius_b)) / 2);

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
