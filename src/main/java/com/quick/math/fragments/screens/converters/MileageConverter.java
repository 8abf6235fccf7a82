/*
 * Converts fuel economy among four fields with its own arithmetic, because L/100 km is the inverse
 * of km/L rather than a multiple of it. Each field's watcher reads the focused field and reduces
 * it to km per litre, then updateOthers writes every unfocused field from that value; a failure
 * clears them instead.
 */
package com.quick.math.fragments.screens.converters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quick.math.R;
import com.quick.math.callback.EditTextWatcher;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.base.ScreenFragment;

public class MileageConverter extends ScreenFragment{

	private EditText l100kmField;
	private EditText kmlField;
	private EditText mpgusField;
	private EditText mpgimpField;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.screen_converters_mileage, container, false);
		l100kmField = (EditText) view.findViewById(R.id.l100km);
		kmlField = (EditText) view.findViewById(R.id.kml);
		mpgusField = (EditText) view.findViewById(R.id.mpgus);
		mpgimpField = (EditText) view.findViewById(R.id.mpgimp);

		// Each field gets its own watcher, so any of the four can drive the rest.
		for (EditText input : getInputFields()) {
			input.addTextChangedListener(new MileageInputWatcher(input));
		}

		return view;
	}

	@Override
	public EditText[] getInputFields() {
		return new EditText[] { l100kmField, kmlField, mpgusField, mpgimpField };
	}

	@Override
	public EditText[] getOutputFields() {
		return new EditText[] { };
	}

	@Override
	public CalculatorScreen getCalculatorType() {
		return CalculatorScreen.MILEAGE_CONVERTER;
	}

	private class MileageInputWatcher extends EditTextWatcher {
		public MileageInputWatcher(EditText editText) {
			super(editText);
		}

		@Override
		public void onInputChanged(EditText editText) {
			// Setting text on the unfocused fields fires their watchers too; this check makes
			// those calls do nothing, so only the field being edited drives a conversion.
			if (editText.hasFocus()) {
				try {
					double currentValue = getNumberFormatter().parseEditText(editText);
					// The km/L field needs no step. For 5 L/100 km, 100 / 5 gives 20 km/L, which
					// the US field then shows as 20 × 2.35215 ≈ 47.04.
					switch (editText.getId()) {
						case R.id.l100km:
							currentValue = 100 / currentValue;
							break;
						case R.id.mpgus:
							currentValue = currentValue / 2.35215;
							break;
						case R.id.mpgimp:
							currentValue = currentValue / 2.82481;
							break;
					}
					updateOthers(currentValue);
				} catch (Exception exc) {
					clearOthers();
				}
			}
		}
	}

	/**
	 * The argument holds km per litre. For 10 km/L the fields get 10 L/100 km,
	 * 23.52 mpg (US) and 28.25 mpg (imperial).
	 */
	private void updateOthers(double kmPerLitre) {
		for (EditText field : getInputFields()) {
			if (!field.hasFocus()) {
				double otherValue;
				switch (field.getId()) {
					case R.id.kml:
						otherValue = kmPerLitre;
						break;
					case R.id.mpgus:
						otherValue = kmPerLitre * 2.35215;
						break;
					case R.id.mpgimp:
						otherValue = kmPerLitre * 2.82481;
						break;
					// The default branch covers the L/100 km field, the only id not listed.
					default:
						otherValue = 100 / kmPerLitre;
						break;
				}
				field.setText(getNumberFormatter().format(otherValue));
			}
		}
	}

	private void clearOthers() {
		for (EditText field : getInputFields()) {
			if (!field.hasFocus()) {
				field.setText("");
			}
		}
	}
}
