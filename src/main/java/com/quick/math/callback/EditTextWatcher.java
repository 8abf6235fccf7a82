/*
 * Abstract TextWatcher that ignores the before and during callbacks and turns each
 * afterTextChanged into onInputChanged. It passes the field given at construction rather than the
 * changed Editable.
 */
package com.quick.math.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * TextWatcher that reports each finished change with the field it watches. The field may be null
 * when one watcher serves several fields.
 */
public abstract class EditTextWatcher implements TextWatcher {

    private final EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public abstract void onInputChanged(EditText editText);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the stored field, which may be null, not the Editable s.
        onInputChanged(editText);
    }
}
