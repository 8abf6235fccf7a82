/*
 * Reruns NumericBaseConverter.convert on each input change, but only while the converter's
 * fromInput field has focus.
 */
package com.quick.math.fragments.screens.converters;

import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class NumericInputWatcher extends EditTextWatcher {

   final NumericBaseConverter converter;

   NumericInputWatcher(NumericBaseConverter converter, EditText editText) {
      super(editText);
      this.converter = converter;
   }

   @Override
   public void onInputChanged(EditText editText) {
      if (converter.fromInput.hasFocus()) {
         try {
            // Nothing is cleared on failure here, unlike the Roman watchers.
            converter.convert();
         } catch (Exception e) { // input that cannot be converted is ignored
         }
      }
   }

}
