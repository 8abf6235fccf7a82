/*
 * Lists five power units for the power layout and passes them, with the layout and the screen
 * type, to BaseUnitConverter. The map is built once when the class loads and is wrapped read-only.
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

public class PowerConverter extends BaseUnitConverter {

	public static final Map<Integer, Unit<?>> units;

	static {
		final Map<Integer, Unit<?>> tmpUnits = new HashMap<>();
		tmpUnits.put(R.id.mw, SI.MEGA(SI.WATT));
		tmpUnits.put(R.id.kw, SI.KILO(SI.WATT));
		tmpUnits.put(R.id.w, SI.WATT);
		// miw maps to milliwatts and mw to megawatts, a factor of 10^9 apart.
		tmpUnits.put(R.id.miw, SI.MILLI(SI.WATT));
		tmpUnits.put(R.id.hp, NonSI.HORSEPOWER);
		units = Collections.unmodifiableMap(tmpUnits);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.screen_converters_power;
	}

	@Override
	protected Map<Integer, Unit<?>> getUnitMap() {
		return units;
	}

	@Override
	public CalculatorScreen getCalculatorType() {
		return CalculatorScreen.POWER_CONVERTER;
	}
}
