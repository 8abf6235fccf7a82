/*
 * Lists four temperature scales for the temperature layout and gives them, with the layout and the
 * screen type, to BaseUnitConverter.
 */
package com.quick.math.fragments.screens.converters;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.screens.converters.base.BaseUnitConverter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class TemperatureConverter extends BaseUnitConverter {

	public static final Map<Integer, Unit<?>> units;

	static {
		final Map<Integer, Unit<?>> tmpUnits = new HashMap<>();
		// Celsius and Fahrenheit are offset scales, not pure multiples: 0 °C is 273.15 K and 32
		// °F, while Kelvin and Rankine both start at absolute zero.
		tmpUnits.put(R.id.celsius, SI.CELSIUS);
		tmpUnits.put(R.id.fahrenheit, NonSI.FAHRENHEIT);
		tmpUnits.put(R.id.kelvin, SI.KELVIN);
		tmpUnits.put(R.id.rankine, NonSI.RANKINE);
		units = Collections.unmodifiableMap(tmpUnits);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.screen_converters_temperature;
	}

	@Override
	protected Map<Integer, Unit<?>> getUnitMap() {
		return units;
	}

	@Override
	public CalculatorScreen getCalculatorType() {
		return CalculatorScreen.TEMPERATURE_CONVERTER;
	}
}
