package com.quick.math.fragments.screens.geometry;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

/**
 * Circle solver input text watcher;
 * executes solver event handler on text change
 */
class CircleInputWatcher extends EditTextWatcher {

	// circle solver fragment
	final CircleSolver circleSolver;

	// constructor
	CircleInputWatcher(final CircleSolver solver, final EditText field) {
		// call superclass constructor
		super(field);

		// store reference
		circleSolver = solver;
	}

	// input changed
	@Override
	public void onInputChanged(final EditText editText) {
		// call solver handler
		circleSolver.calculate();
	}

}
