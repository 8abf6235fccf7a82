package com.quick.math.callback;

import com.quick.math.catalog.CalculatorCategory;
import com.quick.math.catalog.CalculatorScreen;

/**
 * Callback for a selected section and for a selected screen.
 */
public interface HistoryListener {
    void onSectionSelected(CalculatorCategory calculatorCategory);

    void onScreenSelected(CalculatorScreen calculatorScreen);
}
