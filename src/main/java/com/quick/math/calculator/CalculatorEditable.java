package com.quick.math.calculator;

import android.text.SpannableStringBuilder;

/**
 * The formula text. Typed symbols are shown localized; while the text still is a shown result, a
 * number or function starts a new formula and an operator goes on from the result.
 */
public class CalculatorEditable extends SpannableStringBuilder {
    final SymbolLocalizer tokenizer;
    boolean isEdited;

    public CalculatorEditable(CharSequence charSequence, SymbolLocalizer symbolLocalizer, boolean z) {
        super(charSequence);
        this.tokenizer = symbolLocalizer;
        this.isEdited = z;
    }

    @Override // android.text.SpannableStringBuilder, android.text.Editable
    public SpannableStringBuilder replace(int i, int i2, CharSequence charSequence, int i3, int i4) {
        // A hardware '*' becomes ×, '-' becomes −.
        String str = this.tokenizer.toLocalized(charSequence.subSequence(i3, i4).toString());
        if (!this.isEdited && str.length() > 0 && "+-*/".indexOf(this.tokenizer.toInternal(str).charAt(0)) < 0) {
            i = 0;
            i2 = length();
        }
        // Only the first change after a result can replace it.
        this.isEdited = true;
        return super.replace(i, i2, str, 0, str.length());
    }
}
