/*
 * Registers byte and bit units for the storage layout and passes them to BaseUnitConverter
 * together with the layout and the screen type. Each family has decimal units made with SI
 * prefixes and binary units made by chaining factors of 1024, so each binary field holds 1024
 * times the one before it.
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

public class DigitalStorageConverter extends BaseUnitConverter {

	/**
	 * These fields must stay above the static block, because static initializers run in source
	 * order and the block needs them already set. For example, 1 mebibyte is 1024 × 1024 =
	 * 1,048,576 bytes.
	 */
	private static final Unit<?> kibibyteUnit = NonSI.BYTE.times(1024);
	private static final Unit<?> mebibyteUnit = kibibyteUnit.times(1024);
	private static final Unit<?> gibibyteUnit = mebibyteUnit.times(1024);
	private static final Unit<?> tebibyteUnit = gibibyteUnit.times(1024);
	private static final Unit<?> pebibyteUnit = tebibyteUnit.times(1024);

	private static final Unit<?> kibibitUnit = SI.BIT.times(1024);
	private static final Unit<?> mebibitUnit = kibibitUnit.times(1024);
	private static final Unit<?> gibibitUnit = mebibitUnit.times(1024);
	private static final Unit<?> tebibitUnit = gibibitUnit.times(1024);
	private static final Unit<?> pebibitUnit = tebibitUnit.times(1024);

	public static final Map<Integer, Unit<?>> units;

	static {
		final Map<Integer, Unit<?>> tmpUnits = new HashMap<>();
		tmpUnits.put(R.id.bite, NonSI.BYTE);
		// SI prefixes are powers of 1000, so the megabyte is 1,000,000 bytes while mebibyteUnit is
		// 1,048,576; each such pair differs more as the prefixes grow, about 4.9% at this level.
		tmpUnits.put(R.id.kilobyte, SI.KILO(NonSI.BYTE));
		tmpUnits.put(R.id.kibibyte, kibibyteUnit);
		tmpUnits.put(R.id.megabyte, SI.MEGA(NonSI.BYTE));
		tmpUnits.put(R.id.mebibyte, mebibyteUnit);
		tmpUnits.put(R.id.gigabyte, SI.GIGA(NonSI.BYTE));
		tmpUnits.put(R.id.gibibyte, gibibyteUnit);
		tmpUnits.put(R.id.terabyte, SI.TERA(NonSI.BYTE));
		tmpUnits.put(R.id.tebibyte, tebibyteUnit);
		tmpUnits.put(R.id.petabyte, SI.PETA(NonSI.BYTE));
		tmpUnits.put(R.id.pebibyte, pebibyteUnit);

		// The bit family mirrors the byte family; in the library a byte is 8 bits, so 1 kilobyte
		// converts to 8 kilobits.
		tmpUnits.put(R.id.bit, SI.BIT);
		tmpUnits.put(R.id.kilobit, SI.KILO(SI.BIT));
		tmpUnits.put(R.id.kibibit, kibibitUnit);
		tmpUnits.put(R.id.megabit, SI.MEGA(SI.BIT));
		tmpUnits.put(R.id.mebibit, mebibitUnit);
		tmpUnits.put(R.id.gigabit, SI.GIGA(SI.BIT));
		tmpUnits.put(R.id.gibibit, gibibitUnit);
		tmpUnits.put(R.id.terabit, SI.TERA(SI.BIT));
		tmpUnits.put(R.id.tebibit, tebibitUnit);
		tmpUnits.put(R.id.petabit, SI.PETA(SI.BIT));
		tmpUnits.put(R.id.pebibit, pebibitUnit);

		units = Collections.unmodifiableMap(tmpUnits);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.screen_converters_digital_storage;
	}

	@Override
	protected Map<Integer, Unit<?>> getUnitMap() {
		return units;
	}

	@Override
	public CalculatorScreen getCalculatorType() {
		return CalculatorScreen.DIGITAL_STORAGE_CONVERTER;
	}
}
