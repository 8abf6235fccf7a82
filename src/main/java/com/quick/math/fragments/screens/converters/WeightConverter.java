/*
 * Provides the weight screen's units as a read-only map from view id to mass unit, built on SI
 * grams and NonSI pounds, and reports the screen type and layout id.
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

public class WeightConverter extends BaseUnitConverter {

   public static final Map units;

   static {
      Map temp = new HashMap();
      temp.put(R.id.mg, SI.MILLI(SI.GRAM));
      temp.put(R.id.cg, SI.CENTI(SI.GRAM));
      temp.put(R.id.g, SI.GRAM);
      temp.put(R.id.kg, SI.KILO(SI.GRAM));
      // Larger units scale a base unit: R.id.t is 1000 kg, and stone, shton and lton are 14, 2000
      // and 2240 pounds.
      temp.put(R.id.t, SI.KILO(SI.GRAM).times(1000));
      temp.put(R.id.oz, NonSI.OUNCE);
      temp.put(R.id.lbs, NonSI.POUND);
      temp.put(R.id.stone, NonSI.POUND.times(14));
      temp.put(R.id.shton, NonSI.POUND.times(2000));
      temp.put(R.id.lton, NonSI.POUND.times(2240));
      // Since units is public and static, the wrapper makes any put or remove through it throw.
      units = Collections.unmodifiableMap(temp);
   }

   @Override
   public CalculatorScreen getCalculatorType() {
      return CalculatorScreen.WEIGHT_CONVERTER;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.screen_converters_weight;
   }

   @Override
   protected Map getUnitMap() {
      return units;
   }

}
