/*
 * Parses the Roman field and writes the number, formatted by the converter's number formatter,
 * into the Arabic field. It acts only while the Roman field has focus, so text that
 * ArabicToRomanWatcher writes into that field is not parsed back.
 */
package com.quick.math.fragments.screens.converters;

import android.text.TextUtils;
import android.widget.EditText;

import com.quick.math.callback.EditTextWatcher;

class RomanToArabicWatcher extends EditTextWatcher {

   final RomanNumeralsConverter converter;

   RomanToArabicWatcher(RomanNumeralsConverter converter, EditText editText) {
      super(editText);
      this.converter = converter;
   }

   @Override
   public void onInputChanged(EditText editText) {
      if (converter.romanInput.hasFocus()) {
         try {
            String romanText = converter.romanInput.getText().toString().replace(",", "");
            double arabicValue = converter.engine.toArabic(romanText);
            converter.arabicInput.setText(converter.getNumberFormatter().format(arabicValue));
            // An emptied Roman field clears the Arabic one, even if toArabic returned a value for
            // the empty string.
            if (TextUtils.isEmpty(converter.romanInput.getText())) {
               converter.arabicInput.setText("");
            }
         } catch (Exception e) {
            // Any parse or format failure also clears the Arabic field.
            converter.arabicInput.setText("");
         }
      }
   }

}
