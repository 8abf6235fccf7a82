/*
 * Supplies BaseUnitConverter with eleven pressure units for the pressure layout, along with the
 * layout and the screen type. Several units are composed from base units instead of taken from
 * library constants.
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

public class PressureConverter extends BaseUnitConverter {

	public static final Map<Integer, Unit<?>> units;

	static {
		final Map<Integer, Unit<?>> tmpUnits = new HashMap<>();
		tmpUnits.put(R.id.mpa, SI.MEGA(SI.PASCAL));
		tmpUnits.put(R.id.kpa, SI.KILO(SI.PASCAL));
		tmpUnits.put(R.id.pa, SI.PASCAL);
		tmpUnits.put(R.id.bar, NonSI.BAR);
		// Pounds-force per square inch and per square foot differ by a factor of 144, the
		// inch-to-foot ratio squared.
		tmpUnits.put(R.id.psi, NonSI.POUND_FORCE.divide(NonSI.INCH.pow(2)));
		tmpUnits.put(R.id.psf, NonSI.POUND_FORCE.divide(NonSI.FOOT.pow(2)));
		tmpUnits.put(R.id.atm, NonSI.ATMOSPHERE);
		tmpUnits.put(R.id.mmhg, NonSI.MILLIMETER_OF_MERCURY);
		tmpUnits.put(R.id.inhg, NonSI.INCH_OF_MERCURY);
		// Torr is set as 1/760 atmosphere, so 1 atm converts to 760 torr; newtons per square metre
		// equal the pascal, so the nsqm and pa fields show the same number.
		tmpUnits.put(R.id.torr, NonSI.ATMOSPHERE.divide(760));
		tmpUnits.put(R.id.nsqm, SI.NEWTON.divide(SI.METER.pow(2)));
		units = Collections.unmodifiableMap(tmpUnits);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.screen_converters_pressure;
	}

	@Override
	protected Map<Integer, Unit<?>> getUnitMap() {
		return units;
	}

	@Override
	public CalculatorScreen getCalculatorType() {
		return CalculatorScreen.PRESSURE_CONVERTER;
	}
}
