/*
 * Turns the Arabic field's integer into Roman text in the Roman field of the shared
 * RomanNumeralsConverter, acting only while the Arabic field has focus. RomanToArabicWatcher
 * likewise skips while the Roman field lacks focus, so this write does not echo back.
 */
package com.quick.math.fragments.screens.converters;

import android.widget.EditText;

import com.quick.math.R;
import com.quick.math.callback.EditTextWatcher;

class ArabicToRomanWatcher extends EditTextWatcher {

   final RomanNumeralsConverter converter;

   ArabicToRomanWatcher(RomanNumeralsConverter converter, EditText editText) {
      super(editText);
      this.converter = converter;
   }

   @Override
   public void onInputChanged(EditText editText) {
      if (converter.arabicInput.hasFocus()) {
         try {
            String result;
            int arabicNo = Integer.parseInt(converter.arabicInput.getText().toString());
            // Inputs of 10000 or more show the number_too_big message instead of a numeral.
            if (arabicNo < 10000) {
               result = converter.engine.toRoman(arabicNo);
            } else {
               result = converter.getString(R.string.number_too_big);
            }
            converter.romanInput.setText(result);
         } catch (Exception e) {
            converter.romanInput.setText("");
         }
      }
   }

}
