/*
 * Makes the formula text localize every insertion and, while isEdited is false, turn any insertion
 * that does not start with an operator into a replacement of the whole text. The first replace of
 * any kind sets isEdited, so later typing edits the text in place.
 */
package com.quick.math.calculator;

import android.text.SpannableStringBuilder;

/**
 * The formula text. Typed symbols are shown localized; while the text still is a shown result, a
 * number or function starts a new formula and an operator goes on from the result.
 */
public class CalculatorEditable extends SpannableStringBuilder {
    final SymbolLocalizer localizer;
    boolean isEdited;

    public CalculatorEditable(CharSequence text, SymbolLocalizer symbolLocalizer, boolean isEdited) {
        super(text);
        this.localizer = symbolLocalizer;
        this.isEdited = isEdited;
    }

    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence text, int textStart, int textEnd) {
        // A hardware '*' becomes ×, '-' becomes −.
        String localized = this.localizer.toLocalized(text.subSequence(textStart, textEnd).toString());
        // The operator test uses the internal form of the first inserted character. After a result
        // "12", typing "5" replaces everything with "5", while "+" gives "12+". An empty
        // insertion, as a delete makes, never widens the range.
        if (!this.isEdited && localized.length() > 0 && "+-*/".indexOf(this.localizer.toInternal(localized).charAt(0)) < 0) {
            start = 0;
            end = length();
        }
        // Only the first change after a result can replace it.
        this.isEdited = true;
        return super.replace(start, end, localized, 0, localized.length());
    }
}
