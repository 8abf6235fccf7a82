/*
 * Hosts one calculator screen, taken from the launching Intent or from saved state, in a main
 * container, with a navigation fragment beside it on ten-inch tablets. A newly selected screen
 * replaces the screen fragment in place and updates the title and the stored screen, which
 * onSaveInstanceState keeps across recreation. The toolbar offers a clear action that asks for
 * confirmation before clearing the page, and back first hides the calculator keyboard if it is
 * shown.
 */
package com.quick.math.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.quick.math.R;
import com.quick.math.activities.base.QuickMathActivity;
import com.quick.math.catalog.CalculatorCategory;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.catalog.MaterialColor;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.fragments.navigation.NavigationFragment;
import com.quick.math.keyboard.KeyboardController;

import java.util.Random;

public class ScreenActivity extends QuickMathActivity
{
    private boolean isTablet;
    private CalculatorScreen screen;
    private Toolbar toolbar;
    private NavigationFragment sideNavigation;

    /**
     * Package-private so ClearPageListener can reach the fragment; it is kept pointing at the
     * fragment currently in the main container.
     */
    ScreenFragment screenFragment;

    @Override
    public void onScreenSelected(final CalculatorScreen screen)
    {
        super.onScreenSelected(screen);

        getSupportActionBar().setTitle(screen.getTitleRes());

        final FragmentTransaction ft=getFragmentManager().beginTransaction();
        // Assigning inside the replace call keeps screenFragment and the container in step; the
        // clear and back handlers read this field.
        ft.replace(R.id.main_container, screenFragment=screen.createScreen());
        ft.commit();

        this.screen=screen;
    }

    @Override
    protected void applyTheme(final CalculatorCategory category)
    {
        super.applyTheme(category);

        if (toolbar!=null)
            toolbar.setBackgroundColor(category.getColor().getShade(MaterialColor.ColorRole.NORMAL));
    }

    @Override
    protected boolean isBackConsumed()
    {
        boolean result=false;

        // A null controller, or a hidden keyboard, leaves the result false.
        final KeyboardController ctrl=screenFragment.getKeyboardController();

        if (ctrl!=null&&ctrl.isKeyboardShown())
        {
            ctrl.hideKeyboard();
            result=true;
        }

        return result;
    }

    @Override
    protected boolean isFullScreenAdEnabled()
    {
        // enabled in 75% of the cases
        return new Random().nextInt(100)<75;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        isTablet=isTenInchTablet();

        // A fresh launch reads the screen from the Intent extra set by MainActivity; after
        // recreation it comes from the bundle written in onSaveInstanceState, so a screen chosen
        // later in this activity survives rotation.
        screen=(CalculatorScreen)(savedInstanceState==null?getIntent().getSerializableExtra("screen"):savedInstanceState.getSerializable("screen"));
        setContentView(isTablet?R.layout.activity_screen_tablet:R.layout.activity_screen_phone);

        if (savedInstanceState==null)
        {
            final FragmentTransaction ft=getFragmentManager().beginTransaction();
            ft.add(R.id.main_container, screenFragment=screen.createScreen());

            // The side container exists only in the tablet layout, so the side navigation is added
            // only there, given the current screen as well as the section.
            if (isTablet)
                ft.add(R.id.side_container, sideNavigation=NavigationFragment.newInstance(getAppSettings().getCurrentSection(), screen));

            ft.commit();
        }
        else
        {
            // After recreation the restored fragments are looked up again; on a phone nothing sits
            // in a side container, so sideNavigation stays null.
            screenFragment=(ScreenFragment)getFragmentManager().findFragmentById(R.id.main_container);
            sideNavigation=(NavigationFragment)getFragmentManager().findFragmentById(R.id.side_container);
        }

        toolbar=(Toolbar)findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(screen.getTitleRes());

        if (isTablet)
            initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        boolean result=false;

        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                finish();
                showInterstitialAd();
                result=true;
                break;
            }
            case R.id.clear:
            {
                // An already clear page gets a single OK notice; otherwise the user must confirm,
                // and only the positive button clears through ClearPageListener.
                final boolean alreadyClear=screenFragment.isPageClear();
                final AlertDialog.Builder dlg=new AlertDialog.Builder(this, R.style.DialogTheme);

                dlg.setMessage(alreadyClear? R.string.page_already_clear: R.string.clear_page_confirmation);

                if (!alreadyClear)
                {
                    dlg.setNegativeButton(R.string.no_caps, null);
                    dlg.setPositiveButton(R.string.clear_caps, new ClearPageListener(this));
                }
                else
                    dlg.setPositiveButton(R.string.ok_caps, null);

                dlg.create().show();
                result=true;
                break;
            }
            default:
                result=super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved so onCreate restores the screen last selected, not just the one from the launching
        // Intent.
        outState.putSerializable("screen", screen);
    }
}
