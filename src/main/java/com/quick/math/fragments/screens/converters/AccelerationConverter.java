/*
 * Maps four acceleration units to view ids and hands them, with a layout id and a screen type, to
 * BaseUnitConverter, which does the converting. The map is built once in the static block and is
 * shared by every instance.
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

public class AccelerationConverter extends BaseUnitConverter {

	public static final Map<Integer, Unit<?>> units;

	static {
		final Map<Integer, Unit<?>> tmpUnits = new HashMap<>();
		tmpUnits.put(R.id.mpsqs, SI.METERS_PER_SQUARE_SECOND);
		tmpUnits.put(R.id.fpsqs, NonSI.FOOT.divide(SI.SECOND.pow(2)));
		// NonSI.G is standard gravity, so 1 g here converts to about 9.81 m/s².
		tmpUnits.put(R.id.g, NonSI.G);
		tmpUnits.put(R.id.cmpsqs, SI.CENTI(SI.METER).divide(SI.SECOND.pow(2)));
		units = Collections.unmodifiableMap(tmpUnits);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.screen_converters_acceleration;
	}

	@Override
	protected Map<Integer, Unit<?>> getUnitMap() {
		return units;
	}

	@Override
	public CalculatorScreen getCalculatorType() {
		return CalculatorScreen.ACCELERATION_CONVERTER;
	}
}
