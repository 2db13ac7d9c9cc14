/*
 * Drives the app's sharing screens in Robolectric against a local stub server started on port 8765
 * and a freshly seeded local database. Before each test the database is seeded, the server is
 * started and a member is registered; the member's id then signs the direct HTTP calls that create
 * shared entries and comments. Each test sets up server state through the api helpers first, then
 * starts or follows a screen and waits on its views. Tests then check texts, dialogs, started
 * intents, server counters or database rows. The server must be running before any api call, and
 * it is stopped after each test so the next setup can bind the port again.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.CommentAdapter;
import app.adapter.WelmenixDetailAdapter;
import app.callbacks.ItemClickListener;
import app.db.helper.DbOpenHelper;
import app.db.helper.DbSeeder;
import app.util.SharedPrefs;

import com.lorrirex.zikirmatikpro.zikirmatikpro.AppTest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAyar;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylas;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylasDetay;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

import stubserver.ApiServer;

/** The sharing screens (jobs 4-11, 14 and 15 of the sharing issue) against the replacement server. */
public class ShareScreensTest extends AppTest {

    /**
     * Client id returned by the registration in the setup; share and comment send it as the
     * Authorization header, and some tests also store it in the app's preferences.
     */
    private String member;

    /**
     * Seeds the database before the server starts, then registers a member, so every test begins
     * with the same local data and one known member. The server must be up before the registration
     * call.
     */
    @Before
    public void server() throws Exception {
        new DbSeeder(RuntimeEnvironment.getApplication()).seedDatabase();
        // The port must match the host and port that api() builds its URLs from and that the
        // hand-built country icon URL uses.
        ApiServer.start(8765);
        // The registration reply is read as data[0].clientID; a reply of any other shape throws a
        // JSONException, and the test then fails during setup.
        member = new JSONObject(api("POST", "uye/ekle", "{}", "")).getJSONArray("data").getJSONObject(0).getString("clientID");
    }

    /**
     * Stops the stub after every test, so the next setup can start it on the same port again.
     */
    @After
    public void stopServer() {
        ApiServer.stop();
    }

    // ---- jobs ----

    /** Job 4: home's "Tümü" opens the country list; refresh re-requests it; Picasso loads the flag. */
    @Test
    public void countryListFromHomeAndRefresh() throws Exception {
        // One entry is shared before the screen opens, so the country list has exactly one
        // country, with a count of 1.
        share("Zikir 1");
        SyfAnasayfa home = start(SyfAnasayfa.class);
        home.findViewById(R.id.btnSyfAnaPayZkrTumu).performClick();
        // follow returns the activity that the click started; the cast only succeeds if the click
        // opened the country list.
        SyfWelmenixPaylas screen = (SyfWelmenixPaylas) follow(home);
        RecyclerView list = screen.findViewById(R.id.rvFrgZPayGenel);
        // Waiting for rows alone is not enough for reading texts, so the short idle lets the first
        // row bind before its views are read.
        await(() -> rows(list) > 0);
        idle(200);
        assertEquals(1, rows(list));
        assertEquals(screen.getString(R.string.msjKayitBulundu, "1"), text(screen, R.id.tvFrgZPayGenelMsj));
        View row = row(list, 0);
        // The row shows the country first and the language in brackets, while the shared-list
        // header checked elsewhere shows the language first.
        assertEquals("Türkiye ( Türkçe )", text(row, R.id.tvListWelmenixUlkeIconAdi));
        assertEquals(screen.getString(R.string.msjKayitBulundu, "1"), text(row, R.id.tvListWelmenixUlkeIconAck));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivListWelmenixUlkeIconDrm).getVisibility());
        awaitIcon(row.findViewById(R.id.ivListWelmenixUlkeIcon));

        share("Zikir 2");
        refresh(screen.findViewById(R.id.swpFrgZPayGenel));
        // The row count is 1 both before and after the second share, so the wait checks the count
        // text changing to 2; that is the only sign the refresh fetched again.
        await(() -> rows(list) > 0 && text(row(list, 0), R.id.tvListWelmenixUlkeIconAck)
                .equals(screen.getString(R.string.msjKayitBulundu, "2")));
        assertEquals(screen.getString(R.string.msjKayitBulundu, "2"), text(row(list, 0), R.id.tvListWelmenixUlkeIconAck));
    }

    /** Job 4: a server that does not answer brings the timeout prompt; "Bekle" waits on, "Vazgeç" gives up. */
    @Test
    public void countryListTimeoutPrompt() throws Exception {
        // The stub is stopped so that a socket which accepts connections but never replies can
        // take its port.
        ApiServer.stop();
        try (ServerSocket silent = new ServerSocket(8765, 50, java.net.InetAddress.getLoopbackAddress())) {
            // The accepted sockets are kept open, so the app's request stays connected but never
            // gets a reply, instead of failing fast.
            List<Socket> held = holdConnections(silent);
            SyfWelmenixPaylas screen = start(SyfWelmenixPaylas.class);
            // The idle spans encode the expected timing. The prompt must be up after 61 000. After
            // Bekle nothing shows at 30 000, and the prompt is back after 61 000 in total.
            idle(61000);
            // Dialog text is compared as title, " / ", message, the form that shown() returns.
            String prompt = screen.getString(R.string.uyrBilgi) + " / " + screen.getString(R.string.uyrSunucuBaglantiZamanAsimi);
            assertEquals(prompt, shown());
            // "Bekle" waits another minute, then asks again
            confirm(dialog());
            idle(30000);
            assertNull(dialog());
            idle(31000);
            assertEquals(prompt, shown());
            // Vazgeç gives up: the screen shows the could-not-fetch message and hides the list.
            cancel(dialog());
            idle(500);
            assertEquals(screen.getString(R.string.msjBilgiAlinamadi), text(screen, R.id.tvFrgZPayGenelMsj));
            assertEquals(View.GONE, screen.findViewById(R.id.rvFrgZPayGenel).getVisibility());
            // The held sockets are closed before try-with-resources closes the server socket. That
            // close makes the accept thread's blocking call throw, which ends the thread.
            for (Socket s : held) s.close();
        }
    }

    /** Job 5: a country row opens its shared list, 20 a page, the next page on scrolling to the end; refresh; a row opens the detail. */
    @Test
    public void countrySharedListPagingRefreshAndRow() throws Exception {
        // Twenty-five entries make two pages: 20 on the first load, then 5 when the end is
        // reached.
        for (int i = 1; i <= 25; i++) share("Zikir " + i);
        SyfWelmenixPaylas screen = start(SyfWelmenixPaylas.class);
        RecyclerView countries = screen.findViewById(R.id.rvFrgZPayGenel);
        await(() -> row(countries, 0) != null);
        // The country row opens the shared list inside the same activity, so the new list is found
        // on the same screen object.
        row(countries, 0).performClick();
        idle(300);
        RecyclerView list = screen.findViewById(R.id.rvFrgZPayDetay);
        await(() -> rows(list) == 20);
        idle(100);
        assertEquals(20, rows(list));
        assertEquals("Türkçe ( Türkiye )", text(screen, R.id.tvFrgZPayDetayBilgi));
        // The total text shows the server's count of 25 even though only the first 20 rows are
        // loaded.
        assertEquals(screen.getString(R.string.msjKayitBulundu, "25"), text(screen, R.id.tvFrgZPayDetayTopSayi));
        // Rows are newest first, so row 0 is the last entry shared.
        assertEquals("Zikir 25", text(row(list, 0), R.id.tvListWelmenixPayZikirlerAdi));
        awaitIcon(screen.findViewById(R.id.ivFrgZPayDetayIcon));

        NestedScrollView scroll = screen.findViewById(R.id.nsvFrgZPayDetay);
        // A y far past the content is clamped to the bottom, which reaches the end of the list and
        // triggers the next page.
        scroll.scrollTo(0, 100000);
        await(() -> rows(list) == 25);
        assertEquals(25, rows(list));
        idle(100);
        // The 25th row is the oldest entry, so the second page was appended after the first.
        assertEquals("Zikir 1", text(row(list, 24), R.id.tvListWelmenixPayZikirlerAdi));

        // Refresh drops back to the first page, 20 rows rather than 25, so it replaces the rows
        // instead of appending.
        refresh(screen.findViewById(R.id.swpFrgZPayDetay));
        await(() -> rows(list) == 20);
        assertEquals(20, rows(list));

        // Row 1 is the second newest entry. The expected id 24 holds when the stub numbers entries
        // 1 to 25 in share order.
        idle(400);
        row(list, 1).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SyfWelmenixPaylasDetay.class.getName(), next.getComponent().getClassName());
        assertEquals(24, next.getIntExtra("zkrID", 0));
    }

    /** Job 5: when the country's count is more than the server then has, a short and then an empty later page keep the rows shown. */
    @Test
    public void shortOrEmptyLaterPagesKeepTheRowsShown() throws Exception {
        // Only 30 entries exist, but the hand-built country claims 45, so after pages of 20 and 10
        // the screen still expects more.
        for (int i = 1; i <= 30; i++) share("Zikir " + i);
        SyfWelmenixPaylas screen = start(SyfWelmenixPaylas.class);
        HashMap<String, String> country = new HashMap<>();
        country.put("ulkeID", "1");
        country.put("ulkeAdi", "Türkiye");
        country.put("dil", "Türkçe");
        country.put("icon", "http://127.0.0.1:8765/icon/ulke/1.png");
        country.put("sayi", "45");
        // The country map is passed straight to the screen, instead of a row being clicked, so its
        // count can be set above what the server holds.
        screen.onEvent("detay", country);
        idle(300);
        RecyclerView list = screen.findViewById(R.id.rvFrgZPayDetay);
        NestedScrollView scroll = screen.findViewById(R.id.nsvFrgZPayDetay);
        await(() -> rows(list) == 20);
        idle(600);
        scroll.scrollTo(0, 100000);
        await(() -> rows(list) == 30);
        idle(600);
        assertEquals(30, rows(list));
        // Going to the top and back to the end makes a fresh end-of-list event. Thirty is less
        // than the claimed 45, so a third page is asked for, and it comes back empty.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        await(() -> text(screen, R.id.tvFrgZPayDetayMsj).equals(screen.getString(R.string.msjBilgiAlinamadi)));
        // After the empty page the message changes, but the 30 loaded rows stay visible and no
        // dialog appears.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(30, rows(list));
        assertNull(dialog());
    }

    /** Jobs 5 and 7: scrolling to the end again while the next page loads asks for that page once; no row shows twice. */
    @Test
    public void scrollingOnWhileAPageLoadsAsksForItOnce() throws Exception {
        // The first entry's id is kept so that comments can be attached to it.
        int id = share("Zikir 1");
        // Forty-five entries page as 20, 20 and 5. The 25 comments below page as 10, 10 and 5.
        for (int i = 2; i <= 45; i++) share("Zikir " + i);
        for (int i = 1; i <= 25; i++) comment(id, "Yorum " + i);
        SyfWelmenixPaylasDetay detail = detail(id);
        RecyclerView comments = detail.findViewById(R.id.rvFrgZkrPayDtyGenelYorum);
        await(() -> rows(comments) == 10);
        idle(100);
        NestedScrollView scroll = detail.findViewById(R.id.nsvFrgZkrPayDtyGenel);
        // Reaching the end, leaving it and reaching it again without waiting puts the second end
        // event inside the first page's load. Exactly 20 rows, not 30, shows that the page was
        // asked for once.
        scroll.scrollTo(0, 100000);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        await(() -> rows(comments) == 20);
        idle(600);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        // A real gap before the next end event loads the last page, 25 comments in all.
        await(() -> rows(comments) == 25);
        idle(600);
        // Every comment appears once, newest first. A page fetched twice would change the count or
        // break this order.
        for (int i = 0; i < 25; i++) assertEquals("Yorum " + (25 - i), text(row(comments, i), R.id.tvListWelmenixPayYorum));

        SyfWelmenixPaylas screen = start(SyfWelmenixPaylas.class);
        RecyclerView countries = screen.findViewById(R.id.rvFrgZPayGenel);
        await(() -> row(countries, 0) != null);
        row(countries, 0).performClick();
        idle(300);
        RecyclerView list = screen.findViewById(R.id.rvFrgZPayDetay);
        await(() -> rows(list) == 20);
        idle(600);
        NestedScrollView shared = screen.findViewById(R.id.nsvFrgZPayDetay);
        // The same double end event on the shared list, whose pages are 20 long, must give 40 rows
        // and then 45.
        shared.scrollTo(0, 100000);
        shared.scrollTo(0, 0);
        shared.scrollTo(0, 100000);
        await(() -> rows(list) == 40);
        idle(600);
        shared.scrollTo(0, 0);
        shared.scrollTo(0, 100000);
        await(() -> rows(list) == 45);
        idle(600);
        // Forty-five rows in strict newest-first order show that no entry was repeated across
        // pages.
        for (int i = 0; i < 45; i++) assertEquals("Zikir " + (45 - i), text(row(list, i), R.id.tvListWelmenixPayZikirlerAdi));
    }

    /** Jobs 4 and 6: a list's rows share one image loader; binding a row starts no new loader threads. */
    @Test
    public void listRowsShareOneImageLoader() throws Exception {
        for (int i = 1; i <= 3; i++) share("Zikir " + i);
        // The member id is stored under the app's client-id preference before home starts, as
        // sharedDetailFromHomeRow also does before it reads home's shared list.
        new SharedPrefs().putString(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getString(R.string.shClientID), member);
        // Loader threads that are already running are counted first, so the checks below measure
        // only what these screens add.
        int before = imageLoaderThreads();
        SyfAnasayfa home = start(SyfAnasayfa.class);
        RecyclerView shared = home.findViewById(R.id.rvSyfAnaPayZkr);
        idle(1600);
        await(() -> row(shared, 2) != null);
        // Three bound rows add one loader thread, not three.
        assertEquals(before + 1, imageLoaderThreads());

        SyfWelmenixPaylas screen = start(SyfWelmenixPaylas.class);
        RecyclerView countries = screen.findViewById(R.id.rvFrgZPayGenel);
        await(() -> row(countries, 0) != null);
        // Rebinding a row must not add a loader. The second screen adds one, giving two over the
        // baseline.
        countries.getAdapter().notifyItemChanged(0);
        idle(100);
        assertEquals(before + 2, imageLoaderThreads());
    }

    /** Jobs 6 and 7: the comment and the reading-detail adapters hand a row tap to the listener they are given. */
    @Test
    public void adaptersHandRowTapsToTheirListener() {
        Context context = RuntimeEnvironment.getApplication();
        List<View> tapped = new ArrayList<>();
        // The listener records each tapped view in order, so the check below proves that each tap
        // reached it once.
        ItemClickListener listener = (view, position) -> tapped.add(view);
        // A bare FrameLayout serves as the parent for inflating a row, without any screen.
        ViewGroup parent = new android.widget.FrameLayout(context);
        // Each adapter gets an empty data list and builds a holder for view type 0. Only the row
        // view's click wiring is under test.
        View comment = new CommentAdapter(context, listener, new ArrayList<>()).createViewHolder(parent, 0).itemView;
        View reading = new WelmenixDetailAdapter(context, listener, new ArrayList<>()).createViewHolder(parent, 0).itemView;
        comment.performClick();
        reading.performClick();
        assertEquals(List.of(comment, reading), tapped);
    }

    /** Job 6: a row of home's shared list opens the detail with its counts; no comments yet; refresh reloads. */
    @Test
    public void sharedDetailFromHomeRow() throws Exception {
        int id = share("Zikir 1");
        // One like is added through the API before the screen opens, so the detail must show 1
        // like and 0 dislikes.
        api("POST", "welmenix/ekle-like", "{\"zkrID\":" + id + "}", "");
        new SharedPrefs().putString(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getString(R.string.shClientID), member);
        SyfAnasayfa home = start(SyfAnasayfa.class);
        RecyclerView shared = home.findViewById(R.id.rvSyfAnaPayZkr);
        // Home's shared list is given time to fetch and lay out before its first row is awaited.
        idle(1600);
        await(() -> row(shared, 0) != null);
        row(shared, 0).performClick();
        Activity screen = follow(home);
        assertTrue(screen instanceof SyfWelmenixPaylasDetay);
        await(() -> text(screen, R.id.tvFrgZkrPayDtyGenelAdi).equals("Zikir 1"));
        assertEquals("Zikir 1 okunur", text(screen, R.id.tvFrgZkrPayDtyGenelAck));
        assertEquals("Not Zikir 1", text(screen, R.id.tvFrgZkrPayDtyGenelNot));
        assertEquals("1", text(screen, R.id.tvFrgZkrPayDtyGenelLike));
        assertEquals("0", text(screen, R.id.tvFrgZkrPayDtyGenelDislike));
        // The view count is 1 because opening the detail is the first read of the entry.
        assertEquals("1", text(screen, R.id.tvFrgZkrPayDtyGenelGorunum));
        assertEquals(screen.getString(R.string.msjKayitBulunamadi), text(screen, R.id.tvFrgZkrPayDtyGenelMsjYorum));
        assertNull(dialog());
        awaitIcon(screen.findViewById(R.id.ivFrgZkrPayDtyGenelIcon));

        refresh(screen.findViewById(R.id.swpFrgZkrPayDtyGenel));
        // A refresh reads the entry again, and each read counts one view, so the count goes from 1
        // to 2.
        await(() -> text(screen, R.id.tvFrgZkrPayDtyGenelGorunum).equals("2"));
        assertEquals("2", text(screen, R.id.tvFrgZkrPayDtyGenelGorunum));
    }

    /** Job 7: the comment list, 10 a page, the next 10 on scrolling to the end. */
    @Test
    public void commentListPaging() throws Exception {
        int id = share("Zikir 1");
        // Twelve comments page as 10 and then 2.
        for (int i = 1; i <= 12; i++) comment(id, "Yorum " + i);
        SyfWelmenixPaylasDetay screen = detail(id);
        RecyclerView list = screen.findViewById(R.id.rvFrgZkrPayDtyGenelYorum);
        await(() -> rows(list) == 10);
        idle(100);
        assertEquals(10, rows(list));
        // The count text shows all 12 comments while only 10 rows are loaded.
        assertEquals(screen.getString(R.string.msjKayitBulundu, "12"), text(screen, R.id.tvFrgZkrPayDtyGenelMsjYorum));
        assertEquals("Yorum 12", text(row(list, 0), R.id.tvListWelmenixPayYorum));
        // The commenter's name is checked as the stub server reports it for the member registered
        // in setup.
        assertEquals("Üye 1", text(row(list, 0), R.id.tvListWelmenixPayYorumAdi));

        ((NestedScrollView) screen.findViewById(R.id.nsvFrgZkrPayDtyGenel)).scrollTo(0, 100000);
        await(() -> rows(list) == 12);
        idle(100);
        assertEquals(12, rows(list));
        // The twelfth row is the oldest comment, so the second page was appended.
        assertEquals("Yorum 1", text(row(list, 11), R.id.tvListWelmenixPayYorum));
    }

    /** Job 8: like. */
    @Test
    public void like() throws Exception {
        int id = share("Zikir 1");
        SyfWelmenixPaylasDetay screen = detail(id);
        screen.findViewById(R.id.btnFrgZkrPayDtyGenelLike).performClick();
        // Only the dialog title is awaited; the full title and message are compared next.
        awaitDialog(screen, R.string.uyrTebrikler);
        assertEquals(screen.getString(R.string.uyrTebrikler) + " / " + screen.getString(R.string.msjBildirimGonderildi), shown());
        // The counters are read back from the server. Reading the entry also counts a view, which
        // does not touch the like counters.
        assertEquals(1, entry(id).getInt("zkrLike"));
        assertEquals(0, entry(id).getInt("zkrDisLike"));
    }

    /** Job 9: dislike. */
    @Test
    public void dislike() throws Exception {
        int id = share("Zikir 1");
        SyfWelmenixPaylasDetay screen = detail(id);
        screen.findViewById(R.id.btnFrgZkrPayDtyGenelDislike).performClick();
        awaitDialog(screen, R.string.uyrTebrikler);
        assertEquals(screen.getString(R.string.uyrTebrikler) + " / " + screen.getString(R.string.msjBildirimGonderildi), shown());
        assertEquals(1, entry(id).getInt("zkrDisLike"));
        assertEquals(0, entry(id).getInt("zkrLike"));
    }

    /** Job 10: the comment form refuses empty text, sends a comment; close goes back to the detail, which lists it. */
    @Test
    public void addComment() throws Exception {
        int id = share("Zikir 1");
        SyfWelmenixPaylasDetay screen = detail(id);
        screen.findViewById(R.id.btnFrgZkrPayDtyGenelYorum).performClick();
        idle(500);
        EditText field = screen.findViewById(R.id.etFrgZkrPayYorumEkle);
        // Saving with the field still empty must be refused.
        screen.findViewById(R.id.btnFrgZkrPayYorumEkleKaydet).performClick();
        idle(100);
        // The warning names the empty field through the string resource for the comment field.
        assertEquals(screen.getString(R.string.uyrDikkat) + " / "
                + screen.getString(R.string.uyrAlaniBosHatali, screen.getString(R.string.txtYorumYaz)), shown());
        // After the refusal, focus is on the comment field.
        assertTrue(field.hasFocus());
        confirm(dialog());
        idle(500);
        field.setText("Güzel bir zikir");
        screen.findViewById(R.id.btnFrgZkrPayYorumEkleKaydet).performClick();
        awaitDialog(screen, R.string.uyrTebrikler);
        assertEquals(screen.getString(R.string.uyrTebrikler) + " / " + screen.getString(R.string.msjBildirimGonderildi), shown());
        // The server's comment count for the entry shows that the comment was stored.
        assertEquals(1, entry(id).getInt("zkrYrmSay"));
        confirm(dialog());
        idle(500);

        // Closing the form returns to the detail, which lists the new comment.
        screen.findViewById(R.id.btnFrgZkrPayYorumEkleKapat).performClick();
        idle(500);
        RecyclerView list = screen.findViewById(R.id.rvFrgZkrPayDtyGenelYorum);
        await(() -> rows(list) == 1);
        idle(100);
        assertEquals("Güzel bir zikir", text(row(list, 0), R.id.tvListWelmenixPayYorum));
    }

    /** Job 11: the complaint form refuses empty text and sends a complaint; close goes back to the detail. */
    @Test
    public void sendComplaint() throws Exception {
        int id = share("Zikir 1");
        SyfWelmenixPaylasDetay screen = detail(id);
        screen.findViewById(R.id.btnFrgZkrPayDtyGenelSikayet).performClick();
        idle(500);
        EditText field = screen.findViewById(R.id.etFrgZkrPaySkytEkle);
        // The complaint form is also saved empty first, to check the refusal and its warning.
        screen.findViewById(R.id.btnFrgZkrPaySkytEkleKaydet).performClick();
        idle(100);
        assertEquals(screen.getString(R.string.uyrDikkat) + " / "
                + screen.getString(R.string.uyrAlaniBosHatali, screen.getString(R.string.txtSikayetYaz)), shown());
        assertTrue(field.hasFocus());
        confirm(dialog());
        idle(500);
        field.setText("Uygunsuz içerik");
        screen.findViewById(R.id.btnFrgZkrPaySkytEkleKaydet).performClick();
        awaitDialog(screen, R.string.uyrTebrikler);
        assertEquals(screen.getString(R.string.uyrTebrikler) + " / " + screen.getString(R.string.msjBildirimGonderildi), shown());
        confirm(dialog());
        idle(500);

        screen.findViewById(R.id.btnFrgZkrPaySkytEkleKapat).performClick();
        idle(500);
        // After the form closes, the detail's name shows again.
        await(() -> text(screen, R.id.tvFrgZkrPayDtyGenelAdi).equals("Zikir 1"));
        assertEquals("Zikir 1", text(screen, R.id.tvFrgZkrPayDtyGenelAdi));
    }

    /** Job 14: save a shared dhikr as one's own with degree and groups; it then shows in the dhikr list. */
    @Test
    public void saveAsOwnWithDegreeAndGroups() throws Exception {
        int id = share("Paylaşılan Zikir");
        SyfWelmenixPaylasDetay screen = detail(id);
        // The save-as-own form opens filled from the shared entry.
        screen.findViewById(R.id.btnFrgZkrPayDtyGenelKaydet).performClick();
        idle(500);
        assertEquals("Paylaşılan Zikir", text(screen, R.id.etFrgZkrPayWelmenixEkleAdi));
        assertEquals("Paylaşılan Zikir okunur", text(screen, R.id.etFrgZkrPayWelmenixEkleAck));
        assertEquals("Not Paylaşılan Zikir", text(screen, R.id.etFrgZkrPayWelmenixEkleNot));
        // The count 33 and the warning count 11 come from the zkrSayi and zkrUyr values that
        // share() sends.
        assertEquals("33", text(screen, R.id.etFrgZkrPayWelmenixEkleSayi));
        assertEquals("11", text(screen, R.id.etFrgZkrPayWelmenixEkleUyrSayi));
        Spinner degree = screen.findViewById(R.id.spnFrgZkrPayWelmenixEkleDerece);
        // Position 2 matches the zkrDrc of 2 sent by share(). Below, position 3 is saved as degree
        // 3, so the spinner position is the stored degree.
        assertEquals(2, degree.getSelectedItemPosition());
        RecyclerView groups = screen.findViewById(R.id.rvFrgZkrPayWelmenixEkleGrupList);
        idle(100);
        // The form lists four groups from the seeded database.
        assertEquals(4, rows(groups));
        // Tapping rows 0 and 2 selects two groups. The check below expects exactly two links in
        // tbzkrgrpdty.
        row(groups, 0).performClick();
        idle(100);
        row(groups, 2).performClick();
        degree.setSelection(3);
        idle(100);
        screen.findViewById(R.id.btnFrgZkrPayWelmenixEkleKaydet).performClick();
        idle(100);
        assertEquals(screen.getString(R.string.uyrTebrikler) + " / " + screen.getString(R.string.uyrKayitBasarili), shown());
        confirm(dialog());
        idle(500);
        screen.findViewById(R.id.btnFrgZkrPayWelmenixEkleKapat).performClick();
        idle(500);
        // After the form closes, the detail's views are back in the activity.
        assertNotNull(screen.findViewById(R.id.tvFrgZkrPayDtyGenelAdi));

        // The database is opened directly, to check what the save wrote without going through any
        // screen.
        SQLiteDatabase db = new DbOpenHelper(screen).getReadableDatabase();
        // The saved row is found by the shared name. It must keep count 33, warning count 11 and
        // the newly chosen degree 3.
        try (Cursor c = db.rawQuery("SELECT id, zkrSay, zkrUyr, zkrDrc FROM tbzkr WHERE zkrAdi = ?", new String[]{"Paylaşılan Zikir"})) {
            assertTrue(c.moveToFirst());
            int own = c.getInt(0);
            assertEquals(33, c.getInt(1));
            assertEquals(11, c.getInt(2));
            assertEquals(3, c.getInt(3));
            try (Cursor g = db.rawQuery("SELECT COUNT(*) FROM tbzkrgrpdty WHERE zkrNo = ?", new String[]{"" + own})) {
                g.moveToFirst();
                assertEquals(2, g.getInt(0));
            }
            // The tbzkrpay row links the new local id to the shared entry's server id, with payTur
            // 0.
            try (Cursor p = db.rawQuery("SELECT zkrID, payTur FROM tbzkrpay WHERE zkrNo = ?", new String[]{"" + own})) {
                assertTrue(p.moveToFirst());
                assertEquals(id, p.getInt(0));
                assertEquals(0, p.getInt(1));
            }
        }
        // The handle opened for the checks is closed again.
        db.close();

        SyfWelmenix dhikrs = start(SyfWelmenix.class);
        RecyclerView list = dhikrs.findViewById(R.id.rvFrgZkrGenelList);
        // texts joins every shown text, so contains finds the name in any row, wherever the list
        // has laid it out.
        await(() -> texts(list).contains("Paylaşılan Zikir"));
        assertTrue(texts(list).contains("Paylaşılan Zikir"));
    }

    /** Job 14: a count too long for a number is refused with the count warning; a warning count too long is saved as 0. */
    @Test
    public void saveAsOwnWithTooLongCounts() throws Exception {
        SyfWelmenixPaylasDetay screen = detail(share("Uzun Sayı"));
        screen.findViewById(R.id.btnFrgZkrPayDtyGenelKaydet).performClick();
        idle(500);
        EditText count = screen.findViewById(R.id.etFrgZkrPayWelmenixEkleSayi);
        // Eleven digits is more than the largest Java int, 2147483647.
        count.setText("99999999999");
        screen.findViewById(R.id.btnFrgZkrPayWelmenixEkleKaydet).performClick();
        idle(100);
        // An oversized count is refused with the same warning as an empty one, naming the count
        // field.
        assertEquals(screen.getString(R.string.uyrDikkat) + " / "
                + screen.getString(R.string.uyrAlaniBosHatali, screen.getString(R.string.txtWelmenixSayisi)), shown());
        confirm(dialog());
        idle(500);
        count.setText("33");
        ((EditText) screen.findViewById(R.id.etFrgZkrPayWelmenixEkleUyrSayi)).setText("99999999999");
        screen.findViewById(R.id.btnFrgZkrPayWelmenixEkleKaydet).performClick();
        idle(100);
        assertEquals(screen.getString(R.string.uyrTebrikler) + " / " + screen.getString(R.string.uyrKayitBasarili), shown());
        SQLiteDatabase db = new DbOpenHelper(screen).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT zkrSay, zkrUyr FROM tbzkr WHERE zkrAdi = ?", new String[]{"Uzun Sayı"})) {
            assertTrue(c.moveToFirst());
            assertEquals(33, c.getInt(0));
            assertEquals(0, c.getInt(1));
        }
        db.close();
    }

    /** Job 15: share as text through the system chooser. */
    @Test
    public void shareAsText() throws Exception {
        int id = share("Zikir 1");
        SyfWelmenixPaylasDetay screen = detail(id);
        screen.findViewById(R.id.btnFrgZkrPayDtyGenelPaylas).performClick();
        // Sharing starts a system chooser that wraps the real send intent.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Zikir 1", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the description, a blank line, then the note, as share() built them from the
        // name.
        assertEquals("Zikir 1 okunur\n\nNot Zikir 1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Banner icons open support and settings on both screens; leaving the country list shows the interstitial, then the screen closes. */
    @Test
    public void bannerIconsAndInterstitial() throws Exception {
        SyfWelmenixPaylas list = start(SyfWelmenixPaylas.class);
        // The first banner icon opens the support screen and the fourth opens settings, on both
        // screens.
        list.findViewById(R.id.ivBannerSayfaButon1).performClick();
        assertEquals(SyfDestek.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.findViewById(R.id.ivBannerSayfaButon4).performClick();
        assertEquals(SyfAyar.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        SyfWelmenixPaylasDetay detail = start(SyfWelmenixPaylasDetay.class, new Intent().putExtra("zkrID", share("Zikir 1")));
        detail.findViewById(R.id.ivBannerSayfaButon1).performClick();
        assertEquals(SyfDestek.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.ivBannerSayfaButon4).performClick();
        assertEquals(SyfAyar.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The wait lasts until the country list holds a loaded interstitial and no dialog covers
        // it.
        await(() -> list.interstitialAd != null && dialog() == null);
        assertNotNull(list.interstitialAd);
        // Back shows the interstitial, which clears the field, and then the screen finishes.
        list.onBackPressed();
        assertNull(list.interstitialAd);
        idle(100);
        assertTrue(list.isFinishing());
    }

    /** A detail without a valid id, or an id the server does not know: warning; OK closes the screen. */
    @Test
    public void detailWithBadIdWarnsAndCloses() throws Exception {
        // Without a zkrID extra the detail warns right away and closes when OK is pressed.
        SyfWelmenixPaylasDetay none = start(SyfWelmenixPaylasDetay.class);
        idle(300);
        assertEquals(none.getString(R.string.uyrUyari) + " / " + none.getString(R.string.msjBilgiAlinamadi), shown());
        confirm(dialog());
        idle(100);
        assertTrue(none.isFinishing());

        // No entry has been shared in this test, so id 99 is unknown to the server.
        SyfWelmenixPaylasDetay unknown = start(SyfWelmenixPaylasDetay.class, new Intent().putExtra("zkrID", 99));
        awaitDialog(unknown, R.string.uyrUyari);
        assertEquals(unknown.getString(R.string.uyrUyari) + " / " + unknown.getString(R.string.msjBilgiAlinamadi), shown());
        confirm(dialog());
        idle(500);
        // the server refuses a like of an entry it does not know, and says why
        unknown.findViewById(R.id.btnFrgZkrPayDtyGenelLike).performClick();
        // The server's own reason text is awaited, because the refused like answers after the
        // detail's warning has closed.
        await(() -> dialog() != null && shown().contains("Kayıt bulunamadı"));
        // The server's reason is placed into the app's server-error message.
        assertEquals(unknown.getString(R.string.uyrUyari) + " / "
                + unknown.getString(R.string.uyrSunucuHataOlustu, "Kayıt bulunamadı"), shown());
    }

    /** Back from a sub-page returns to its parent page: the shared list to the countries, a form to the detail. */
    @Test
    public void backReturnsToParentPage() throws Exception {
        int id = share("Zikir 1");
        SyfWelmenixPaylas list = start(SyfWelmenixPaylas.class);
        RecyclerView countries = list.findViewById(R.id.rvFrgZPayGenel);
        await(() -> row(countries, 0) != null);
        row(countries, 0).performClick();
        idle(300);
        // The single shared entry gives one row in the country's list.
        await(() -> rows(list.findViewById(R.id.rvFrgZPayDetay)) == 1);
        list.onBackPressed();
        idle(300);
        // Back removes the shared list and shows the countries again, with the status icon, and
        // the activity stays open.
        assertNull(list.findViewById(R.id.rvFrgZPayDetay));
        RecyclerView again = list.findViewById(R.id.rvFrgZPayGenel);
        await(() -> row(again, 0) != null);
        assertEquals(View.VISIBLE, row(again, 0).findViewById(R.id.ivListWelmenixUlkeIconDrm).getVisibility());
        assertTrue(!list.isFinishing());

        SyfWelmenixPaylasDetay detail = detail(id);
        detail.findViewById(R.id.btnFrgZkrPayDtyGenelYorum).performClick();
        idle(500);
        assertNotNull(detail.findViewById(R.id.etFrgZkrPayYorumEkle));
        detail.onBackPressed();
        idle(300);
        // Back from the comment form removes it, returns to the detail and keeps the activity
        // open.
        assertNull(detail.findViewById(R.id.etFrgZkrPayYorumEkle));
        await(() -> text(detail, R.id.tvFrgZkrPayDtyGenelAdi).equals("Zikir 1"));
        assertTrue(!detail.isFinishing());
    }

    /** With nothing shared the country list says so and leaves no dialog up; offline, the list and the detail say so. */
    @Test
    public void emptyOrOffline() throws Exception {
        // With nothing shared, the country list shows the could-not-fetch message, hides the list
        // and leaves no dialog open.
        SyfWelmenixPaylas empty = start(SyfWelmenixPaylas.class);
        await(() -> text(empty, R.id.tvFrgZPayGenelMsj).equals(empty.getString(R.string.msjBilgiAlinamadi)));
        assertEquals(empty.getString(R.string.msjBilgiAlinamadi), text(empty, R.id.tvFrgZPayGenelMsj));
        assertEquals(View.GONE, empty.findViewById(R.id.rvFrgZPayGenel).getVisibility());
        assertNull(dialog());

        int id = share("Zikir 1");
        // Setting no active network makes the screens see the device as offline, while the stub
        // keeps running.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        SyfWelmenixPaylas list = start(SyfWelmenixPaylas.class);
        idle(300);
        String offline = list.getString(R.string.uyrInternetKapali);
        assertEquals(list.getString(R.string.uyrUyari) + " / " + offline, shown());
        // Offline, the warning dialog and the list's message both use the internet-off text.
        assertEquals(offline, text(list, R.id.tvFrgZPayGenelMsj));
        SyfWelmenixPaylasDetay detail = start(SyfWelmenixPaylasDetay.class, new Intent().putExtra("zkrID", id));
        idle(300);
        assertEquals(detail.getString(R.string.uyrUyari) + " / " + offline, shown());
        // with no details loaded, share and save-as-own have nothing to pass on
        confirm(dialog());
        idle(500);
        detail.findViewById(R.id.btnFrgZkrPayDtyGenelPaylas).performClick();
        detail.findViewById(R.id.btnFrgZkrPayDtyGenelKaydet).performClick();
        idle(500);
        // No chooser was started and no save form appeared, because no entry details were loaded.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNull(detail.findViewById(R.id.etFrgZkrPayWelmenixEkleAdi));
    }

    // ---- helpers ----
    private static SyfWelmenixPaylasDetay detail(int zkrID) {
        // Opens the detail for an id and returns it only after the name shows and no dialog is up,
        // so a test starts on a loaded screen that nothing covers.
        SyfWelmenixPaylasDetay screen = start(SyfWelmenixPaylasDetay.class, new Intent().putExtra("zkrID", zkrID));
        await(() -> text(screen, R.id.tvFrgZkrPayDtyGenelAdi).length() > 0 && dialog() == null);
        idle(100);
        return screen;
    }

    /** Title and text of the dialog on screen. */
    private static String shown() {
        // Gives null when no dialog is up. Otherwise it gives the dialog's title and message,
        // joined by " / " and trimmed, the form every assertion builds.
        return dialog() == null ? null : dialogText(dialog()).trim();
    }

    private static void awaitDialog(Activity screen, int title) {
        // Only the title prefix is matched, so callers can wait for a dialog kind and check its
        // message afterwards.
        await(() -> dialog() != null && dialogText(dialog()).startsWith(screen.getString(title) + " / "));
    }

    /** All texts shown under a view. */
    private static String texts(View view) {
        // Walks the view tree depth first and adds each TextView's text followed by '|'. Texts
        // from all rows end up in one string.
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }


    /**
     * Shares an entry under the setup's member and returns the server's zkrID from data[0].
     */
    private int share(String name) throws Exception {
        // The description and note are built from the name, for example "Zikir 1 okunur" and "Not
        // Zikir 1". The degree 2, count 33 and warning count 11 are the values the screen tests
        // expect.
        JSONObject body = new JSONObject().put("zkrAdi", name).put("zkrAck", name + " okunur").put("zkrNot", "Not " + name)
                .put("zkrSayi", 33).put("zkrUyr", 11).put("zkrDrc", 2);
        return new JSONObject(api("PUT", "welmenix/ekle", body.toString(), member)).getJSONArray("data").getJSONObject(0).getInt("zkrID");
    }

    /**
     * Adds a comment to a shared entry, signed with the setup's member id.
     */
    private void comment(int zkrID, String text) throws Exception {
        api("POST", "yorum/ekle", new JSONObject().put("zkrID", zkrID).put("yorum", text).toString(), member);
    }

    /** The server's view of one shared entry (reading it counts a view). */
    private static JSONObject entry(int zkrID) throws Exception {
        // No Authorization value is sent; the reply's data[0] is the entry with its counters.
        return new JSONObject(api("POST", "welmenix", "{\"zkrID\":" + zkrID + "}", "")).getJSONArray("data").getJSONObject(0);
    }

    /**
     * Calls the stub server and returns its whole reply body as a string. Always sends a JSON
     * content type and an Authorization header, which may be empty.
     */
    private static String api(String method, String path, String body, String auth) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        c.setRequestProperty("Authorization", auth);
        // The body is written only when one is given; writing it turns the request into one that
        // sends output.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For an HTTP error status getInputStream throws, so a refused call fails the test instead
        // of returning text.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole stream as one token. An empty reply
            // throws NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    /** Accepts connections on a thread and never answers. */
    private static List<Socket> holdConnections(ServerSocket silent) {
        // The list is filled on the accept thread and read on the test thread, so it is a
        // synchronized list.
        List<Socket> held = java.util.Collections.synchronizedList(new ArrayList<>());
        // Accepts until the server socket is closed. The accept then throws, the exception is
        // swallowed and the thread ends.
        Thread t = new Thread(() -> {
            try {
                while (true) held.add(silent.accept());
            } catch (Exception ignored) {
            }
        });
        // As a daemon, the thread cannot keep the test JVM alive.
        t.setDaemon(true);
        t.start();
        return held;
    }

    /** Threads that Picasso's image loaders keep running, one for each loader. */
    private static int imageLoaderThreads() {
        int n = 0;
        // Counts threads by the exact name Picasso-Stats across all live threads, so threads left
        // by earlier screens in the same JVM count too.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("Picasso-Stats")) n++;
        return n;
    }

    private static int rows(RecyclerView list) {
        // A list with no adapter yet counts as empty, so awaits can poll before the screen
        // attaches one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Gives null while the position has no bound holder, for example before the first layout;
        // callers await a non-null row.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Starts the swipe refresh the user's pull would start. */
    private static void refresh(SwipeRefreshLayout swipe) throws Exception {
        // The private listener field is read by reflection, and onRefresh is called just as a
        // user's pull would call it. This depends on the field name mListener; if no listener is
        // set, the call throws a NullPointerException.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    /** Waits for Picasso to put the server's 48 px icon in place of the placeholder. */
    private static void awaitIcon(ImageView icon) {
        // A 48-pixel-wide bitmap is the sign of the downloaded icon, as opposed to the
        // placeholder. The assertions repeat the condition so that a timeout reports which part
        // failed.
        await(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 48);
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        assertEquals(48, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
    }
}
