/*
 * Maps each transfer-speed view id to a data-per-second unit and exposes the read-only map, screen
 * type and layout id to the base unit converter.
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

public class TransferSpeedConverter extends BaseUnitConverter {

   public static final Map units;

   static {
      Map temp = new HashMap();
      temp.put(R.id.bs, NonSI.BYTE.divide(SI.SECOND));
      // SI.KILO, MEGA, GIGA and TERA scale by powers of 1000, so R.id.kbs is 1000 bytes per
      // second, not 1024.
      temp.put(R.id.kbs, SI.KILO(NonSI.BYTE).divide(SI.SECOND));
      temp.put(R.id.mbs, SI.MEGA(NonSI.BYTE).divide(SI.SECOND));
      temp.put(R.id.gbs, SI.GIGA(NonSI.BYTE).divide(SI.SECOND));
      temp.put(R.id.tbs, SI.TERA(NonSI.BYTE).divide(SI.SECOND));
      // The bit rows use SI.BIT while the byte rows use NonSI.BYTE, so converting 1 R.id.bs to
      // R.id.bps gives 8.
      temp.put(R.id.bps, SI.BIT.divide(SI.SECOND));
      temp.put(R.id.kbps, SI.KILO(SI.BIT).divide(SI.SECOND));
      temp.put(R.id.mbps, SI.MEGA(SI.BIT).divide(SI.SECOND));
      temp.put(R.id.gbps, SI.GIGA(SI.BIT).divide(SI.SECOND));
      temp.put(R.id.tbps, SI.TERA(SI.BIT).divide(SI.SECOND));
      units = Collections.unmodifiableMap(temp);
   }

   @Override
   public CalculatorScreen getCalculatorType() {
      return CalculatorScreen.TRANSFER_SPEED_CONVERTER;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.screen_converters_transfer_speed;
   }

   @Override
   protected Map getUnitMap() {
      return units;
   }

}
