/*
 * Builds the volume screen's read-only map from view id to volume unit. The map mixes metric cubes
 * and litres with fractions of the US and imperial gallons, and is returned with the screen type
 * and layout id.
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

public class VolumeConverter extends BaseUnitConverter {

   public static final Map units;

   static {
      Map temp = new HashMap();
      // Cubic units raise a length to the third power, so R.id.cbcm is one millionth of R.id.cbm.
      temp.put(R.id.cbcm, SI.CENTI(SI.METER).pow(3));
      temp.put(R.id.cbm, SI.METER.pow(3));
      temp.put(R.id.ml, SI.MILLI(NonSI.LITER));
      temp.put(R.id.dl, SI.DECI(NonSI.LITER));
      temp.put(R.id.l, NonSI.LITER);
      temp.put(R.id.cbin, NonSI.INCH.pow(3));
      temp.put(R.id.cbft, NonSI.FOOT.pow(3));
      temp.put(R.id.usgal, NonSI.GALLON_LIQUID_US);
      // Each US row divides the US liquid gallon by a fixed count: 4, 8, 16, 128, 256 and 768 for
      // usquart, uspint, uscup, usoz, ustbsp and ustsp.
      temp.put(R.id.usquart, NonSI.GALLON_LIQUID_US.divide(4));
      temp.put(R.id.uspint, NonSI.GALLON_LIQUID_US.divide(8));
      temp.put(R.id.uscup, NonSI.GALLON_LIQUID_US.divide(16));
      temp.put(R.id.usoz, NonSI.GALLON_LIQUID_US.divide(128));
      temp.put(R.id.ustbsp, NonSI.GALLON_LIQUID_US.divide(256));
      temp.put(R.id.ustsp, NonSI.GALLON_LIQUID_US.divide(768));
      temp.put(R.id.impgal, NonSI.GALLON_UK);
      // Imperial rows divide GALLON_UK the same way, with 160 for impoz, so 1 impgal converts to
      // 160 impoz.
      temp.put(R.id.impquart, NonSI.GALLON_UK.divide(4));
      temp.put(R.id.imppint, NonSI.GALLON_UK.divide(8));
      temp.put(R.id.impoz, NonSI.GALLON_UK.divide(160));
      temp.put(R.id.imptbsp, NonSI.GALLON_UK.divide(256));
      temp.put(R.id.imptsp, NonSI.GALLON_UK.divide(768));
      units = Collections.unmodifiableMap(temp);
   }

   @Override
   public CalculatorScreen getCalculatorType() {
      return CalculatorScreen.VOLUME_CONVERTER;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.screen_converters_volume;
   }

   @Override
   protected Map getUnitMap() {
      return units;
   }

}
