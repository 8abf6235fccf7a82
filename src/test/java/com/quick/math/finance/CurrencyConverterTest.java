/*
 * Tests the currency converter screen under Robolectric against a local rates server. open either
 * starts the server on a port the system picks, or reserves a free port and closes it so nothing
 * listens there. It stores that address in the static CurrencyConverter.ratesAddress before
 * opening the screen, then waits until the update button is enabled. Whichever amount field has
 * focus drives the other one. stopServer shuts down any server a test started.
 */
package com.quick.math.finance;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quick.math.AppTestSupport;
import com.quick.math.R;
import com.quick.math.activities.ScreenActivity;
import com.quick.math.catalog.CalculatorScreen;
import com.quick.math.fragments.screens.finance.CurrencyConverter;
import com.quick.math.settings.Settings;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import ratesserver.RatesServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Currency converter against the rates server stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyConverterTest {

    /**
     * Stays null in tests that never start a server. A later open(false) leaves the first server
     * here, so stopServer still stops it.
     */
    private HttpServer server;
    private ScreenActivity a;

    /** Stops the rates server that the test started. */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Points the screen at the server, or at a closed port when there is none, and opens it. */
    private void open(boolean withServer) throws Exception {
        int port;
        if (withServer) {
            server = RatesServer.start(0);
            port = server.getAddress().getPort();
        }
        else {
            // Port 0 lets the system pick a free port. Closing the socket at the end of the block
            // leaves nothing listening there, so a download from it fails.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        CurrencyConverter.ratesAddress = "http://127.0.0.1:" + port + "/d/quotes.csv";
        a = AppTestSupport.openScreen(CalculatorScreen.CURRENCY_CONVERTER);
        awaitRates();
    }

    private Button button() {
        return (Button) a.findViewById(R.id.updateButton);
    }

    private EditText field(int id) {
        return (EditText) a.findViewById(id);
    }

    private void awaitRates() throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about 5 s), and idles the main looper each pass so
        // that results the download posts are delivered. The button is disabled while a download
        // runs, so enabled means the download has ended.
        for (int i = 0; i < 500 && !button().isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(button().isEnabled());
    }

    private void select(int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void convertsWithDownloadedRates() throws Exception {
        open(true);
        assertTrue(button().getText().toString().matches("Last update:\n\\d{4}-\\d\\d-\\d\\d - \\d\\d:\\d\\d"));
        // The server's rates are saved as USD pairs, so USD to EUR is 0.92 and USD to GBP is 0.8.
        assertTrue(Settings.getInstance().getCurrencyValues().startsWith("USDUSD,1.0;USDEUR,0.92;USDGBP,0.8;"));
        field(R.id.fromInput).requestFocus();
        field(R.id.fromInput).setText("100");
        // With both spinners at their first positions, 100 × 0.92 gives 92.
        assertEquals("92", field(R.id.toInput).getText().toString());
        select(R.id.fromSpinner, 1);
        select(R.id.toSpinner, 2);
        field(R.id.fromInput).setText("92");
        // The result matches a cross rate through USD: 92 / 0.92 × 0.8 = 80.
        assertEquals("80", field(R.id.toInput).getText().toString());
        field(R.id.toInput).requestFocus();
        field(R.id.toInput).setText("40");
        // Focusing the to field makes the from field the computed one: 40 / 0.8 × 0.92 = 46.
        assertEquals("46", field(R.id.fromInput).getText().toString());
    }

    @Test
    public void updateButtonDownloadsAndChosenCurrenciesAreRemembered() throws Exception {
        open(true);
        select(R.id.fromSpinner, 2);
        select(R.id.toSpinner, 3);
        button().performClick();
        assertFalse(button().isEnabled());
        assertEquals("Downloading rates…", button().getText().toString());
        awaitRates();
        // Pausing lets the screen store its spinner choices before it is opened again with no
        // server.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        open(false);
        assertEquals(2, ((Spinner) a.findViewById(R.id.fromSpinner)).getSelectedItemPosition());
        assertEquals(3, ((Spinner) a.findViewById(R.id.toSpinner)).getSelectedItemPosition());
    }

    @Test
    public void failedDownloadFallsBackToSavedRates() throws Exception {
        // The saved rates include an entry that is not a currency pair. Conversion still works
        // from the valid ones: 10 × 0.5 = 5.
        Settings.getInstance().setCurrencyValues("USDUSD,1;USDEUR,0.5;<html>;");
        Settings.getInstance().setCurrencyDate("2024-01-02 - 03:04");
        open(false);
        assertEquals("Last update:\n2024-01-02 - 03:04", button().getText().toString());
        field(R.id.fromInput).requestFocus();
        field(R.id.fromInput).setText("10");
        assertEquals("5", field(R.id.toInput).getText().toString());
    }

    @Test
    public void noServerAndNothingSavedShowsNeverAndBlank() throws Exception {
        open(false);
        // The download fails and no date is saved, so the button reads never and no conversion is
        // produced.
        assertEquals("Last update:\nnever", button().getText().toString());
        field(R.id.fromInput).requestFocus();
        field(R.id.fromInput).setText("10");
        assertEquals("", field(R.id.toInput).getText().toString());
    }
}
