/*
 * Holds two pieces for calculator input and output. OperatorFixingEditable is an Editable, made
 * through its factory, that normalises operators and blocks some malformed keystrokes whenever its
 * text is replaced. NumberFormatter parses expression text into a Double, or null, and formats
 * Doubles with grouping, a set number of decimal places and a scientific fallback.
 * setDecimalPlaces builds the three DecimalFormats, and the constructor calls it before format can
 * be used.
 */
package com.quick.math.util;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.b.a.x;
import org.b.a.y;

public class NumberFormatter {

    public static class OperatorFixingEditable extends SpannableStringBuilder {

        /**
         * Parallel arrays: each character in ambiguousOperators is turned into the character at
         * the same index in replacementOperators, so '*' becomes '×' and '÷' becomes '/'.
         */
        private static final char[] ambiguousOperators = {'-', '*', '\u00f7'};
        private static final char[] replacementOperators = {'-', '\u00d7', '/'};

        /**
         * The three-argument replace that sanitize calls on super ends up in this five-argument
         * override. The flag sends such nested calls straight to super instead of sanitizing them
         * again.
         */
        private boolean replacing = false;

        public static class OperatorEditableFactory extends Editable.Factory {
            @Override
            public Editable newEditable(CharSequence source) {
                return new OperatorFixingEditable(source);
            }
        }

        private OperatorFixingEditable(CharSequence cs) {
            super(cs);
        }

        @Override
        public SpannableStringBuilder replace(int st, int en, CharSequence source, int start, int end) {
            if (!replacing) {
                try {
                    replacing = true;
                    String s = source.subSequence(start, end).toString();
                    return sanitize(st, en, s);
                } finally {
                    replacing = false;
                }
            } else {
                return super.replace(st, en, source, start, end);
            }
        }

        // Normalizes typed operators and rejects a second decimal point, a doubled minus
        // or a leading operator other than minus; a new operator replaces the ones before it.
        private SpannableStringBuilder sanitize(int st, int en, String s) {
            for (int i = ambiguousOperators.length - 1; i >= 0; i--) {
                s = s.replace(ambiguousOperators[i], replacementOperators[i]);
            }

            // Only single-character insertions are checked; pasted text of several characters only
            // gets the operator mapping.
            if (s.length() == 1) {
                char ch = s.charAt(0);
                // The character just before the insertion point, or 0 at the start of the text.
                char ch_old = st > 0 ? charAt(st - 1) : 0;
                if (ch == '.') {
                    int ix = st - 1;
                    // Walks back over the digits just before the cursor. If a '.' comes right
                    // before that run, the new point is dropped: typing '.' after "3.14" is
                    // rejected, but after "3.1+2" it is kept.
                    while (ix >= 0 && Character.isDigit(charAt(ix))) {
                        --ix;
                    }
                    if (ix >= 0) {
                        if (charAt(ix) == '.') {
                            return super.replace(st, en, "");
                        }
                    }
                } else {
                    if (ch == '-' && ch_old == '-') {
                        return super.replace(st, en, "");
                    }

                    if (isOperator(ch)) {
                        // Moves the start of the replaced range back over earlier operators so the
                        // new one overwrites them. A '-' after any operator except '+' is kept as
                        // a sign. Examples: "5×" then '+' gives "5+", "5×" then '-' gives "5×-",
                        // and "5+" then '-' gives "5-".
                        while (isOperator(ch_old) && ((ch != '-') || (ch_old == '+'))) {
                            --st;
                            ch_old = st > 0 ? charAt(st - 1) : 0;
                        }
                    }
                    // Once the range reaches the start, only '-' may begin the text; any other
                    // operator there is dropped.
                    if (st == 0 && isOperator(ch)) {
                        if (ch != '-') {
                            return super.replace(st, en, "");
                        }
                    }
                }
            }
            return super.replace(st, en, s);
        }
    }

    private DecimalFormat decimalFormat;
    private DecimalFormat preciseFormat;
    private DecimalFormat scientificFormat;

    public NumberFormatter(int decimalPlaces) {
        setDecimalPlaces(decimalPlaces);
    }

    /**
     * Counts plus, minus, '×', '÷', '/' and '*' as operators.
     */
    private static boolean isOperator(char ch) {
        return ("+-\u00D7\u00F7/*".indexOf(ch)) != -1;
    }

    public Double parseEditText(EditText editText) {
        // A null EditText gives null instead of a parse.
        return editText != null ? parse(editText.getText().toString()) : null;
    }

    public Double parse(String value) {
        Double result = null;

        // value must not be null. Grouping commas are removed first, and blank text gives null.
        String toParse = value.replace(",", "");

        if (!TextUtils.isEmpty(toParse.trim())) {
            int lastIndex = toParse.length();

            // Trailing operators are cut off before evaluation, so "1,200+3×" is evaluated as
            // "1200+3".
            while (lastIndex > 0 && isOperator(toParse.charAt(lastIndex - 1))) {
                toParse = toParse.substring(0, lastIndex - 1);
                --lastIndex;
            }

            try {
                result = new x().a(toParse);
            } catch (y e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * With 2 places, 1234.5 gives "1,234.5". Values of 1E9 or more are floored and shown in
     * scientific form. For 0.004, "0" (or "-0" for -0.004) is retried with four extra places,
     * giving "0.004". Values below 0.0001 are shown in scientific form. NaN gives an empty string.
     */
    public String format(Double value) {
        if (value == null) {
            return "";
        }

        // Zero, NaN and infinite values keep this String.valueOf form until the checks below.
        String formatted = String.valueOf(value);

        if (Math.abs(value) >= 1) {
            if (Math.abs(value) >= 1E9) {
                value = Math.floor(value);
                formatted = scientificFormat.format(value);
            }

            // After flooring, a value of 1E9 or more is still at least 1E9, so the scientific text
            // is kept.
            if (Math.abs(value) < 1E9) {
                formatted = decimalFormat.format(value);
            }
        } else if (Math.abs(value) < 1 && Math.abs(value) > 0) {
            if (Math.abs(value) >= 0.0001) {
                formatted = decimalFormat.format(value);

                if (formatted.equalsIgnoreCase("0") || formatted.equalsIgnoreCase("-0")) {
                    formatted = preciseFormat.format(value);
                }
            }

            if (Math.abs(value) < 0.0001) {
                formatted = scientificFormat.format(value);
            }
        }

        // Catches the String.valueOf forms of NaN and of plus or minus zero that neither branch
        // above replaced.
        if (formatted.equalsIgnoreCase("Nan")) {
            formatted = "";
        } else if (formatted.equalsIgnoreCase("0.0") || formatted.equalsIgnoreCase("-0.0")) {
            formatted = "0";
        }

        formatted = formatted.replace("Infinity", "\u221E");
        return formatted;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    public void setDecimalPlaces(int decimalPlaces) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        // The separators are fixed at '.' and ',' whatever the locale, which matches parse
        // removing commas.
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');

        StringBuilder decimalPlacesBuilder = new StringBuilder("###,###,###,###,###,###,###,###,###,###,###.");
        StringBuilder scientificDecimalPlacesBuilder = new StringBuilder("0.");

        // With 2 places the grouped pattern ends in ".##", meaning up to two optional fraction
        // digits, and the scientific pattern is "0.00E0".
        for (int i = 0; i < decimalPlaces; i++) {
            decimalPlacesBuilder.append("#");
            scientificDecimalPlacesBuilder.append("0");
        }

        scientificDecimalPlacesBuilder.append("E0");

        // decimalFormat must be built before the append below, because append changes the shared
        // builder; preciseFormat then allows four more optional places, six in total for 2.
        decimalFormat = new DecimalFormat(decimalPlacesBuilder.toString(), symbols);
        preciseFormat = new DecimalFormat(decimalPlacesBuilder.append("####").toString(), symbols);

        scientificFormat = new DecimalFormat(scientificDecimalPlacesBuilder.toString(), symbols);
    }

    public String formatWithoutCommas(Double value) {
        // Only the grouping commas are removed; the decimal point stays.
        return format(value).replace(",", "");
    }
}
