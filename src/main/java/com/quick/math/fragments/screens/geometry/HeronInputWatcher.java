package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

/**
 * Heron input watcher;
 * executes input handler on change
 */
class HeronInputWatcher extends EditTextWatcher {

	// heron's fragment
	final HeronCalculator heronCalculator;

	// constructor
	HeronInputWatcher(final HeronCalculator calculator, final EditText field) {
		// call superclass constructor
		super(field);

		// store reference
		heronCalculator = calculator;
	}

	// input changed
	@Override
	public void onInputChanged(final EditText editText) {
		// calculate
		heronCalculator.calculate();
	}
}
