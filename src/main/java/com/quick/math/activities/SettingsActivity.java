/*
 * Settings screen for decimal places and unit system, with buttons to rate the app, send feedback
 * by email and remove ads. Views are themed and wired in onCreate, but their values are loaded in
 * onResume, so stored settings are shown again each time the screen returns. Listeners write
 * changes straight to the app settings: decimal places through DecimalChangeListener, units
 * through onCheckedChanged. The remove-ads row is hidden for pro users and follows ads-removal
 * events while the screen is open.
 */
package com.quick.math.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;
import com.quick.math.R;
import com.quick.math.activities.ads.BannerAdActivity;
import com.quick.math.catalog.CalculatorCategory;
import com.quick.math.catalog.MaterialColor;
import com.quick.math.events.MessageEvent;
import com.quick.math.services.ActivityResultManager;
import com.quick.math.services.Analytics;
import com.quick.math.util.UnitSystem;

public class SettingsActivity extends BannerAdActivity implements View.OnClickListener, RadioButton.OnCheckedChangeListener
{
    private RangeBar decimalRangeBar;
    private Toolbar toolbar;
    private View removeAdsLayout;
    /**
     * Read once in onCreate; its colour themes the toolbar, status bar and range bar.
     */
    private CalculatorCategory currentSection;

    protected TextView decimalLabel;
    protected RadioButton metricButton, imperialButton;
    protected Button rateButton, requestFeatureButton, translateButton, removeAdsButton;

    private void loadSettings()
    {
        final int decimals=getAppSettings().getDecimalPlaces();

        // Pin indexes start at zero, so 2 stored places put the pin at index 1, the reverse of
        // DecimalChangeListener's offset.
        decimalRangeBar.setSeekPinByIndex(decimals- 1);
        showDecimalPlaces(decimals);

        // Any system other than metric checks the imperial button.
        if (getAppSettings().getUnitSystem()==UnitSystem.METRIC)
            metricButton.setChecked(true);
        else
            imperialButton.setChecked(true);
    }

    final void showDecimalPlaces(final int decimalPlaces)
    {
        decimalLabel.setText(getString(R.string.decimal_places)+": "+decimalPlaces);
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
    {
        // Unchecking calls are ignored, so only the newly checked button writes a unit system.
        if (isChecked)
        {
            final UnitSystem system=buttonView.getId()==R.id.metricBtn? UnitSystem.METRIC: UnitSystem.IMPERIAL;
            getAppSettings().setUnitSystem(system);
        }
    }

    @Override
    public void onClick(final View v)
    {
        final int id=v.getId();

        switch (id)
        {
            case R.id.removeAdsBtn:
                ActivityResultManager.getInstance().removeAds(this);
                break;
            case R.id.rateBtn:
            {
                // The market URI carries this app's package name, so the store opens on this app's
                // listing.
                final Uri uri=Uri.parse("market://details?id="+getPackageName());
                final Intent intent=new Intent(Intent.ACTION_VIEW, uri);
                final PackageManager manager=getPackageManager();

                // The intent starts only if some activity can handle it; otherwise the tap does
                // nothing rather than throwing ActivityNotFoundException.
                if (manager.queryIntentActivities(intent, 0).size()>0)
                    startActivity(intent);

                break;
            }
            // Both feedback buttons share one email intent; the second part of the subject and the
            // extra body text depend on which was tapped.
            case R.id.requestFeatureBtn:
            case R.id.translateBtn:
            {
                final Intent intent=new Intent(Intent.ACTION_SEND);

                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+" - "+getString(id==R.id.requestFeatureBtn?R.string.request_a_feature:R.string.translate_app));

                if (id==R.id.translateBtn)
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.translate_app_description)+" ");

                PackageManager pm=getPackageManager();

                // As with rating, the email intent is sent only when an app can receive it, so
                // with none installed the click has no effect.
                if (pm.queryIntentActivities(intent, 0).size()>0)
                    startActivity(intent);

                break;
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        currentSection=getAppSettings().getCurrentSection();

        toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(currentSection.getColor().getShade(MaterialColor.ColorRole.NORMAL));

        // Status bar colouring needs API 21 or later, so older devices keep the default colour.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(currentSection.getColor().getShade(MaterialColor.ColorRole.DARK));

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(CalculatorCategory.SETTINGS.getTitleRes());

        decimalRangeBar=(RangeBar)findViewById(R.id.decimalRangeBar);
        decimalRangeBar.setConnectingLineColor(currentSection.getColor().getShade(MaterialColor.ColorRole.DARK));
        decimalRangeBar.setPinColor(currentSection.getColor().getShade(MaterialColor.ColorRole.DARK));
        decimalRangeBar.setSelectorColor(currentSection.getColor().getShade(MaterialColor.ColorRole.DARK));
        // Each pin move saves straight to the settings and updates the label through
        // showDecimalPlaces.
        decimalRangeBar.setOnRangeBarChangeListener(new DecimalChangeListener(this));
        decimalLabel=(TextView)findViewById(R.id.decimalLabel);
        metricButton=(RadioButton)findViewById(R.id.metricBtn);
        imperialButton=(RadioButton)findViewById(R.id.imperialBtn);
        rateButton=(Button)findViewById(R.id.rateBtn);
        requestFeatureButton=(Button)findViewById(R.id.requestFeatureBtn);
        translateButton=(Button)findViewById(R.id.translateBtn);
        removeAdsButton=(Button)findViewById(R.id.removeAdsBtn);

        metricButton.setOnCheckedChangeListener(this);
        imperialButton.setOnCheckedChangeListener(this);
        rateButton.setOnClickListener(this);
        requestFeatureButton.setOnClickListener(this);
        translateButton.setOnClickListener(this);
        removeAdsButton.setOnClickListener(this);

        removeAdsLayout=findViewById(R.id.removeAdsLayout);
        // Pro users never see the remove-ads row; the ads-removal event handled below updates it
        // while this screen is open.
        removeAdsLayout.setVisibility(getAppSettings().isPro()?View.GONE:View.VISIBLE);
    }

    @Override
    public void onEventMainThread(final MessageEvent event)
    {
        super.onEventMainThread(event);

        switch (event.getType())
        {
            // ads removal state changed
            case 103:
            {
                // The payload is read as a Boolean telling whether ads are now removed; true hides
                // the row.
                final boolean removed=(Boolean)event.getPayload();
                removeAdsLayout.setVisibility(removed?View.GONE:View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        boolean result=false;

        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                // Home only finishes, returning to whichever activity opened settings.
                finish();
                result=true;
                break;
            }
            default:
                result=super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on each resume, so values changed elsewhere show when the screen returns; checking
        // a radio button here can fire onCheckedChanged, which stores the same unit system again.
        loadSettings();
        Analytics.getInstance().logScreen(getClass().getSimpleName());
    }
}
