/*
 * Converts expression text between internal symbols (ASCII digits, the decimal point, three
 * operators, five function names and Infinity) and display strings read from the app's resources.
 * The constructor fills the table once, and each direction applies one plain string replace per
 * entry.
 */
package com.quick.math.calculator;

import android.content.Context;

import com.quick.math.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps between the internal expression symbols and their localized display strings.
 */
public class SymbolLocalizer {
    /**
     * Keys are internal symbols and values are their localized strings; a HashMap has no fixed
     * iteration order, so the replacements run in an unspecified order.
     */
    private final Map<String, String> symbols = new HashMap<>();

    public SymbolLocalizer(Context context) {
        this.symbols.put(".", context.getString(R.string.dec_point));
        this.symbols.put("0", context.getString(R.string.digit_0));
        this.symbols.put("1", context.getString(R.string.digit_1));
        this.symbols.put("2", context.getString(R.string.digit_2));
        this.symbols.put("3", context.getString(R.string.digit_3));
        this.symbols.put("4", context.getString(R.string.digit_4));
        this.symbols.put("5", context.getString(R.string.digit_5));
        this.symbols.put("6", context.getString(R.string.digit_6));
        this.symbols.put("7", context.getString(R.string.digit_7));
        this.symbols.put("8", context.getString(R.string.digit_8));
        this.symbols.put("9", context.getString(R.string.digit_9));
        this.symbols.put("/", context.getString(R.string.op_div));
        this.symbols.put("*", context.getString(R.string.op_mul));
        this.symbols.put("-", context.getString(R.string.op_sub));
        this.symbols.put("cos", context.getString(R.string.fun_cos));
        this.symbols.put("ln", context.getString(R.string.fun_ln));
        this.symbols.put("log", context.getString(R.string.fun_log));
        this.symbols.put("sin", context.getString(R.string.fun_sin));
        this.symbols.put("tan", context.getString(R.string.fun_tan));
        this.symbols.put("Infinity", context.getString(R.string.inf));
    }

    /**
     * Replaces every occurrence of each localized value with its internal key, one entry at a
     * time; for example, if the dec_point resource were ",", then "1,5" would become "1.5".
     */
    public String toInternal(String text) {
        for (Map.Entry<String, String> entry : this.symbols.entrySet()) {
            text = text.replace(entry.getValue(), entry.getKey());
        }
        return text;
    }

    /**
     * The reverse of toInternal: each internal key is replaced by its resource text, so "cos"
     * becomes the fun_cos string and "Infinity" becomes the inf string.
     */
    public String toLocalized(String text) {
        for (Map.Entry<String, String> entry : this.symbols.entrySet()) {
            text = text.replace(entry.getKey(), entry.getValue());
        }
        return text;
    }
}
