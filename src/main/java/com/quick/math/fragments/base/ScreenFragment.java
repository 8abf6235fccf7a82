/*
 * Base for calculator screens. onCreate builds a NumberFormatter from the saved decimal places and
 * records the screen as recent. Once the activity's views exist, onActivityCreated makes a
 * KeyboardController on the activity's keyboard_view, attaches the input fields and makes the
 * outputs read-only. A type-101 event updates the formatter and resets every input's text so its
 * watchers compute again. Subclasses supply the screen type and two field arrays, and either array
 * may be null.
 */
package com.quick.math.fragments.base;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.db.NavigationOperations;
import com.quick.math.events.MessageEvent;
import com.quick.math.keyboard.KeyboardController;
import com.quick.math.settings.Settings;
import com.quick.math.util.NumberFormatter;

/**
 * A calculator screen: its input fields type through the in-app keyboard, its output fields are
 * read-only, and its numbers are formatted with the decimal places set in Settings.
 */
public abstract class ScreenFragment extends BaseFragment {

    /**
     * Null until onCreate, and keyboardController stays null until onActivityCreated; callers must
     * not use them earlier.
     */
    private NumberFormatter numberFormatter;
    private KeyboardController keyboardController;

    public abstract CalculatorScreen getCalculatorType();

    /**
     * A null array means the screen has no such fields.
     */
    public abstract EditText[] getInputFields();

    public abstract EditText[] getOutputFields();

    /**
     * Subclasses override this to use another key layout.
     */
    public int getKeyboardXml() {
        return R.xml.keyboard_decimal;
    }

    public Settings getSettings() {
        return Settings.getInstance();
    }

    public NumberFormatter getNumberFormatter() {
        return numberFormatter;
    }

    public KeyboardController getKeyboardController() {
        return keyboardController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        numberFormatter = new NumberFormatter(getSettings().getDecimalPlaces());
        NavigationOperations.recordRecent(getActivity().getContentResolver(), getCalculatorType());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up in the activity, not in this fragment's view, so one keyboard serves whichever
        // screen is shown.
        KeyboardView keyboardView = (KeyboardView) getActivity().findViewById(R.id.keyboard_view);
        keyboardController = new KeyboardController(getActivity(), getCalculatorType(), keyboardView, getKeyboardXml());
        // onActivityCreated runs after onCreateView, so the field getters can return views found
        // there.
        keyboardController.attachFields(getInputFields());
        keyboardController.makeReadOnly(getOutputFields());
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        if (event.getType() == 101) {
            // The payload is cast and unboxed as an Integer before the values are refreshed.
            numberFormatter.setDecimalPlaces((Integer) event.getPayload());
            refreshValues();
        }
    }

    /**
     * Sets each input field's text again, so its watchers compute the results anew.
     */
    public void refreshValues() {
        if (getInputFields() != null) {
            for (EditText field : getInputFields()) {
                // Setting the same text still runs the field's TextWatchers, which then format
                // with the new decimal places.
                field.setText(field.getText());
            }
        }
    }

    public void clearInput() {
        clearFields(getInputFields());
    }

    public void clearOutputs() {
        clearFields(getOutputFields());
    }

    public boolean isOutputEmpty() {
        return areEmpty(getOutputFields());
    }

    public void clearPage() {
        clearInput();
        clearOutputs();
    }

    public boolean isPageClear() {
        return areEmpty(getInputFields()) && isOutputEmpty();
    }

    private static void clearFields(EditText[] fields) {
        if (fields != null) {
            for (EditText field : fields) {
                // Empty fields are skipped, so their watchers are not run for nothing.
                if (!TextUtils.isEmpty(field.getText())) {
                    field.setText("");
                }
            }
        }
    }

    /**
     * A null array counts as empty, so a screen without outputs always has isOutputEmpty true.
     */
    private static boolean areEmpty(EditText[] fields) {
        if (fields != null) {
            for (EditText field : fields) {
                if (!TextUtils.isEmpty(field.getText())) {
                    return false;
                }
            }
        }
        return true;
    }
}
