/*
 * Home activity with a navigation drawer and a main container showing a navigation fragment for
 * the current section. On a fresh start it adds the drawer fragment and that navigation fragment;
 * choosing a section replaces the navigation fragment, while choosing a screen launches
 * ScreenActivity with the screen as an Intent extra. A custom drawer toggle links the toolbar home
 * button to the drawer and posts an event when the drawer opens, and an incoming event can close
 * it. Back presses close an open drawer first.
 */
package com.quick.math.activities;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.quick.math.R;
import com.quick.math.activities.base.QuickMathActivity;
import com.quick.math.calculator.CalculatorFragment;
import com.quick.math.catalog.CalculatorCategory;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.catalog.MaterialColor;
import com.quick.math.dialogs.NewAppDialog;
import com.quick.math.events.MessageEvent;
import com.quick.math.fragments.navigation.DrawerFragment;
import com.quick.math.fragments.navigation.NavigationFragment;
import com.quick.math.services.Analytics;

public class MainActivity extends QuickMathActivity
{
    /**
     * Null when the layout has no toolbar view; each use in this class sits behind that null
     * check.
     */
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    public void onScreenSelected(final CalculatorScreen screen)
    {
        super.onScreenSelected(screen);

        // The "screen" key must match the extra ScreenActivity reads in onCreate, where the value
        // is read back as a Serializable.
        final Intent screenIntent=new Intent(this, ScreenActivity.class);
        screenIntent.putExtra("screen", screen);
        startActivity(screenIntent);
    }

    @Override
    protected void applyTheme(final CalculatorCategory category)
    {
        super.applyTheme(category);

        if (toolbar!=null)
        {
            toolbar.setBackgroundColor(category.getColor().getShade(MaterialColor.ColorRole.NORMAL));
            // The all-calculators category shows the app name instead of its own title resource.
            getSupportActionBar().setTitle(category==CalculatorCategory.ALL_CALCULATORS?R.string.app_name:category.getTitleRes());
        }
    }

    @Override
    protected boolean isBackConsumed()
    {
        boolean result=false;

        // close the navigation drawer if it is open
        if (drawerLayout.isDrawerOpen(Gravity.LEFT))
        {
            drawerLayout.closeDrawers();
            result=true;
        }

        return result;
    }

    @Override
    public void onSectionSelected(final CalculatorCategory section)
    {
        super.onSectionSelected(section);

        // Replace swaps out whatever fragment the main container holds, so repeated section
        // changes never stack navigation fragments.
        final FragmentTransaction ft=getFragmentManager().beginTransaction();
        ft.replace(R.id.main_container, NavigationFragment.newInstance(section, null));
        ft.commit();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The toggle has to be told of configuration changes to keep its home icon in step, for
        // example after rotation.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);

        toolbar=(Toolbar)findViewById(R.id.toolbar);

        if (toolbar!=null)
        {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        drawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
        // Both content-description resources are the app name, so the open and closed states
        // announce the same text.
        drawerToggle=new DrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);

        // The shadow uses the same left edge that is checked when closing the drawer.
        drawerLayout.setDrawerShadow(R.drawable.shadow_drawer, Gravity.LEFT);
        // The toggle doubles as the drawer listener, which is how its onDrawerOpened override gets
        // called.
        drawerLayout.setDrawerListener(drawerToggle);

        // Fragments and calculator setup are created only on a fresh start; after recreation the
        // fragment manager restores the fragments itself, and adding them again would duplicate
        // them.
        if (savedInstanceState==null)
        {
            CalculatorFragment.CalculatorSetup.init();
            CalculatorFragment.CalculatorSetup.reset();

            final FragmentTransaction ft=getFragmentManager().beginTransaction();
            ft.add(R.id.drawer_container, new DrawerFragment());
            ft.add(R.id.main_container, NavigationFragment.newInstance(getAppSettings().getCurrentSection(), null));
            ft.commit();
        }

        initViews();

        // The new-app dialog appears only on a fresh start, on API 17 or newer, and only while the
        // setting that disables it is off.
        if (savedInstanceState==null&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1&&!getAppSettings().isNewAppDialogDisabled())
            new NewAppDialog().show(getFragmentManager(), null);
    }

    @Override
    public void onEventMainThread(final MessageEvent event)
    {
        super.onEventMainThread(event);

        switch (event.getType())
        {
            // request to close the navigation drawer
            case 201:
                drawerLayout.closeDrawers();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        // Starts true so an item the toggle handles, such as the home button, counts as handled
        // without asking the base class.
        boolean result=true;

        switch (item.getItemId())
        {
            default:
            {
                if (!drawerToggle.onOptionsItemSelected(item))
                    result=super.onOptionsItemSelected(item);

                break;
            }
        }

        return result;
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Syncing after restore makes the toggle icon match whether the drawer was left open.
        drawerToggle.syncState();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Analytics.getInstance().logScreen(getClass().getSimpleName());
    }

    /**
     * Drawer toggle that also posts a message on the default EventBus each time the drawer opens,
     * so other subscribers can react.
     */
    private class DrawerToggle extends ActionBarDrawerToggle
    {
        public DrawerToggle(final Activity activity, final DrawerLayout drawerLayout, final int openDrawerContentDescRes, final int closeDrawerContentDescRes)
        {
            super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        }

        @Override
        public void onDrawerOpened(final View drawerView)
        {
            super.onDrawerOpened(drawerView);
            // notify that the navigation drawer was opened
            de.greenrobot.event.EventBus.getDefault().post(new MessageEvent(202));
        }
    }
}
