/*
 * Dialog click handler that clears the page of the screen fragment held by the given
 * ScreenActivity, whatever button index it receives.
 */
package com.quick.math.activities;

import android.content.DialogInterface;

class ClearPageListener implements DialogInterface.OnClickListener
{
    final ScreenActivity screenActivity;

    ClearPageListener(final ScreenActivity screenActivity)
    {
        this.screenActivity=screenActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        screenActivity.screenFragment.clearPage();
    }
}
