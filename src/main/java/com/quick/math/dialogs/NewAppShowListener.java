/*
 * Styles the negative button once the dialog is on screen. This is done in onShow because
 * AlertDialog creates its buttons only when shown, so fetching the button earlier would return
 * null.
 */
package com.quick.math.dialogs;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

class NewAppShowListener implements DialogInterface.OnShowListener {
    final NewAppDialog dialog;

    NewAppShowListener(NewAppDialog newAppDialog) {
        this.dialog = newAppDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // the negative button is dimmed and only reacts to a long click
        View button = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_NEGATIVE);
        button.setAlpha(0.33f);
        button.setOnLongClickListener(new NewAppLongClickListener(this));
    }
}
