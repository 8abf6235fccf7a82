/*
 * Recomputes a cylinder's volume, πr²h, from the radius and height fields of the volume fragment
 * whenever either changes, and writes it to the fragment's result field.
 */
package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class CylinderWatcher extends EditTextWatcher {

	// geometry/volume fragment
	final VolumeCalculator volumeCalculator;

	// constructor
	CylinderWatcher(final VolumeCalculator calc, final EditText field) {
		// call superclass constructor
		super(field);

		// store reference
		volumeCalculator = calc;
	}

	// input changed
	@Override
	public void onInputChanged(final EditText editText) {
		// Radius 2 and height 5 give 20π ≈ 62.83; any exception from parsing, unboxing or
		// formatting clears the result instead.
		try {
			// read radius & height
			final Double radius = volumeCalculator.getNumberFormatter().parseEditText(volumeCalculator.cylinderRadiusField);
			final Double height = volumeCalculator.getNumberFormatter().parseEditText(volumeCalculator.cylinderHeightField);

			// volume
			final Double volume = height * (Math.PI * radius * radius);

			// output
			volumeCalculator.resultField.setText(volumeCalculator.getNumberFormatter().format(volume));
		} catch(final Exception ex) {
			// clear fields
			volumeCalculator.resultField.setText("");
		}
	}
}
