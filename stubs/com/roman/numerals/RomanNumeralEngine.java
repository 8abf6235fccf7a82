// Stand-in for the com.roman.numerals engine: 1..9999, thousands written as repeated M.
package com.roman.numerals;

public class RomanNumeralEngine {

    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] SYMBOLS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    /**
     * Throws IllegalArgumentException outside 1..9999.
     */
    public String toRoman(int number) {
        if (number < 1 || number > 9999) {
            throw new IllegalArgumentException("Out of range: " + number);
        }
        StringBuilder roman = new StringBuilder();
        for (int i = 0; i < VALUES.length; i++) {
            for (; number >= VALUES[i]; number -= VALUES[i]) {
                roman.append(SYMBOLS[i]);
            }
        }
        return roman.toString();
    }

    /**
     * A symbol before a larger one is subtracted; "" gives 0. Throws IllegalArgumentException on
     * any character other than I V X L C D M.
     */
    public int toArabic(String roman) {
        int total = 0;
        int max = 0;
        for (int i = roman.length() - 1; i >= 0; i--) {
            int symbol = "IVXLCDM".indexOf(roman.charAt(i));
            if (symbol < 0) {
                throw new IllegalArgumentException("Not a roman numeral: " + roman);
            }
            int value = new int[] {1, 5, 10, 50, 100, 500, 1000}[symbol];
            if (value < max) {
                total -= value;
            } else {
                total += value;
                max = value;
            }
        }
        return total;
    }
}
