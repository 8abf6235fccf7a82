/*
 * On the positive button, inverts the dialog's favorite flag: a screen shown as a favorite is
 * removed, and one that is not a favorite is added.
 */
package com.quick.math.dialogs;

import android.content.DialogInterface;

import com.quick.math.db.NavigationOperations;

class FavoriteConfirmListener implements DialogInterface.OnClickListener {
    final FavoriteDialog dialog;

    FavoriteConfirmListener(FavoriteDialog favoriteDialog) {
        this.dialog = favoriteDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        NavigationOperations.setFavorite(this.dialog.activity.getContentResolver(), this.dialog.entry, !this.dialog.favorite);
    }
}
