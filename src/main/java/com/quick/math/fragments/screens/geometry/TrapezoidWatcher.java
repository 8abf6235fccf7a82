/*
 * Recomputes a trapezoid's area and perimeter from the top, base and height fields of the
 * perimeter & area fragment on every edit, and writes both to its shared outputs.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class TrapezoidWatcher extends EditTextWatcher {

	// perimeter & area fragment
	final PerimeterAreaCalculator perimeterAreaCalculator;

	// constructor
	TrapezoidWatcher(final PerimeterAreaCalculator calc, final EditText field) {
		// call superclass constructor
		super(field);

		// store reference
		perimeterAreaCalculator = calc;
	}

	// input changed
	@Override
	public void onInputChanged(final EditText editText) {
		try {
			// read top, base & height
			final Double top = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.trapezoidTop);
			final Double base = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.trapezoidBase);
			final Double height = perimeterAreaCalculator.getNumberFormatter().parseEditText(perimeterAreaCalculator.trapezoidHeight);

			// area & perimeter
			final Double area = ((top + base) * height) / 2;
			// Each leg is taken as the hypotenuse of a right triangle whose legs are half the
			// base-top difference and the height, which holds for an isosceles trapezoid; because
			// the difference is squared, a top longer than the base gives the same leg.
			final Double side = Math.sqrt(Math.pow((base - top) / 2, 2) + Math.pow(height, 2));
			// Top 2, base 8 and height 4 give area 20, legs of 5 and perimeter 20.
			final Double perimeter = side + side + top + base;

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
