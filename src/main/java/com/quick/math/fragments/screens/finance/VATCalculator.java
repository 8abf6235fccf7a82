/*
 * Adds VAT to a net amount or extracts it from a gross amount, at a rate in percent, depending on
 * the method spinner. The rate persists: onCreateView fills it from settings, onPause stores it,
 * and clearInput and isPageClear ignore it. A shared VatInputWatcher on both inputs and a
 * VatSpinnerListener on the spinner are attached; recalculate reads all inputs and writes the VAT
 * and the resulting amount, or blanks both when anything fails.
 */
package com.quick.math.fragments.screens.finance;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;

import java.util.LinkedList;

/** VAT calculator. */
public class VATCalculator extends ScreenFragment {

    private EditText amountInput;
    private EditText valueInput;
    private EditText vatOutput;
    private EditText totalOutput;
    private TextWatcher textWatcher;
    private Spinner methodSpinner;

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.VAT_CALCULATOR;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[] { this.amountInput, this.valueInput };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[] { this.vatOutput, this.totalOutput };
    }

    @Override
    public void clearInput() {
        for (EditText t : getInputFields()) {
            // Only non-empty fields other than the rate are blanked, so the rate keeps its value
            // across a clear.
            if (!TextUtils.isEmpty(t.getText()) && t != valueInput) {
                t.setText("");
            }
        }
    }

    /**
     * The kept rate does not count: the page is clear when everything else is.
     */
    @Override
    public boolean isPageClear() {
        return isOutputEmpty() && TextUtils.isEmpty(amountInput.getText());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater
                .inflate(R.layout.screen_finance_vat, container, false);
        this.amountInput = (EditText) root.findViewById(R.id.amountInput);
        this.valueInput = (EditText) root.findViewById(R.id.valueInput);
        this.vatOutput = (EditText) root.findViewById(R.id.vatOutput);
        this.totalOutput = (EditText) root.findViewById(R.id.totalOutput);
        // The stored rate is set before the watchers are attached, so loading it runs no
        // recalculation.
        this.valueInput.setText(getSettings().getVatValue());
        this.methodSpinner = (Spinner) root.findViewById(R.id.methodSpinner);
        this.textWatcher = new VatInputWatcher(this, null);
        this.amountInput.addTextChangedListener(this.textWatcher);
        this.valueInput.addTextChangedListener(this.textWatcher);
        this.methodSpinner.setOnItemSelectedListener(new VatSpinnerListener(this));
        // List order sets the positions recalculate tests: 0 adds VAT, 1 extracts it.
        LinkedList<String> values = new LinkedList<String>();
        values.add(getString(R.string.add_vat));
        values.add(getString(R.string.extract_vat));
        // spinner adapter
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item, values);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.methodSpinner.setAdapter(spinnerArrayAdapter);
        return root;
    }

    final void recalculate() {
        Double amount = 0.0;
        Double vatValue = 0.0;
        double vat = 0.0;
        double total = 0.0;
        try {
            amount = getNumberFormatter().parseEditText(this.amountInput);
            vatValue = getNumberFormatter().parseEditText(this.valueInput);
            int methodPosition = this.methodSpinner.getSelectedItemPosition();
            // Example: amount 100 at 20 % gives VAT 20 and a total of 120.
            if (methodPosition == 0) {
                // add vat
                vat = amount * vatValue / 100D;
                total = amount + vat;
            }
            else if (methodPosition == 1) {
                // extract vat
                double baseValue = amount / (1D + vatValue / 100D);
                // Extracting treats the amount as gross: 120 at 20 % gives a base of 120 / 1.2 =
                // 100 and VAT 20, and the total field shows the base.
                vat = amount - baseValue;
                total = baseValue;
            }
            // Any other position leaves vat and total at 0, so zeros are shown.
            totalOutput.setText(getNumberFormatter().format(total));
            vatOutput.setText(getNumberFormatter().format(vat));
        }
        catch (Exception e) {
            // Any exception blanks both outputs.
            totalOutput.setText("");
            vatOutput.setText("");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved as raw text on every pause, so the next onCreateView restores whatever was typed.
        getSettings().setVatValue(this.valueInput.getText().toString());
    }
}
