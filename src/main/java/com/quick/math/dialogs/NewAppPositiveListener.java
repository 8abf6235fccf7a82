/*
 * The positive button opens the store page of the suggested app by its fixed package name.
 */
package com.quick.math.dialogs;

import android.content.DialogInterface;

class NewAppPositiveListener implements DialogInterface.OnClickListener {
    final NewAppDialog dialog;

    NewAppPositiveListener(NewAppDialog newAppDialog) {
        this.dialog = newAppDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.openMarket("all.in.one.calculator");
    }
}
