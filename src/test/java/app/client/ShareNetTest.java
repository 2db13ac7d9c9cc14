package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.db.helper.DbOpenHelper;
import app.db.helper.DbSeeder;
import app.util.SharedPrefs;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.AppTest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylasDetay;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** Jobs 1, 2, 3, 12, 13 of the network gap list, from the running app against the replacement server on 127.0.0.1. */
public class ShareNetTest extends AppTest {
    private Context app;
    /**
     * Bound to port 8765 but never accepts or answers, so the app's requests get no reply.
     */
    private ServerSocket silent;
    /**
     * Answers every path with HTTP 200 and success false.
     */
    private HttpServer failing;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Seeds the local database before each test; the detail screens below open local dhikr by
        // id.
        new DbSeeder(app).seedDatabase();
        // call() and the two alternative servers use this same port.
        ApiServer.start(8765);
    }

    @After
    public void tearDown() throws IOException {
        ApiServer.stop();
        // Null checks are needed because most tests open neither of these.
        if (silent != null) silent.close();
        if (failing != null) failing.stop(0);
    }

    // ---- jobs ----

    @Test
    public void job1_clientIdFromHomeThenEmptyList() {
        SyfAnasayfa home = start(SyfAnasayfa.class);
        idle(1600);
        // With no client id stored, home shows its "none" layout.
        assertEquals(View.VISIBLE, home.findViewById(R.id.lytSyfAnaPayZkrKytYok).getVisibility());
        home.findViewById(R.id.btnSyfAnaPayZkrKytYok).performClick();
        // The tap asks the server for a client id; the wait ends once it is stored and the list
        // message says no records were found.
        until(() -> !clientId().isEmpty() && msg(home).equals(s(R.string.msjKayitBulunamadi)));
        assertEquals(View.GONE, home.findViewById(R.id.lytSyfAnaPayZkrKytYok).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.lytSyfAnaPayZkrKytVar).getVisibility());
        assertNull(dialog());
    }

    @Test
    public void job2_clientIdFromDetailThenShares() {
        SyfWelmenix detail = detail(1);
        detail.findViewById(R.id.btnFrgZkrDtyPaylasWeb).performClick();
        until(() -> dialog() != null && dialogText(dialog()).contains(s(R.string.uyrKayitBasarili)));
        assertFalse(clientId().isEmpty());
        // The row reads zkrNo 1, zkrID 1, payTur 1: local dhikr 1 was recorded under server entry
        // 1, the first entry on a fresh server.
        assertEquals("1|1|1", payRows());
    }

    @Test
    public void job3_lastSharedListOnHome() throws Exception {
        // Registers a member directly and stores its id, so home has a client id before it starts.
        String id = call("POST", "uye/ekle", null, "{}").getJSONArray("data").getJSONObject(0).getString("clientID");
        new SharedPrefs().putString(app, s(R.string.shClientID), id);
        share(id, "Birinci");
        share(id, "İkinci");
        SyfAnasayfa home = start(SyfAnasayfa.class);
        idle(1600);
        // The count "2" is formatted into the message and matches the two shares above.
        until(() -> msg(home).equals(s(R.string.msjKayitListelenmekteSon, "2")));
        RecyclerView list = home.findViewById(R.id.rvSyfAnaPayZkr);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Gives the list time to lay out, so the view holder at position 0 is not null.
        idle(100);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 holds "İkinci", the later share, so the list shows newest first.
        assertTrue(rowText(row).contains("İkinci"));
        row.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SyfWelmenixPaylasDetay.class.getName(), next.getComponent().getClassName());
        // "İkinci" was the second entry on the fresh server, so its zkrID is 2.
        assertEquals(2, next.getIntExtra("zkrID", 0));
    }

    /** Leaving home while the client id is asked for takes the wait dialog with the request; back on home nothing hangs. */
    @Test
    public void leavingHomeDuringTheClientIdRequest() {
        org.robolectric.android.controller.ActivityController<SyfAnasayfa> screen =
                org.robolectric.Robolectric.buildActivity(SyfAnasayfa.class).setup();
        idle(1600);
        screen.get().findViewById(R.id.btnSyfAnaPayZkrKytYok).performClick();
        assertTrue(dialog() != null);
        // Takes the screen through pause, stop, restart, start and resume while the request is
        // pending.
        screen.pause().stop().restart().start().resume();
        idle(100);
        assertNull(dialog());
    }

    @Test
    public void job12_shareOwnDhikrFromDetail() throws Exception {
        String id = call("POST", "uye/ekle", null, "{}").getJSONArray("data").getJSONObject(0).getString("clientID");
        new SharedPrefs().putString(app, s(R.string.shClientID), id);
        SyfWelmenix detail = detail(2);
        String name = text(detail, R.id.tvFrgZkrDtyAdi);
        detail.findViewById(R.id.btnFrgZkrDtyPaylasWeb).performClick();
        until(() -> dialog() != null && dialogText(dialog()).contains(s(R.string.uyrKayitBasarili)));
        assertEquals(id, clientId());
        // Local dhikr 2 recorded under server entry 1, share type 1.
        assertEquals("2|1|1", payRows());
        // Server entry 1 is the share just made, so its name equals the local dhikr's name.
        JSONObject entry = call("POST", "welmenix", null, "{\"zkrID\":1}").getJSONArray("data").getJSONObject(0);
        assertEquals(name, entry.getString("zkrAdi"));
        // The member id as Authorization header selects this member's latest shares.
        JSONArray last = call("GET", "welmenix/sonPaylasilan", id, null).getJSONArray("data");
        assertEquals(1, last.length());
        assertEquals(name, last.getJSONObject(0).getString("zkrAdi"));
    }

    @Test
    public void job13_sharedCountsOnDetail() throws Exception {
        String id = call("POST", "uye/ekle", null, "{}").getJSONArray("data").getJSONObject(0).getString("clientID");
        new SharedPrefs().putString(app, s(R.string.shClientID), id);
        share(id, "Başka");
        // "Başka" took zkrID 1, so this share gets 2.
        int zkrID = share(id, "Benim");
        call("POST", "welmenix/ekle-like", null, "{\"zkrID\":" + zkrID + "}");
        call("POST", "welmenix/ekle-like", null, "{\"zkrID\":" + zkrID + "}");
        // Two likes and one dislike give the "2" and "1" asserted below.
        call("POST", "welmenix/ekle-dislike", null, "{\"zkrID\":" + zkrID + "}");
        // Records local dhikr 3 as shared under the server entry, so the detail screen asks for
        // its counts.
        new app.db.helper.RecordService(app).insertShare(3, zkrID, 1, "2024-01-01 10:00:00");
        SyfWelmenix detail = detail(3);
        until(() -> text(detail, R.id.tvFrgZkrDtyPayMsj).equals(s(R.string.msjPaylasilanWelmenixLocal)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lytFrgZkrDtyPaylasim).getVisibility());
        assertEquals("2", text(detail, R.id.tvListWelmenixPayZikirlerLike));
        assertEquals("1", text(detail, R.id.tvListWelmenixPayZikirlerDislike));
        assertEquals("1", text(detail, R.id.tvListWelmenixPayZikirlerGorunme));
    }

    // ---- error paths ----

    /** The server knows no entry under the stored id; then no network on home. */
    @Test
    public void unknownEntryAndOffline() {
        // The server knows no member "bilinmeyen", and entry 99 was never created.
        new SharedPrefs().putString(app, s(R.string.shClientID), "bilinmeyen");
        new app.db.helper.RecordService(app).insertShare(4, 99, 1, "2024-01-01 10:00:00");
        SyfWelmenix detail = detail(4);
        until(() -> text(detail, R.id.tvFrgZkrDtyPayMsj).equals(s(R.string.msjBilgiAlinamadi)));

        // A null active network makes home report no internet instead of loading the list.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SyfAnasayfa offline = start(SyfAnasayfa.class);
        idle(1600);
        assertEquals(s(R.string.uyrInternetKapali), msg(offline));
        assertEquals(View.GONE, offline.findViewById(R.id.rvSyfAnaPayZkr).getVisibility());
        offline.findViewById(R.id.btnSyfAnaPayZkrKytYok).performClick();
        // The client-id button also refuses while offline.
        assertTrue(dialogText(dialog()).contains(s(R.string.uyrInternetKapali)));
    }

    @Test
    public void serverDownOnHomeAndDetail() {
        // Nothing listens on the port, so connections fail and the app reports no server
        // connection.
        ApiServer.stop();
        new SharedPrefs().putString(app, s(R.string.shClientID), "x");
        SyfAnasayfa home = start(SyfAnasayfa.class);
        idle(1600);
        until(() -> msg(home).equals(s(R.string.uyrSunucuBaglantiYok)));
        SyfWelmenix detail = detail(1);
        detail.findViewById(R.id.btnFrgZkrDtyPaylasWeb).performClick();
        until(() -> dialog() != null && dialogText(dialog()).contains(s(R.string.uyrSunucuBaglantiYok)));
        // A failed share writes no row to tbzkrpay.
        assertEquals("", payRows());
    }

    @Test
    public void serverSaysSuccessFalse() throws IOException {
        ApiServer.stop();
        // Binds the freed port; every reply carries the message "Bakımda", which the app formats
        // into uyrSunucuHataOlustu.
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        failing.createContext("/", ex -> {
            byte[] out = "{\"success\":false,\"data\":[],\"message\":\"Bakımda\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        failing.start();
        String expected = s(R.string.uyrSunucuHataOlustu, "Bakımda");
        SyfAnasayfa home = start(SyfAnasayfa.class);
        idle(1600);
        home.findViewById(R.id.btnSyfAnaPayZkrKytYok).performClick();
        until(() -> dialog() != null && dialogText(dialog()).contains(expected));
        // The failed request leaves the client id unstored.
        assertEquals("", clientId());
        new SharedPrefs().putString(app, s(R.string.shClientID), "x");
        // Home already ran its load with no id; storing "x" and calling loadPayZikirs again makes
        // it request the list.
        home.loadPayZikirs();
        until(() -> msg(home).equals(expected));
        SyfWelmenix detail = detail(1);
        detail.findViewById(R.id.btnFrgZkrDtyPaylasWeb).performClick();
        until(() -> dialog() != null && dialogText(dialog()).contains(expected));
        assertEquals("", payRows());
    }

    /** No answer in 60 s: the list says so; the client-id and share requests ask Vazgeç / Bekle. */
    @Test
    public void noAnswerInTime() throws IOException {
        ApiServer.stop();
        // Backlog 50; the socket is never accepted from, so each request waits for the app's 60 s
        // timeout.
        silent = new ServerSocket(8765, 50, InetAddress.getByName("127.0.0.1"));
        SyfAnasayfa home = start(SyfAnasayfa.class);
        idle(1600);
        home.findViewById(R.id.btnSyfAnaPayZkrKytYok).performClick();
        // 61 s passes the 60 s timeout once.
        idle(61000);
        SweetAlertDialog asked = dialog();
        assertTrue(dialogText(asked).contains(s(R.string.uyrSunucuBaglantiZamanAsimi)));
        confirm(asked); // Bekle: waits another 60 s
        idle(1000);
        assertNull(dialog());
        idle(60000);
        cancel(dialog()); // Vazgeç: gives up, the "none" layout stays
        idle(1000);
        assertNull(dialog());
        assertEquals(View.VISIBLE, home.findViewById(R.id.lytSyfAnaPayZkrKytYok).getVisibility());

        new SharedPrefs().putString(app, s(R.string.shClientID), "x");
        // The list request times out without a dialog and ends with msjBilgiAlinamadi.
        home.loadPayZikirs();
        idle(61000);
        assertEquals(s(R.string.msjBilgiAlinamadi), msg(home));

        SyfWelmenix detail = detail(1);
        detail.findViewById(R.id.btnFrgZkrDtyPaylasWeb).performClick();
        idle(61000);
        cancel(dialog());
        idle(1000);
        assertNull(dialog());
        assertEquals("", payRows());
    }

    // ---- helpers ----

    /** Awaits the condition and fails when it does not come. */
    private static void until(java.util.function.BooleanSupplier condition) {
        // await can return with the condition still false; the assert then fails the test.
        await(condition);
        assertTrue(condition.getAsBoolean());
    }

    private SyfWelmenix detail(int zkrID) {
        // Uses the same extras home sends: islem "detay" and an int zkrID; the idle lets the
        // detail page show.
        SyfWelmenix detail = start(SyfWelmenix.class, new Intent().putExtra("islem", "detay").putExtra("zkrID", zkrID));
        idle(600);
        return detail;
    }

    private String s(int id, Object... args) {
        // Formats arguments into the string, e.g. "2" into msjKayitListelenmekteSon.
        return app.getString(id, args);
    }

    private String clientId() {
        return new SharedPrefs().getString(app, s(R.string.shClientID));
    }

    private static String msg(Activity home) {
        return text(home, R.id.tvSyfAnaPayZkrMsj);
    }

    private static String rowText(View v) {
        // Flattens a row by recursion: each TextView adds its text plus a space, so contains
        // checks work across children.
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(rowText(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** tbzkrpay rows as zkrNo|zkrID|payTur, one a line. */
    private String payRows() {
        SQLiteDatabase db = new DbOpenHelper(app).getReadableDatabase();
        StringBuilder sb = new StringBuilder();
        // Ordering by id gives insertion order; with no rows the result is the empty string.
        try (Cursor c = db.rawQuery("SELECT zkrNo, zkrID, payTur FROM tbzkrpay ORDER BY id", null)) {
            while (c.moveToNext()) sb.append(sb.length() > 0 ? "\n" : "").append(c.getInt(0) + "|" + c.getInt(1) + "|" + c.getInt(2));
        }
        db.close();
        return sb.toString();
    }

    /** Shares an entry as the given member through the server's own path; returns its id. */
    private static int share(String member, String name) throws Exception {
        // A fixed body of name, description, empty note, count 33 and zero flags.
        JSONObject body = new JSONObject().put("zkrAdi", name).put("zkrAck", name + " açıklama").put("zkrNot", "")
                .put("zkrSayi", 33).put("zkrUyr", 0).put("zkrDrc", 0);
        // Returns the server's zkrID from the first element of data.
        return call("PUT", "welmenix/ekle", member, body.toString()).getJSONArray("data").getJSONObject(0).getInt("zkrID");
    }

    private static JSONObject call(String method, String path, String auth, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/" + path).openConnection();
        c.setRequestMethod(method);
        // The member id goes in the raw Authorization header, as the app sends it.
        if (auth != null) c.setRequestProperty("Authorization", auth);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for error status codes, so an error reply fails the calling test.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
