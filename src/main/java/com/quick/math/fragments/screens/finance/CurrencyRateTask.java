/*
 * Downloads exchange-rate text on a background thread and applies it to a CurrencyConverter.
 * onPreExecute disables and relabels the converter's update button, doInBackground fetches the
 * first URL through fetchRates, and onPostExecute hands the string to applyRates on the UI thread.
 * A non-empty download is stored in settings with a timestamp; an empty one, which is also what
 * any failure yields, falls back to the stored rates and date. Either way the button is re-enabled
 * showing the update time, the rates are loaded, a conversion runs and ratesLoaded is set.
 */
package com.quick.math.fragments.screens.finance;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.quick.math.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

class CurrencyRateTask extends AsyncTask<String, Void, String> {

    final CurrencyConverter converter;

    CurrencyRateTask(CurrencyConverter converter) {
        this.converter = converter;
    }

    @Override
    protected String doInBackground(String... urls) {
        return fetchRates(urls);
    }

    protected String fetchRates(String... args) {
        String result = "";
        try {
            HttpGet request = new HttpGet(args[0]);
            // The same two-second limit applies to connecting and to waiting for data on the
            // socket.
            int timeout = 2000; // 2 seconds
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
            HttpConnectionParams.setSoTimeout(httpParams, timeout);
            HttpContext ctx = new BasicHttpContext();
            HttpClient client = new DefaultHttpClient(httpParams);
            HttpResponse resp = client.execute(request, ctx);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(resp.getEntity().getContent()));
            StringBuilder builder = new StringBuilder();
            String line;
            // Each line is followed by a semicolon, so a two-line body a and b gives a;b; while an
            // empty body leaves the result empty.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append(";");

            }
            reader.close();
            // Quotes and every =X are removed; for example a line "AB=X",2 becomes AB,2; in the
            // result.
            result = builder.toString().replace("\"", "").replace("=X", "");
        }
        catch (Exception e) {

        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        applyRates(result);
    }

    @Override
    protected void onPreExecute() {
        converter.updateButton.setEnabled(false);
        converter.updateButton.setText(converter.getResources().getString(
                R.string.downloading_currencies));
        converter.updateButton.setTextColor(converter.getResources().getColor(
                R.color.disabled_text_color));
    }

    protected void applyRates(String result) {
        // Returns before any resource lookup or settings access once the fragment is no longer
        // added, since those need it attached.
        if (!converter.isAdded()) {
            return;
        }
        String lastUpdateTime;
        if (!TextUtils.isEmpty(result)) {
            Calendar calendar = Calendar.getInstance();
            String date = String.valueOf(calendar.get(Calendar.YEAR)) + "-";
            // Calendar months are zero-based, hence the +1; each field below is padded to two
            // digits, so month 3 becomes 03 and minute 7 becomes 07.
            int month = calendar.get(Calendar.MONTH) + 1;
            if (month < 10) {
                date += "0";
            }
            date += String.valueOf(month) + "-";
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            if (dayOfMonth < 10) {
                date += "0";
            }
            date += String.valueOf(dayOfMonth) + " - ";
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            if (hourOfDay < 10) {
                date += "0";
            }
            date += String.valueOf(hourOfDay) + ":";
            int minute = calendar.get(Calendar.MINUTE);
            if (minute < 10) {
                date += "0";
            }
            date += String.valueOf(minute);
            lastUpdateTime = date;
            converter.getSettings().setCurrencyDate(lastUpdateTime);
            converter.getSettings().setCurrencyValues(result);
        }
        else {
            // result is replaced by the stored rates so loadRates below still gets data after a
            // failed download; with no stored date the label shows the never string.
            result = converter.getSettings().getCurrencyValues();
            lastUpdateTime = converter.getSettings().getCurrencyDate();
            if (TextUtils.isEmpty(lastUpdateTime)) {
                lastUpdateTime = converter.getString(R.string.never);
            }
        }
        converter.updateButton.setEnabled(true);
        converter.updateButton.setText(converter.getResources().getString(
                R.string.last_currency_update)
                + "\n" + lastUpdateTime);
        converter.updateButton.setTextColor(converter.getResources().getColor(
                R.color.primary_text_color));
        // Rates are loaded before convert runs, and ratesLoaded is set only after both.
        converter.loadRates(result);
        converter.convert();
        converter.ratesLoaded = true;
    }
}
