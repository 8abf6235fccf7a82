/*
 * Builds a non-cancelable prompt suggesting another app. The positive button opens the app's store
 * page, and the negative button responds only to a long press, which is set up once the dialog is
 * shown. Opening the store first tries a market: intent and falls back to the web store URL; a
 * failure of the fallback is silently ignored.
 */
package com.quick.math.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.quick.math.R;

public class NewAppDialog extends DialogFragment {
    @SuppressLint({"InlinedApi"})
    public void openMarket(String packageName) {
        try {
            Activity activity = getActivity();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            // NO_HISTORY keeps the store screen out of the back stack, and MULTIPLE_TASK with
            // NEW_DOCUMENT opens it in a separate task.
            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT));
        } catch (Exception e) {
            openWebUrl("https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public void openWebUrl(String url) {
        try {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.new_app_title).setMessage(R.string.new_app_description).setPositiveButton(R.string.new_app_positive, new NewAppPositiveListener(this)).setNegativeButton(R.string.new_app_negative, null).create();
        // Turning off both back-button cancel and outside-touch cancel leaves the buttons as the
        // only way to close the dialog.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new NewAppShowListener(this));
        return dialog;
    }
}
