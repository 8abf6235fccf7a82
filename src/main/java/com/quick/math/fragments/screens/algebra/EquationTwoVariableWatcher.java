package com.quick.math.fragments.screens.algebra;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

/**
 * Tied to the third equation: a change in any field it watches triggers solveDoubleSystem only.
 */
class EquationThirdInputWatcher extends EditTextWatcher {
    final EquationSolver solver;

    EquationThirdInputWatcher(EquationSolver solver, EditText editText) {
        super(editText);

        this.solver = solver;
    }

    @Override
    public void onInputChanged(EditText text) {
        solver.solveDoubleSystem();
    }
}
