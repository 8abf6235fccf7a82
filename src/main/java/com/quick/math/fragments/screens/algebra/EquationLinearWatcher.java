package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

/**
 * Tied to the first equation: a change in any field it watches triggers solveLinear only.
 */
class EquationFirstInputWatcher extends EditTextWatcher {
    final EquationSolver solver;

    EquationFirstInputWatcher(EquationSolver solver, EditText editText) {
        super(editText);

        this.solver = solver;
    }

    @Override
    public void onInputChanged(EditText text) {
        solver.solveLinear();
    }
}
