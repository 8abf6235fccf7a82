/*
 * Connects EditTextWatcher to EquationSolver for two unknowns. The changed field is ignored, so
 * solveDoubleSystem reads its inputs itself, even when refreshValues resets them.
 */
package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

/**
 * Tied to the 2-variable system: a change in any field it watches triggers solveDoubleSystem only.
 */
class EquationTwoVariableWatcher extends EditTextWatcher {
    final EquationSolver solver;

    EquationTwoVariableWatcher(EquationSolver solver, EditText editText) {
        super(editText);

        this.solver = solver;
    }

    @Override
    public void onInputChanged(EditText text) {
        solver.solveDoubleSystem();
    }
}
