/*
 * Robolectric tests walk the reader's path through the app: the splash picks table and column
 * names from the stored language and font, the preface counts down or is tapped into the menu, the
 * menu lists units and switches language, and a unit lays out its sections. The static helpers
 * chain together: splash stores the choice in shared preferences and runs SplashActivity,
 * nextStarted pops each activity the app launches from Robolectric's started-activity queue, and
 * openUnit builds Unit_1 from the intent the menu launched, since Robolectric only records
 * launches. Each test except the fragment one calls splash first, which leaves its choices in
 * static MyAudio fields that columns() reads back. Looper time is faked with idle and idleFor,
 * while the splash and preface-fragment threads get real waits through join and Thread.sleep.
 */
package com.welvodor.myanmarcompanieslaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The reading path: splash, preface, menu, a unit and its sections. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /** Waits up to ms for the next activity the app starts, running the main looper meanwhile. */
    static Intent nextStarted(long ms) throws InterruptedException {
        // Polls every 50 ms of real time, so ms = 1000 gives 21 checks at 0, 50, ... 1000, and ms
        // = 0 gives a single check followed by one 50 ms sleep before null is returned.
        for (long waited = 0; waited <= ms; waited += 50) {
            // Runs the tasks queued on the paused main looper first, so a launch that was posted
            // to it is recorded before the queue is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each launch is seen once
            // and a later call gets the next one.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // A real sleep, not looper time, lets threads outside the looper move on between
            // checks.
            Thread.sleep(50);
        }
        return null;
    }

    /** Stores the language choice and runs the splash, which sets the columns for it. */
    static Activity splash(String myanEng, String fontType) throws InterruptedException {
        MyUtilities utilities = new MyUtilities();
        utilities.storePreferenceKeyValue(RuntimeEnvironment.getApplication(), "MyanEng", myanEng);
        utilities.storePreferenceKeyValue(RuntimeEnvironment.getApplication(), "FontType", fontType);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // join waits up to 4 s of real time for splashThread; the launch it makes is then picked
        // up by nextStarted(0) after one looper idle.
        splash.splashThread.join(4000);
        Intent next = nextStarted(0);
        assertEquals(PrefaceContainer.class.getName(), next.getComponent().getClassName());
        // The splash must have finished itself as well as launched the preface.
        assertTrue(splash.isFinishing());
        return splash;
    }

    /**
     * Builds the activity with the given intent and runs it through setup(), from create to
     * resume.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The table, menu and text columns and the font prefix that SplashActivity set. */
    static String columns() {
        // Joins with spaces so one assertEquals checks all six in order, e.g. tbl_MainEng 8 9 10 5
        // eng_ for English: table, three menu columns, text column, font prefix.
        return MyAudio.MainTable + " " + MyAudio.menu_col_2 + " " + MyAudio.menu_col_3 + " " + MyAudio.menu_col_4
                + " " + MyAudio.main_col + " " + MyAudio.RenderFontPrefix;
    }

    @Test
    public void splashSetsColumnsForEachLanguageAndMovesOn() throws Exception {
        Activity activity = splash("", "");
        assertEquals("v 1.0", ((TextView) activity.findViewById(R.id.txt_version)).getText().toString());
        assertNotNull(MyAudio.ZawGyiFont);
        // The three splash runs show the columns follow each stored choice: English takes menu
        // columns 8, 9, 10 with eng_, while Myanmar with Zawgyi takes 5, 6, 7, text column 6 and
        // zaw_.
        assertEquals("tbl_MainMyan 2 3 4 5 uni_", columns());
        splash("Eng", "Zawgyi");
        assertEquals("tbl_MainEng 8 9 10 5 eng_", columns());
        splash("Myan", "Zawgyi");
        assertEquals("tbl_MainMyan 5 6 7 6 zaw_", columns());
    }

    @Test
    public void prefaceShowsUnitZeroInTheChosenLanguageAndCountsDown() throws Exception {
        splash("Eng", "");
        ActivityController<PrefaceContainer> controller = Robolectric.buildActivity(PrefaceContainer.class).setup();
        PrefaceContainer preface = controller.get();
        assertEquals("Sample Law Reader", preface.textview_1.getText().toString());
        assertEquals("Change the language in the menu options.", preface.textview_5.getText().toString());
        // The countdown label starts at 10; idleFor moves Robolectric's looper clock without
        // waiting, and after 2.5 s it reads 8, so two steps have run.
        assertEquals("10", preface.textview_6.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("8", preface.textview_6.getText().toString());
        // Another 8 s, 10.5 s in all, is enough for the preface to have launched the menu and
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(MenuMainActivity.class.getName(), nextStarted(0).getComponent().getClassName());
        assertTrue(preface.isFinishing());

        splash("Myan", "Zawgyi");
        preface = Robolectric.buildActivity(PrefaceContainer.class).setup().get();
        // Under the Myanmar choice the title is the escaped Myanmar string rather than the English
        // one.
        assertEquals("\u1025\u1015\u1031\u1012 \u1014\u1019\u1030\u1014\u102c", preface.textview_1.getText().toString());
        // A tap on the content launches the menu straight away, without waiting for the count.
        preface.contentLayout.performClick();
        assertEquals(MenuMainActivity.class.getName(), nextStarted(0).getComponent().getClassName());
        assertTrue(preface.isFinishing());
        // Advancing 11 s after the tap, longer than the whole count, shows the pending countdown
        // does not launch the menu a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(nextStarted(0));

        // Destroying a fresh preface before its count ends must also leave nothing launched 11 s
        // later.
        Robolectric.buildActivity(PrefaceContainer.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(nextStarted(0));
    }

    @Test
    public void menuListsUnitsOpensOneAndChangesLanguage() throws Exception {
        splash("Eng", "");
        MenuMainActivity menu = start(MenuMainActivity.class, null);
        ListView list = (ListView) menu.findViewById(R.id.list_units);
        // The English unit list has three rows; row 1 is inflated through the adapter to read its
        // chapter and title views.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Chapter 2", ((TextView) row.findViewById(R.id.row_chapter)).getText().toString());
        assertEquals("Formation of companies", ((TextView) row.findViewById(R.id.row_title)).getText().toString());
        // performItemClick gets no view, position 1 and id 1; the Unit_1 intent it launches
        // carries that row's number and texts as string extras.
        list.performItemClick(null, 1, 1);
        Intent unit = nextStarted(0);
        assertEquals(Unit_1.class.getName(), unit.getComponent().getClassName());
        // The extras are joined with | so one comparison covers all five; in English both
        // unit_eng_desc2 and unit_myan_desc hold chapter and title joined by -aaa-.
        assertEquals("2|Chapter 2|Formation of companies|Chapter 2-aaa-Formation of companies|Chapter 2-aaa-Formation of companies",
                unit.getStringExtra("unit_no") + "|" + unit.getStringExtra("unit_chap_items") + "|"
                        + unit.getStringExtra("unit_eng_desc") + "|" + unit.getStringExtra("unit_eng_desc2") + "|"
                        + unit.getStringExtra("unit_myan_desc"));

        // clickMenuItem takes the item id; id 3 stores Myan with Zawgyi and restarts
        // SplashActivity.
        shadowOf(menu).clickMenuItem(3);
        MyUtilities utilities = new MyUtilities();
        assertEquals("Myan", utilities.getPreferenceValue(menu, "MyanEng"));
        assertEquals("Zawgyi", utilities.getPreferenceValue(menu, "FontType"));
        Intent restart = nextStarted(0);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Flags are compared exactly, so the restart must set NEW_TASK and CLEAR_TASK and nothing
        // else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(menu.isFinishing());

        // The previous menu finished, so a fresh one is built for each remaining item.
        menu = start(MenuMainActivity.class, null);
        shadowOf(menu).clickMenuItem(1);
        assertEquals("Eng", utilities.getPreferenceValue(menu, "MyanEng"));
        // Removes the splash restart from the queue so the check after item 4 reads that item's
        // own launch.
        nextStarted(0);
        menu = start(MenuMainActivity.class, null);
        shadowOf(menu).clickMenuItem(2);
        assertEquals("Unicode", utilities.getPreferenceValue(menu, "FontType"));
        nextStarted(0);
        menu = start(MenuMainActivity.class, null);
        shadowOf(menu).clickMenuItem(4);
        // Item 4 opens InfomationForm on top of the menu, which stays open, unlike after the
        // language items.
        assertEquals(InfomationForm.class.getName(), nextStarted(0).getComponent().getClassName());
        assertTrue(!menu.isFinishing());
    }

    /** Opens the first unit from the menu, as a tap does. */
    static Unit_1 openUnit() throws Exception {
        MenuMainActivity menu = start(MenuMainActivity.class, null);
        ((ListView) menu.findViewById(R.id.list_units)).performItemClick(null, 0, 0);
        // The menu's launch is only recorded, so Unit_1 is built by hand from that intent; the
        // idle then runs any work queued on the looper during setup.
        Unit_1 unit = start(Unit_1.class, nextStarted(0));
        shadowOf(Looper.getMainLooper()).idle();
        return unit;
    }

    static int indent(Unit_1 unit, int row) {
        // Row views have id 1000 plus the row number and carry LinearLayout params whose left
        // margin is the row's indent; other params would fail the cast.
        return ((LinearLayout.LayoutParams) unit.findViewById(1000 + row).getLayoutParams()).leftMargin;
    }

    static TextView child(Unit_1 unit, int row, int index) {
        // Index 0 of a row is its label, such as (a), and index 1 its text, as the unit tests
        // below read them.
        return (TextView) ((LinearLayout) unit.findViewById(1000 + row)).getChildAt(index);
    }

    static void showAnswers() {
        // commit writes synchronously, so "1" is stored under LANGUAGE_SHOW_HIDE before openUnit
        // builds the unit; both tests that call this then expect the answer row checked by
        // assertAnswerRow.
        RuntimeEnvironment.getApplication().getSharedPreferences("MenuMainActivity", Context.MODE_PRIVATE).edit()
                .putString("LANGUAGE_SHOW_HIDE", "1").commit();
    }

    /** Row 3's answer row holds its label, its answer and the show_ans image. */
    static void assertAnswerRow(Unit_1 unit) {
        LinearLayout answers = (LinearLayout) unit.findViewById(1153);
        assertEquals(3, answers.getChildCount());
        // The answer row's first child repeats row 3's label, e.g. 1. in English, and its third
        // child carries id 1303.
        assertEquals(child(unit, 3, 0).getText().toString(), ((TextView) answers.getChildAt(0)).getText().toString());
        assertEquals(1303, answers.getChildAt(2).getId());
    }

    @Test
    public void englishUnitShowsTitleSectionsIndentsLabelsAndBanner() throws Exception {
        splash("Eng", "");
        showAnswers();
        Unit_1 unit = openUnit();
        assertAnswerRow(unit);
        // The unit's title is read from the action bar's custom view, not the default title.
        TextView title = (TextView) unit.getSupportActionBar().getCustomView().findViewById(R.id.title);
        assertEquals("Preliminary", title.getText().toString());
        LinearLayout sections = (LinearLayout) unit.findViewById(R.id.linearLayout1);
        // The first child of the section list is a block whose first TextView holds chapter and
        // title on two lines.
        assertEquals("Chapter 1\nPreliminary", ((TextView) ((LinearLayout) sections.getChildAt(0)).getChildAt(0)).getText().toString());
        // Left margins of rows 1 to 9 in order; e.g. row 5, labelled (a), sits at 60 and row 8 at
        // 175.
        assertEquals("0 0 35 35 60 75 15 175 0", indent(unit, 1) + " " + indent(unit, 2) + " " + indent(unit, 3) + " "
                + indent(unit, 4) + " " + indent(unit, 5) + " " + indent(unit, 6) + " " + indent(unit, 7) + " "
                + indent(unit, 8) + " " + indent(unit, 9));
        assertEquals("1.", child(unit, 3, 0).getText().toString());
        assertEquals("Section 1.1 of the sample text.", child(unit, 3, 1).getText().toString());
        // Row 4 is an empty layout: it keeps its indent but has no label or text.
        assertEquals(0, ((LinearLayout) unit.findViewById(1004)).getChildCount());
        assertEquals("(a)", child(unit, 5, 0).getText().toString());
        // Masking with HORIZONTAL_GRAVITY_MASK drops any vertical gravity bits, so only the
        // label's right or centred alignment is compared.
        assertEquals(Gravity.RIGHT, child(unit, 5, 0).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("(b)", child(unit, 7, 0).getText().toString());
        assertEquals(Gravity.CENTER_HORIZONTAL, child(unit, 7, 0).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Row 8's text keeps the blank line between its paragraphs.
        assertEquals("a level four item.\n\nIts second paragraph.", child(unit, 8, 1).getText().toString());
        View banner = unit.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // With Robolectric's default network the banner container is attached to its parent and
        // holds a MaxAdView as its first child.
        assertTrue(((LinearLayout) banner.getParent()).indexOfChild(banner) >= 0
                && ((android.view.ViewGroup) banner).getChildAt(0) instanceof MaxAdView);
    }

    @Test
    public void myanmarUnitUsesThePunctuationFragmentAndHidesTheBannerOffline() throws Exception {
        splash("Myan", "Unicode");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the unit is opened.
        shadowOf(cm).setActiveNetworkInfo(null);
        showAnswers();
        Unit_1 unit = openUnit();
        assertAnswerRow(unit);
        // Offline, the banner container is hidden and gets no ad view at all.
        assertEquals(View.GONE, unit.findViewById(R.id.banner_container).getVisibility());
        assertEquals(0, ((android.view.ViewGroup) unit.findViewById(R.id.banner_container)).getChildCount());
        // Under Myanmar the unit hosts PunctuationFragment in layout_id_2.
        assertTrue(unit.getFragmentManager().findFragmentById(R.id.layout_id_2) instanceof PunctuationFragment);
        LinearLayout sections = (LinearLayout) unit.findViewById(R.id.linearLayout1);
        assertEquals("\u1021\u1001\u1014\u103a\u1038 \u1041", ((TextView) ((LinearLayout) sections.getChildAt(0)).getChildAt(0)).getText().toString());
        // Indents of rows 3, 5, 7 and 8 match the English unit.
        assertEquals("35 60 15 175", indent(unit, 3) + " " + indent(unit, 5) + " " + indent(unit, 7) + " " + indent(unit, 8));
        assertEquals("(a)", child(unit, 5, 0).getText().toString());
        assertEquals("(b)", child(unit, 7, 0).getText().toString());
        // Unlike English, row 8's Myanmar text has its two lines joined by a single newline.
        assertEquals("\u1014\u1019\u1030\u1014\u102c \u1044\n\u1005\u102c\u101e\u102c\u1038 \u1044", child(unit, 8, 1).getText().toString());
    }

    @Test
    public void longClickCopiesOrEmailsTheSection() throws Exception {
        splash("Eng", "");
        Unit_1 unit = openUnit();
        // Long-clicking row 8's text opens a dialog whose item 0 copies and item 1 emails.
        child(unit, 8, 1).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) unit.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the row's label, a space, then its text, so (i) heads the paragraph.
        assertEquals("(i) a level four item.\n\nIts second paragraph.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied To Clipboard!", ShadowToast.getTextOfLatestToast());

        // A second long-click opens a new dialog, which getLatestAlertDialog returns for the email
        // choice.
        child(unit, 8, 1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent email = nextStarted(0);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // No address is set in the mailto: data; the subject is fixed and the text is the same as
        // the copied one.
        assertEquals("mailto:", email.getDataString());
        assertEquals("Myanmar Companies Law", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("(i) a level four item.\n\nIts second paragraph.", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void prefaceFragmentShowsThePrefaceAndOpensTheMenu() throws Exception {
        // A plain Activity hosts the fragment; commitNow attaches it at once, so its views can be
        // read straight after.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new PrefaceFragment()).commitNow();
        assertEquals("Law Reader", ((TextView) host.findViewById(R.id.tv_pre_1)).getText().toString());
        assertEquals(host.getString(R.string.preface_5), ((TextView) host.findViewById(R.id.tv_pre_5)).getText().toString());
        // nextStarted(1000) checks for about a second of real time and must find no launch yet,
        // then nextStarted(10000) waits up to 10 s for the menu.
        assertNull(nextStarted(1000));
        assertEquals(MenuMainActivity.class.getName(), nextStarted(10000).getComponent().getClassName());
        // Polls up to 1 s in 50 ms steps for the host to be finishing.
        for (int waited = 0; waited < 1000 && !host.isFinishing(); waited += 50) {
            Thread.sleep(50); // the menu's thread finishes the host just after starting the menu
        }
        assertTrue(host.isFinishing());
    }
}
