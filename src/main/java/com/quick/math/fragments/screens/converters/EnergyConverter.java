/*
 * Provides BaseUnitConverter with eleven energy units for the energy layout, along with the layout
 * and the screen type. Calorie, foot-pound and watt-hour are defined once as scaled joules so that
 * their kilo forms can reuse them.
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

public class EnergyConverter extends BaseUnitConverter {

	/**
	 * One calorieUnit is 4.184 J, so the kcal entry is 4184 J; wattHourUnit is 3600 J, which makes
	 * kWh 3,600,000 J.
	 */
	private static final Unit<?> calorieUnit = SI.JOULE.times(4.184);
	private static final Unit<?> footPoundUnit = SI.JOULE.times(1.35581_7948_3314_003);
	private static final Unit<?> wattHourUnit = SI.JOULE.times(3600);

	public static final Map<Integer, Unit<?>> units;

	static {
		final Map<Integer, Unit<?>> tmpUnits = new HashMap<>();
		tmpUnits.put(R.id.mj, SI.MEGA(SI.JOULE));
		tmpUnits.put(R.id.kj, SI.KILO(SI.JOULE));
		tmpUnits.put(R.id.j, SI.JOULE);
		tmpUnits.put(R.id.erg, NonSI.ERG);
		tmpUnits.put(R.id.ev, NonSI.ELECTRON_VOLT);
		tmpUnits.put(R.id.kcal, SI.KILO(calorieUnit));
		tmpUnits.put(R.id.cal, calorieUnit);
		tmpUnits.put(R.id.ftlbf, footPoundUnit);
		tmpUnits.put(R.id.kwh, SI.KILO(wattHourUnit));
		tmpUnits.put(R.id.wh, wattHourUnit);
		// The BTU entry is a joule times a fixed factor, defined inline instead of as a field
		// because nothing else derives from it.
		tmpUnits.put(R.id.btu, SI.JOULE.times(1055.05585262));
		units = Collections.unmodifiableMap(tmpUnits);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.screen_converters_energy;
	}

	@Override
	protected Map<Integer, Unit<?>> getUnitMap() {
		return units;
	}

	@Override
	public CalculatorScreen getCalculatorType() {
		return CalculatorScreen.ENERGY_CONVERTER;
	}
}
