package com.quick.math.callback;

import com.quick.math.catalog.CalculatorCategory;
import com.quick.math.catalog.CalculatorScreen;

/**
 * Callback for history changes and for a selected screen.
 */
public interface HistoryListener {
    void onHistoryUpdated(CalculatorCategory calculatorCategory);

    void onScreenSelected(CalculatorScreen calculatorScreen);
}
