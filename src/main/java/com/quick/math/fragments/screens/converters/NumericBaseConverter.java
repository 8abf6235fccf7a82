/*
 * Converts an integer typed in one base into another, with both bases chosen from spinners that
 * list 2 through 16. Spinner changes call convert directly and input edits go through
 * NumericInputWatcher; convert reads both positions, parses the text as a long and writes the
 * result or an error hint. The swap button exchanges the bases and feeds the result back as input.
 */
package com.quick.math.fragments.screens.converters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;

import java.util.LinkedList;
import java.util.List;

public class NumericBaseConverter extends ScreenFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	private Spinner fromBaseSpinner;
	private Spinner toBaseSpinner;

	EditText fromInput;
	private EditText toOutput;
	private Button swapButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.screen_converters_numeric_base, container, false);
		fromBaseSpinner = (Spinner) view.findViewById(R.id.frombase);
		toBaseSpinner = (Spinner) view.findViewById(R.id.tobase);
		fromInput = (EditText) view.findViewById(R.id.fromnb);
		toOutput = (EditText) view.findViewById(R.id.tonb);
		swapButton = (Button) view.findViewById(R.id.swapBtn);

		fromBaseSpinner.setOnItemSelectedListener(this);
		toBaseSpinner.setOnItemSelectedListener(this);
		swapButton.setOnClickListener(this);

		fromInput.addTextChangedListener(new NumericInputWatcher(this, fromInput));

		//init base spinners values
		List<String> bases = new LinkedList<>();
		// Position i holds base i + 2, so the list runs from "2" to "16" and convert turns a
		// position back into a base by adding 2.
		for (int current = 0; current < 15; current++) {
			bases.add(String.valueOf(current + 2));
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, bases);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fromBaseSpinner.setAdapter(adapter);
		// Both spinners share one adapter. Only the source is preselected: position 8 is base 10,
		// and the target stays at position 0, base 2.
		toBaseSpinner.setAdapter(adapter);
		fromBaseSpinner.setSelection(8); //base-10

		return view;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		convert();
	}

	final void convert() {
		int inputBase;
		int outputBase;
		long value;
		try {
			inputBase = fromBaseSpinner.getSelectedItemPosition() + 2;
			outputBase = toBaseSpinner.getSelectedItemPosition() + 2;
			// parseLong accepts a leading sign and digits valid in the radix; "ff" in base 16
			// gives 255, which toString writes as "11111111" in base 2. A value beyond a long's
			// range throws here.
			value = Long.parseLong(fromInput.getText().toString(), inputBase);
			toOutput.setText(Long.toString(value, outputBase));
		} catch (Exception e) {
			toOutput.setText("");
			// Empty input restores the neutral answer hint; any other failure, such as a digit not
			// allowed in the base, shows the error hint.
			if (TextUtils.isEmpty(fromInput.getText())) {
				toOutput.setHint(R.string.answer);
			} else {
				toOutput.setHint(R.string.error);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

	@Override
	public EditText[] getInputFields() {
		return new EditText[] { fromInput };
	}

	@Override
	public EditText[] getOutputFields() {
		return new EditText[] { toOutput };
	}

	@Override
	public int getKeyboardXml() {
		return R.xml.keyboard_base;
	}

	@Override
	public void clearInput() {
		fromInput.setText("");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.swapBtn:
				// The target position and result are read first, because a selection change calls
				// convert, which rewrites toOutput; the old result then becomes the new input.
				int toBasePosition = toBaseSpinner.getSelectedItemPosition();
				String resultText = toOutput.getText().toString();
				toBaseSpinner.setSelection(fromBaseSpinner.getSelectedItemPosition());
				fromBaseSpinner.setSelection(toBasePosition);
				fromInput.setText(resultText);
				break;
		}
	}

	@Override
	public CalculatorScreen getCalculatorType() {
		return CalculatorScreen.NUMERIC_BASE_CONVERTER;
	}
}
