/*
 * Connects EditTextWatcher to EquationSolver for the linear case. The changed field is ignored, so
 * solveLinear reads its inputs itself, even when refreshValues resets them.
 */
package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

/**
 * Tied to the linear equation a x + b = 0: a change in any field it watches triggers solveLinear only.
 */
class EquationLinearWatcher extends EditTextWatcher {
    final EquationSolver solver;

    EquationLinearWatcher(EquationSolver solver, EditText editText) {
        super(editText);

        this.solver = solver;
    }

    @Override
    public void onInputChanged(EditText text) {
        solver.solveLinear();
    }
}
