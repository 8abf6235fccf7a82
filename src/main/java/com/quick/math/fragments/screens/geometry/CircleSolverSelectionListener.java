package com.quick.math.fragments.screens.geometry;

import android.view.View;
import android.widget.AdapterView;

/**
 * Circle Solver Selection Listener;
 * handles solver change by selection of a new combination
 *
 */

class CircleSolverSelectionListener implements AdapterView.OnItemSelectedListener {

	// circle solver fragment
	final CircleSolver circleSolver;

	// constructor
	CircleSolverSelectionListener(final CircleSolver solver) {
		// store reference
		circleSolver = solver;
	}

	// item selected
	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		// update labels
		circleSolver.updateLabels();

		// handle change in inputs
		circleSolver.calculate();
	}

	// nothing selected
	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
		// no action needed
	}
}
