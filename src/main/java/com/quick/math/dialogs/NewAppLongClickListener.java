/*
 * A long press on the dialog's negative button stores a setting that disables the new-app dialog,
 * then dismisses the dialog and consumes the press.
 */
package com.quick.math.dialogs;

import android.view.View;

import com.quick.math.settings.Settings;

class NewAppLongClickListener implements View.OnLongClickListener {
    final NewAppShowListener showListener;

    NewAppLongClickListener(NewAppShowListener newAppShowListener) {
        this.showListener = newAppShowListener;
    }

    @Override
    public boolean onLongClick(View view) {
        Settings.getInstance().setNewAppDialogDisabled(true);
        this.showListener.dialog.dismiss();
        return true;
    }
}
