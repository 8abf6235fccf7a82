package com.quick.math.fragments.screens.converters;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the women's spinner row on one shared index. Sync is by index, so rows must line up
 * across these spinners.
 */
class ShoeSizeWomenSpinnerSync implements AdapterView.OnItemSelectedListener {

   final ShoeSizeConverter converter;

   ShoeSizeWomenSpinnerSync(ShoeSizeConverter converter) {
      this.converter = converter;
   }

   // moves every spinner of the group to the selected position
   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      int selection = parent.getSelectedItemPosition();
      // Spinners already at that index do not change, so the chain of selection events stops.
      for (int i = 0; i < converter.womenSizeSpinners.length; i++) {
         converter.womenSizeSpinners[i].setSelection(selection);
      }
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }

}
