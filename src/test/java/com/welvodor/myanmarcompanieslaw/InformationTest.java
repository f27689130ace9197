/*
 * Drives InfomationForm and the screens it opens through their views, with a local StubServer
 * answering both the web service and the feed. Before each test the server starts and the
 * webservice.url and moreapps.url properties point at it; afterwards both are cleared. Background
 * results reach the views only through the main looper, so waits sleep and idle it in 50 ms steps
 * up to a fixed limit.
 */
package com.welvodor.myanmarcompanieslaw;

import static com.welvodor.myanmarcompanieslaw.ReadingTest.nextStarted;
import static com.welvodor.myanmarcompanieslaw.ReadingTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** InfomationForm, its four screens and the two servers they talk to. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {
    HttpServer server;
    /**
     * Server address without a trailing slash; each path is appended with its own.
     */
    String base;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("webservice.url", base + "/service.asmx");
        System.setProperty("moreapps.url", base + "/moreapps.xml");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // System properties are JVM-wide, so leaving them set would carry into later tests.
        System.clearProperty("webservice.url");
        System.clearProperty("moreapps.url");
    }

    /** Runs the main looper until the view shows some text, while a background task works. */
    static String awaitText(TextView view) throws InterruptedException {
        // Stops at the first non-empty text or after 10 s; on timeout it returns the empty text
        // and the caller's assertion fails.
        for (int waited = 0; view.getText().length() == 0 && waited < 10000; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getText().toString();
    }

    @Test
    public void informationFormOpensEachScreen() throws Exception {
        InfomationForm form = start(InfomationForm.class, null);
        assertNotNull(((TextView) form.findViewById(R.id.textview_dear_cus)).getTypeface());
        int[] buttons = {R.id.btn_enter_code, R.id.btn_submit_internet, R.id.btn_submit_sms, R.id.btn_more_apps, R.id.btn_about_us};
        // Matched by index with buttons: each click must start the named screen, shown with its
        // SMSorInternet extra or null.
        String[] opened = {"EnterRegCode null", "RegistrationForm Internet", "RegistrationForm SMS", "AdvertiseSplash null", "AboutUs null"};
        for (int i = 0; i < buttons.length; i++) {
            form.findViewById(buttons[i]).performClick();
            Intent intent = nextStarted(0);
            // getShortClassName starts with a dot for classes in the app's package; substring(1)
            // drops it.
            assertEquals(opened[i], intent.getComponent().getShortClassName().substring(1) + " " + intent.getStringExtra("SMSorInternet"));
        }
        InfomationForm.PlaceholderFragment fragment = new InfomationForm.PlaceholderFragment();
        // Added without a container, the fragment still gets onCreateView, whose view must be a
        // FrameLayout.
        form.getSupportFragmentManager().beginTransaction().add(fragment, "main").commitNow();
        assertTrue(fragment.getView() instanceof FrameLayout);
    }

    @Test
    public void enterRegCodeStoresOnlyAGivenCode() {
        EnterRegCode screen = start(EnterRegCode.class, null);
        screen.findViewById(R.id.btn_save_code).performClick();
        assertEquals("Please enter the registration code.", ShadowToast.getTextOfLatestToast());
        // An empty field gives the toast and stores nothing.
        assertEquals("", new MyUtilities().getPreferenceValue(screen, "RegCode"));
        ((EditText) screen.findViewById(R.id.edit_reg_code)).setText("ABC-123");
        screen.findViewById(R.id.btn_save_code).performClick();
        assertEquals("ABC-123", new MyUtilities().getPreferenceValue(screen, "RegCode"));
        // A non-empty code is stored and also closes the screen.
        assertTrue(screen.isFinishing());
    }

    /**
     * Fills all four fields, passes the extra and clicks send; callers then read what was started
     * or shown.
     */
    static RegistrationForm registration(String smsOrInternet, String name) {
        RegistrationForm form = start(RegistrationForm.class, new Intent().putExtra("SMSorInternet", smsOrInternet));
        ((EditText) form.findViewById(R.id.edit_name)).setText(name);
        ((EditText) form.findViewById(R.id.edit_phone)).setText("0912345");
        ((EditText) form.findViewById(R.id.edit_email)).setText("a@b.example");
        ((EditText) form.findViewById(R.id.edit_serial)).setText("SN-1");
        form.findViewById(R.id.btn_send).performClick();
        return form;
    }

    @Test
    public void registrationSendsBySmsOrInternet() throws Exception {
        // A name of one space is empty after trimming, so nothing is started.
        registration("SMS", " ");
        assertEquals("Please enter your name.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(0));

        registration("SMS", "Aung");
        Intent sms = nextStarted(0);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals("Name: Aung\nPhone: 0912345\nEmail: a@b.example\nSerial No: SN-1", sms.getStringExtra("sms_body"));

        RegistrationForm form = registration("Internet", "Aung");
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog is already showing here, because onPreExecute runs on execute before the
        // background call.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertEquals("Submitting", shadowOf(progress).getTitle().toString());
        // The answer is the stub service's reply; onPostExecute writes it and cancels the dialog.
        assertEquals("Registration refused: this service registers no device.", awaitText((TextView) form.findViewById(R.id.txt_answer)));
        assertTrue(!progress.isShowing());
    }

    @Test
    public void webserviceCallReadsItsSettingAndReportsFailures() {
        assertEquals("Registration refused: this service registers no device.",
                new WebserviceCall().getConvertedWeight("Register", "Name: Aung"));
        // An unknown path makes the service answer 404, which comes back as the exception's text
        // rather than a thrown exception.
        System.setProperty("webservice.url", base + "/missing.asmx");
        assertEquals("java.io.IOException: HTTP request failed, HTTP status: 404",
                new WebserviceCall().getConvertedWeight("Register", "Name: Aung"));
        // With the server stopped the connection is refused, and the result starts with the
        // exception class.
        server.stop(0);
        System.setProperty("webservice.url", base + "/service.asmx");
        assertTrue(new WebserviceCall().getConvertedWeight("Register", "x").startsWith("java.net.ConnectException"));
    }

    @Test
    public void advertiseSplashListsTheFeedAndOpensALink() throws Exception {
        AdvertiseSplash screen = start(AdvertiseSplash.class, null);
        ListView list = (ListView) screen.findViewById(R.id.list_apps);
        // Waits for the adapter, which onPostExecute sets after parsing.
        for (int waited = 0; list.getAdapter() == null && waited < 10000; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Sample Calendar\nShows the months and public holidays.", list.getAdapter().getItem(1));
        // Tapping row 1 must open the link of feed item 1.
        list.performItemClick(null, 1, 1);
        Intent view = nextStarted(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/apps/calendar", view.getDataString());
    }

    @Test
    public void aboutUsShowsItsText() {
        AboutUs screen = start(AboutUs.class, null);
        // The about_us layout's root, the first child of the content frame, is the TextView
        // checked.
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.about_text), text.getText().toString());
    }
}
