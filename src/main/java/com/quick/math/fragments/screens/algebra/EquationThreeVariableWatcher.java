package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

/**
 * Tied to the fourth equation: a change in any field it watches triggers solveTripleSystem only.
 */
class EquationFourthInputWatcher extends EditTextWatcher {
    final EquationSolver solver;

    EquationFourthInputWatcher(EquationSolver solver, EditText editText) {
        super(editText);

        this.solver = solver;
    }

    @Override
    public void onInputChanged(EditText text) {
        solver.solveTripleSystem();
    }
}
