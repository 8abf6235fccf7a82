/*
 * Computes the volume of a trapezoidal footing, a rectangular block under a frustum-shaped top,
 * from six fields of the volume fragment. It writes the sum to the fragment's result field after a
 * change to any of those fields.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class TrapezoidalFootingWatcher extends EditTextWatcher {

	// geometry/volume fragment
	final VolumeCalculator volumeCalculator;

	// constructor
	TrapezoidalFootingWatcher(final VolumeCalculator calc, final EditText field) {
		// call superclass constructor
		super(field);

		// store reference
		volumeCalculator = calc;
	}

	// input changed
	@Override
	public void onInputChanged(final EditText editText) {
		// All six fields are parsed before any arithmetic, so one field that fails to parse clears
		// the result even when the other five are valid.
		try {
			// input lengths
			final Double baseLength = volumeCalculator.getNumberFormatter().parseEditText(volumeCalculator.trapezoidBaseLengthField);
			final Double baseWidth = volumeCalculator.getNumberFormatter().parseEditText(volumeCalculator.trapezoidBaseWidthField);
			final Double baseHeight = volumeCalculator.getNumberFormatter().parseEditText(volumeCalculator.trapezoidBaseHeightField);
			final Double topLength = volumeCalculator.getNumberFormatter().parseEditText(volumeCalculator.trapezoidTopLengthField);
			final Double topWidth = volumeCalculator.getNumberFormatter().parseEditText(volumeCalculator.trapezoidTopWidthField);
			final Double topHeight = volumeCalculator.getNumberFormatter().parseEditText(volumeCalculator.trapezoidTopHeightField);

			// top area & base area
			final Double topArea = topLength * topWidth;
			// The block adds base area times base height, and the top adds h/3·(A₁ + A₂ +
			// √(A₁A₂)); base 4×4 with height 1 and top 2×2 with height 3 give 16 + (16 + 4 + 8) =
			// 44.
			final Double baseArea = baseLength * baseWidth;


			// total volume
			final Double totalVolume = (
					(baseArea * baseHeight)
					+
					((topHeight / 3) * ((baseArea + topArea + Math.sqrt(baseArea * topArea)))));

			// output
			volumeCalculator.resultField.setText(volumeCalculator.getNumberFormatter().format(totalVolume));
		} catch(final Exception ex) {
			// clear fields
			volumeCalculator.resultField.setText("");
		}
	}
}
