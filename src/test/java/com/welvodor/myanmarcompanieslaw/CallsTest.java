/*
 * Calls each helper directly under Robolectric, with no screen in between: both feed parsers, the
 * file download, MyAudio playback and network check, preferences, stream copying, InfomationForm's
 * file and typeface helpers, and ApiModelHelper. Tests that need the network start StubServer and
 * stop it in finally, so a failed assertion does not leave it running.
 */
package com.welvodor.myanmarcompanieslaw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Region;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.tracing.ApiModelHelper;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

/** The app's helpers, called directly. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    /**
     * The application Robolectric creates; the audio and network tests cast it to MyAudio, which
     * works only if that is the app's application class.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void myDomParserMapsEveryTagAndAccumulates() throws Exception {
        HttpServer server = StubServer.start(0);
        try {
            // The port is read back from the running server, so the URL matches whichever port it
            // bound.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/moreapps.xml";
            MyDOMParser parser = new MyDOMParser();
            RSSFeed feed = parser.parseXml(url, context);
            assertEquals(2, feed.getItemCount());
            RSSItem item = feed.getItem(0);
            // All eight fields joined with | give one assertion that reports every field at once;
            // the fields without getters are read directly.
            assertEquals("Sample Dictionary|A small word list to look words up offline.|http://localhost/images/dictionary.png|"
                    + "http://localhost/apps/dictionary|new|free|Mon, 07 Dec 2026 10:00:00|uni_",
                    item.getTitle() + "|" + item.getDescription() + "|" + item._image + "|" + item.getLink() + "|"
                            + item._status + "|" + item._freePro + "|" + item._date + "|" + item._font);
            // A second parse with the same parser gives 4 items, not 2: it keeps its feed and
            // appends to it.
            assertEquals(4, parser.parseXml(url, context).getItemCount());
        } finally {
            server.stop(0);
        }
        // After the server stops, a malformed URL still yields an empty feed rather than an
        // exception.
        assertEquals(0, new MyDOMParser().parseXml("not a url", context).getItemCount());
    }

    @Test
    public void offlineDomParserTakesTheImageFromTheDescription() {
        String xml = "<rss><channel>\n<item>\n  <title>T</title>\n"
                + "  <description>&lt;p&gt;Hi &lt;img src=\"a.png\"&gt;&lt;img src=\"b.png\"&gt;&lt;/p&gt;</description>\n"
                + "  <status>new</status>\n  <freePro>pro</freePro>\n  <renderFont>uni_</renderFont>\n"
                + "  <pubDate>Tue, 08 Dec 2026 +0000</pubDate>\n</item>\n</channel></rss>";
        // The description carries escaped HTML with two img tags, and only the first src, a.png,
        // becomes the image.
        RSSFeed feed = new OfflineDOMParser().parseXml(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), context);
        RSSItem item = feed.getItem(0);
        // The date loses its trailing +0000 offset.
        assertEquals("T a.png Tue, 08 Dec 2026", item.getTitle() + " " + item._image + " " + item._date);
        // The offline parser leaves status, freePro and font null even though the XML has those
        // tags.
        assertNull(item._status);
        assertNull(item._freePro);
        assertNull(item._font);
        // Input that is not XML gives an empty feed.
        assertEquals(0, new OfflineDOMParser().parseXml(new ByteArrayInputStream("no xml".getBytes()), context).getItemCount());
    }

    @Test
    public void downloadFromUrlReplacesTheFile() throws Exception {
        HttpServer server = StubServer.start(0);
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/moreapps.xml";
            byte[] feed = Files.readAllBytes(new File("stubs/moreapps.xml").toPath());
            File saved = new File(context.getFilesDir(), "apps.xml");
            try (FileOutputStream out = new FileOutputStream(saved)) {
                // The 20000 bytes already at the target let the equality below hold only if none
                // of the old content remains.
                out.write(new byte[20000]);
            }
            new MyDOMParser().DownloadFromUrl(url, "apps.xml", context);
            assertArrayEquals(feed, Files.readAllBytes(saved.toPath()));
            // With the file deleted, the second parser must create it.
            saved.delete();
            new OfflineDOMParser().DownloadFromUrl(url, "apps.xml", context);
            assertArrayEquals(feed, Files.readAllBytes(saved.toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void myAudioPlaysOneSoundAtATime() throws Exception {
        // Every source reports a 1000 ms duration and no preparation delay, so playback can start
        // at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MyAudio audio = (MyAudio) context;
        audio.methodStartingPlayback(R.drawable.show_ans);
        MediaPlayer first = audio.mp;
        assertTrue(first.isPlaying());
        audio.methodStartingPlayback(R.drawable.icon11);
        // Starting a second sound must release the first player, which Robolectric reports as END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(audio.mp.isPlaying());
        MediaPlayer second = audio.mp;
        audio.StopMyAudio();
        // StopMyAudio releases the current player and clears the mp field.
        assertNull(audio.mp);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void isNetworkAvailableSendsZeroWhenTheRequestCannotComplete() throws Exception {
        // -1 means no message yet; the handler copies msg.what into it.
        final int[] answer = {-1};
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer[0] = msg.what;
            }
        };
        ((MyAudio) context).isNetworkAvailable(handler, 200);
        // Sleeps and drains the main looper in 50 ms steps for at most 5 s, because the reply
        // arrives asynchronously.
        for (int waited = 0; answer[0] == -1 && waited < 5000; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, answer[0]);
    }

    @Test
    public void myUtilitiesReadsNetworkAndPreferences() {
        assertTrue(MyUtilities.isOnline(context));
        // Robolectric's default reports a connected network; removing the active network info
        // makes isOnline false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(MyUtilities.isOnline(context));
        MyUtilities utilities = new MyUtilities();
        // An unset key reads as an empty string, while TextSize reads 14 until a value is stored.
        assertEquals("", utilities.getPreferenceValue(context, "MyanEng"));
        assertEquals("14", utilities.getPreferenceValue(context, "TextSize"));
        utilities.storePreferenceKeyValue(context, "TextSize", "20");
        assertEquals("20", utilities.getPreferenceValue(context, "TextSize"));
    }

    @Test
    public void copyStreamCopiesPastItsBuffer() {
        byte[] data = new byte[5000];
        for (int i = 0; i < data.length; i++) {
            // The cast wraps every 256 values, so the data is a repeating byte pattern in which a
            // dropped or reordered chunk changes the result.
            data[i] = (byte) i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Utils.CopyStream(new ByteArrayInputStream(data), out);
        assertArrayEquals(data, out.toByteArray());
    }

    @Test
    public void informationFormFileAndTypeface() throws Exception {
        InfomationForm form = Robolectric.buildActivity(InfomationForm.class).get();
        form.deleteFile("test.txt");
        // With test.txt deleted, readFile returns an empty string; after writing through
        // getFileStream it returns the written text.
        assertEquals("", form.readFile());
        try (FileOutputStream out = form.getFileStream("test.txt")) {
            // Myanmar letters check that the text survives the UTF-8 round trip.
            out.write("\u1025\u1015\u1012\u1031 law".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("\u1025\u1015\u1012\u1031 law", form.readFile());
        Field typeFace = InfomationForm.class.getDeclaredField("typeFace");
        typeFace.setAccessible(true);
        // The static typeFace cache is cleared by reflection, so initTypeFace must load it again
        // rather than reuse an earlier value.
        typeFace.set(null, null);
        InfomationForm.initTypeFace(context);
        assertNotNull(typeFace.get(null));
    }

    @Test
    public void apiModelHelperGivesThePlatformObjects() {
        assertNotNull(ApiModelHelper.createPlaybackParams());
        View view = new View(context);
        Region region = new Region(0, 0, 10, 10);
        assertEquals(region, ApiModelHelper.createTouchDelegateInfo(Collections.singletonMap(region, view)).getRegionAt(0));
        // setup() takes the activity to the resumed state before its back dispatcher is compared.
        AppLovinFullscreenActivity activity = Robolectric.buildActivity(AppLovinFullscreenActivity.class).setup().get();
        assertSame(activity.getOnBackInvokedDispatcher(), ApiModelHelper.getOnBackInvokedDispatcher(activity));
        EditorInfo info = new EditorInfo();
        ApiModelHelper.setContentMimeTypes(info, new String[] {"image/png"});
        assertArrayEquals(new String[] {"image/png"}, info.contentMimeTypes);
    }
}
