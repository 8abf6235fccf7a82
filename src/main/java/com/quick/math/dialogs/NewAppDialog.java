package com.quick.math.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.quick.math.R;

/**
 * Dialog that promotes another app's store page.
 */
public class NewAppDialog extends DialogFragment {
    @SuppressLint({"InlinedApi"})
    public void openMarket(String str) {
        try {
            Activity activity = getActivity();
            // The market scheme needs a store app to handle it.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + str));
            if (Build.VERSION.SDK_INT >= 21) {
            }
            // NO_HISTORY | MULTIPLE_TASK | NEW_DOCUMENT
            activity.startActivity(intent.addFlags(1208483840));
        } catch (Exception e) {
            // If no activity takes the market link, the web store page opens instead.
            openWebUrl("https://play.google.com/store/apps/details?id=" + str);
        }
    }

    /**
     * Failures are ignored, so a missing browser shows nothing.
     */
    public void openWebUrl(String str) {
        try {
            Activity activity = getActivity();
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (Exception e) {
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog create = new AlertDialog.Builder(getActivity()).setTitle(R.string.new_app_title).setMessage(R.string.new_app_description).setPositiveButton(R.string.new_app_positive, new NewAppPositiveListener(this)).setNegativeButton(R.string.new_app_negative, null).create();
        // Back and outside touches do not dismiss the dialog.
        setCancelable(false);
        create.setCanceledOnTouchOutside(false);
        // Buttons exist only after the dialog is shown, so they are styled in the show listener.
        create.setOnShowListener(new NewAppShowListener(this));
        return create;
    }
}
