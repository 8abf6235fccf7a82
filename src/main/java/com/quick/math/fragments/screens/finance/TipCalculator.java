/*
 * Splits a bill plus a percentage tip among a number of people, showing the tip, the total and
 * each person's share. The tip percentage persists: onCreateView loads it from settings, onPause
 * saves it back, and clearInput and isPageClear leave it out so a cleared page keeps the rate. All
 * three inputs share one TipInputWatcher, and recalculate rebuilds the outputs from every input,
 * or blanks them when anything fails.
 */
package com.quick.math.fragments.screens.finance;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;

/** Tip calculator. */
public class TipCalculator extends ScreenFragment {

    private EditText amountInput;
    private EditText peopleInput;
    private EditText tipInput;
    private EditText tipOutput;
    private EditText totalOutput;
    private EditText personOutput;
    private TextWatcher textWatcher;

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.TIP_CALCULATOR;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[] { this.amountInput, this.peopleInput,
                this.tipInput };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[] { this.tipOutput, this.totalOutput,
                this.personOutput };
    }

    @Override
    public void clearInput() {
        for (EditText t : getInputFields()) {
            // Only non-empty fields other than tipInput are set to empty text, so the stored rate
            // survives a clear and already-empty fields get no extra text-change callback.
            if (!TextUtils.isEmpty(t.getText()) && t != tipInput) {
                t.setText("");
            }
        }
    }

    /**
     * The kept rate does not count: the page is clear when everything else is.
     */
    @Override
    public boolean isPageClear() {
        return isOutputEmpty() && TextUtils.isEmpty(amountInput.getText()) && TextUtils.isEmpty(peopleInput.getText());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_finance_tip, container,
                false);
        this.amountInput = (EditText) root.findViewById(R.id.amountInput);
        this.peopleInput = (EditText) root.findViewById(R.id.peopleInput);
        this.tipInput = (EditText) root.findViewById(R.id.tipInput);
        this.tipOutput = (EditText) root.findViewById(R.id.tipOutput);
        this.totalOutput = (EditText) root.findViewById(R.id.totalOutput);
        this.personOutput = (EditText) root.findViewById(R.id.personOutput);
        // The saved rate is written before any watcher is attached, so this setText triggers no
        // recalculation.
        this.tipInput.setText(getSettings().getTipValue());
        this.textWatcher = new TipInputWatcher(this, null);
        this.amountInput.addTextChangedListener(this.textWatcher);
        this.peopleInput.addTextChangedListener(this.textWatcher);
        this.tipInput.addTextChangedListener(this.textWatcher);
        return root;
    }

    final void recalculate() {
        Double amount = 0.0;
        Double people = 0.0;
        Double tip = 0.0;
        double tipValue = 0.0;
        double total = 0.0;
        double share = 0.0;
        try {
            amount = getNumberFormatter().parseEditText(this.amountInput);
            people = getNumberFormatter().parseEditText(this.peopleInput);
            tip = getNumberFormatter().parseEditText(this.tipInput);
            // Example: 50 with a 15 % tip for 2 people gives a tip of 7.5, a total of 57.5 and
            // 28.75 each. Zero people gives an infinite or NaN share from double division, not an
            // exception.
            tipValue = tip / 100D * amount;
            total = amount + tipValue;
            share = total / people;
            tipOutput.setText(getNumberFormatter().format(tipValue));
            totalOutput.setText(getNumberFormatter().format(total));
            personOutput.setText(getNumberFormatter().format(share));
        }
        catch (Exception e) {
            // Any exception blanks all three outputs.
            totalOutput.setText("");
            tipOutput.setText("");
            personOutput.setText("");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The rate is saved as raw text, whatever it holds, on every pause.
        getSettings().setTipValue(this.tipInput.getText().toString());
    }
}
