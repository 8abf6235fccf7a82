/*
 * Shows a confirmation dialog for one screen, worded by whether the screen is currently a
 * favorite. The positive button's listener reads these package-private fields to toggle that
 * state; the negative button only closes the dialog.
 */
package com.quick.math.dialogs;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.quick.math.R;
import com.quick.math.catalog.CalculatorScreen;

public class FavoriteDialog {
    Activity activity;
    CalculatorScreen entry;
    /**
     * Favorite status passed in at construction; it chooses both the message and the positive
     * button's label.
     */
    boolean favorite;

    public FavoriteDialog(Activity activity, CalculatorScreen calculatorScreen, boolean favorite) {
        this.activity = activity;
        this.entry = calculatorScreen;
        this.favorite = favorite;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.DialogTheme);
        builder.setTitle(this.entry.getTitleRes());
        builder.setMessage(this.favorite ? R.string.remove_from_favorites : R.string.add_to_favorites);
        builder.setNegativeButton(R.string.no_caps, null);
        builder.setPositiveButton(this.favorite ? R.string.remove_caps : R.string.add_caps, new FavoriteConfirmListener(this));
        builder.show();
    }
}
