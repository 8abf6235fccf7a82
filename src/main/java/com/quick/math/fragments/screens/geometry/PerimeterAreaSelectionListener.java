package com.quick.math.fragments.screens.geometry;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * Perimeter & Area Selection Listener;
 * handles shape change by spinner selection
 *
 */

class PerimeterAreaSelectionListener implements AdapterView.OnItemSelectedListener {

	// perimeter & area fragment
	final PerimeterAreaCalculator perimeterAreaCalculator;

	// constructor
	PerimeterAreaSelectionListener(final PerimeterAreaCalculator calc) {
		// store reference
		perimeterAreaCalculator = calc;
	}

	// item selected
	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		// store selection
		perimeterAreaCalculator.getSettings().setPerimeterAreaCalculatorPosition(perimeterAreaCalculator.shapeSpinner.getSelectedItemPosition());

		// update shape icons
		perimeterAreaCalculator.updateShapeIcons();

		// clear hidden input fields
		for(final EditText editText: perimeterAreaCalculator.getInputFields()) {
			// Blanks every input field that isShown reports as hidden, while shown fields keep
			// their text. This way, switching shapes leaves no stale values in the inactive
			// inputs.
			if(!editText.isShown()) {
				editText.setText("");
			}
		}
	}

	// nothing selected
	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
		// no action needed
	}
}
