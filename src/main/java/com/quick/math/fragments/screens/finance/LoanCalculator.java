/*
 * Computes the monthly payment, total repaid and number of payments for a fixed-rate loan from
 * principal, annual interest percent and a term in months or years. onCreateView binds the fields,
 * attaches a shared LoanCalculatorWatcher to the three inputs and a LoanCalculatorSpinnerListener
 * to the unit spinner, which lists months then years. Both listeners call recalculate, which
 * rebuilds all three outputs from the current inputs or blanks them when anything fails.
 */
package com.quick.math.fragments.screens.finance;

import android.os.Bundle;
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

/** Loan calculator */
public class LoanCalculator extends ScreenFragment {

    private EditText amountInput;
    private EditText interestInput;
    private EditText durationInput;
    private EditText monthlyOutput;
    private EditText totalOutput;
    private EditText paymentOutput;

    private TextWatcher textWatcher;
    private Spinner durationSpinner;

    @Override
    public CalculatorScreen getCalculatorType() {
        return CalculatorScreen.LOAN_CALCULATOR;
    }

    @Override
    public EditText[] getInputFields() {
        return new EditText[] { this.amountInput, this.interestInput,
                this.durationInput };
    }

    @Override
    public EditText[] getOutputFields() {
        return new EditText[] { this.monthlyOutput, this.totalOutput,
                this.paymentOutput };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_finance_loan, container,
                false);
        this.amountInput = (EditText) root.findViewById(R.id.amountInput);
        this.interestInput = (EditText) root.findViewById(R.id.interestInput);
        this.durationInput = (EditText) root.findViewById(R.id.durationInput);
        this.monthlyOutput = (EditText) root.findViewById(R.id.monthlyOutput);
        this.totalOutput = (EditText) root.findViewById(R.id.totalOutput);
        this.paymentOutput = (EditText) root.findViewById(R.id.paymentOutput);
        this.durationSpinner = (Spinner) root.findViewById(R.id.durationSpinner);
        this.textWatcher = new LoanCalculatorWatcher(this, null);
        this.amountInput.addTextChangedListener(this.textWatcher);
        this.interestInput.addTextChangedListener(this.textWatcher);
        this.durationInput.addTextChangedListener(this.textWatcher);
        this.durationSpinner.setOnItemSelectedListener(new LoanCalculatorSpinnerListener(this));
        // Only months and years are offered; recalculate checks the selected text against the
        // years string rather than the position.
        LinkedList<String> values = new LinkedList<String>();
        values.add(getString(R.string.months));
        values.add(getString(R.string.years));
        // spinner adapter
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item, values);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.durationSpinner.setAdapter(spinnerArrayAdapter);
        return root;
    }

    public void recalculate() {
        Double principal = 0.0;
        Double interest = 0.0;
        Double duration = 0.0;
        double monthly = 0.0;
        double total = 0.0;
        double payments = 0.0;
        Double months = 0.0;
        try {
            principal = getNumberFormatter().parseEditText(this.amountInput);
            interest = getNumberFormatter().parseEditText(this.interestInput);
            duration = getNumberFormatter().parseEditText(this.durationInput);
            months = duration;
            // The unit is matched by its displayed text, ignoring case; anything other than the
            // years string leaves the term in months. If no item is selected, getSelectedItem
            // returns null and toString throws, which the catch turns into blank outputs.
            if (this.durationSpinner.getSelectedItem().toString()
                    .equalsIgnoreCase(getString(R.string.years))) {
                months = months * 12D;
            }
            // The annual percent becomes a monthly rate: 12 % gives 12 / 1200 = 0.01.
            Double r = interest / (12D * 100D);
            Double n = months;
            // Annuity payment: r / ((1 + r)^n − 1) + r equals r(1 + r)^n / ((1 + r)^n − 1).
            // Example: 1000 at 12 % over 12 months gives (0.01 / 0.126825 + 0.01) × 1000 ≈ 88.85 a
            // month and about 1066.19 in total. At 0 % the principal is split evenly over the months.
            monthly = r == 0D ? principal / n : (r / (Math.pow(1D + r, n) - 1D) + r) * principal;
            // Example at 0 %: 1000 over 2 years gives 24 payments of about 41.67 and a total of
            // 1000; the payment count shown is the term in months, so a fractional term shows a
            // fractional count.
            total = monthly * months;
            payments = months;
            totalOutput.setText(getNumberFormatter().format(total));
            monthlyOutput.setText(getNumberFormatter().format(monthly));
            paymentOutput.setText(getNumberFormatter().format(payments));
        }
        catch (Exception e) {
            // Any exception blanks all three outputs.
            totalOutput.setText("");
            monthlyOutput.setText("");
            paymentOutput.setText("");
        }
    }
}
