/*
 * Drives the detail page of one dhikr: each test seeds rows, opens the screen for an id, lets
 * queued work run with idle, then checks views, dialogs and database counts. Session rows written
 * by session() feed the today, yesterday, 7-day and 30-day figures and the history list, while the
 * stored totals on tbzkr feed the overall figures. Other tests walk from the detail to the edit,
 * reminder and reading pages and back, and check the edit form's checks and saves, delete and what
 * it removes, the share intent, and the error path for an id with no row.
 */
package app.welmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import app.util.AppUtils;
import app.welmenix.ui.WelmenixEditFragment;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;

import org.junit.Test;

import java.util.HashMap;

/** One dhikr's detail page: totals, groups, history, its buttons, edit, delete and share. */
public class WelmenixDetailTest extends WelmenixTestBase {

    /**
     * Builds expected dates with the same helper the app uses, so date strings compare equal
     * without fixing a format here.
     */
    final AppUtils days = new AppUtils();

    /**
     * Writes one reading session for a dhikr; dayOffset counts days from today, so 0 is today and
     * -1 yesterday, and seconds is the session length.
     */
    void session(int zkrNo, int dayOffset, int count, int seconds) {
        insert("tbzkrdty", "zkrNo", zkrNo, "zkrDtyTrh", days.getDateOffset(dayOffset), "zkrDtySay", count, "zkrDtySure", seconds);
    }

    @Test
    public void detailShowsTotalsByDateRangeGroupsAndHistoryAndRefreshes() throws Exception {
        // Offsets 0, -1, -5, -20 and -40 each fall into a different window, so each window in the
        // assertions takes in one more session than the one before.
        session(2, 0, 10, 60);
        session(2, -1, 20, 120);
        session(2, -5, 30, 180);
        session(2, -20, 40, 240);
        session(2, -40, 50, 300);
        // A session of dhikr 3 that must stay out of every figure of dhikr 2.
        session(3, 0, 99, 99);
        // Sets the overall totals by hand; 150 and 900 equal the sum of the five sessions
        // (10+20+30+40+50 and 60+120+180+240+300), and 900 seconds shows as 00:15:00.
        exec("UPDATE tbzkr SET zkrTop=150, zkrSure=900 WHERE id=2");
        SyfWelmenix screen = open(2);
        idle(2000);
        View p = page(screen);
        assertEquals("Lâ ilâhe İllâllah", text(p, R.id.tvFrgZkrDtyAdi));
        assertTrue(text(p, R.id.tvFrgZkrDtyAck).startsWith("Lâ ilâhe İllâllah"));
        assertTrue(text(p, R.id.tvFrgZkrDtyNot).startsWith("Rasûlullah"));
        assertEquals(days.getDateOffset(0), text(p, R.id.tvFrgZkrDtyTarih));
        assertEquals("Birinci derece", text(p, R.id.tvFrgZkrDtyDerece));
        assertEquals("150", text(p, R.id.tvFrgZkrDtyTopSayi));
        assertEquals("00:15:00", text(p, R.id.tvFrgZkrDtyTopSure));
        assertEquals("10", text(p, R.id.tvFrgZkrDtySayiBugun));
        assertEquals("00:01:00", text(p, R.id.tvFrgZkrDtySureBugun));
        assertEquals("20", text(p, R.id.tvFrgZkrDtySayiDun));
        assertEquals("00:02:00", text(p, R.id.tvFrgZkrDtySureDun));
        // Seven days take today, -1 and -5: 10+20+30 = 60 taps and 60+120+180 = 360 s, shown as
        // 00:06:00; the -20 session is left out.
        assertEquals("60", text(p, R.id.tvFrgZkrDtySayiGun7));
        assertEquals("00:06:00", text(p, R.id.tvFrgZkrDtySureGun7));
        // Thirty days add the -20 session: 60+40 = 100 taps and 360+240 = 600 s, shown as
        // 00:10:00; the -40 session is left out.
        assertEquals("100", text(p, R.id.tvFrgZkrDtySayiGun30));
        assertEquals("00:10:00", text(p, R.id.tvFrgZkrDtySureGun30));

        ViewGroup groups = rows(p, R.id.rvFrgZkrDtyGrup);
        assertEquals(2, groups.getChildCount());
        assertEquals(s(R.string.txtDualar), text(groups.getChildAt(0), R.id.tvListWelmenixGrupOzetAdi));
        assertEquals(s(R.string.txtZikirler), text(groups.getChildAt(1), R.id.tvListWelmenixGrupOzetAdi));
        assertEquals(View.GONE, p.findViewById(R.id.tvFrgZkrDtyGrupKytYok).getVisibility());

        ViewGroup history = rows(p, R.id.rvFrgZkrDtyGecmis);
        // Each session is its own row, newest first, so row 0 is today and row 4 the -40 session.
        assertEquals(5, history.getChildCount());
        assertEquals(days.getDateOffset(0), text(history.getChildAt(0), R.id.tvListWelmenixDetayTarih));
        assertEquals("10", text(history.getChildAt(0), R.id.tvListWelmenixDetayTopSayi));
        assertEquals("00:01:00", text(history.getChildAt(0), R.id.tvListWelmenixDetayTopSure));
        assertEquals(days.getDateOffset(-40), text(history.getChildAt(4), R.id.tvListWelmenixDetayTarih));
        assertEquals(s(R.string.msjKayitListelenmekteSon, "5"), text(p, R.id.tvFrgZkrDtyGecmisKytSay));
        // no server client id: the shared-stats block stays hidden
        assertEquals(View.GONE, p.findViewById(R.id.lytFrgZkrDtyPaylasim).getVisibility());

        // A second session today, added after the page loaded, shows only once the pull-to-refresh
        // reloads.
        session(2, 0, 5, 30);
        pull(p, R.id.swpFrgZkrDty);
        idle(2000);
        // Today becomes 10+5 = 15 taps and 60+30 = 90 s, shown as 00:01:30, and the history gets a
        // sixth row instead of merging same-day sessions.
        assertEquals("15", text(p, R.id.tvFrgZkrDtySayiBugun));
        assertEquals("00:01:30", text(p, R.id.tvFrgZkrDtySureBugun));
        assertEquals(6, rows(p, R.id.rvFrgZkrDtyGecmis).getChildCount());
    }

    @Test
    public void detailWithoutGroupsOrHistoryShowsEmptyLabels() {
        SyfWelmenix screen = open(0);
        // Opens the add form from the list and saves a dhikr with no groups and no sessions, so
        // both empty labels of the detail can be seen.
        screen.onEvent("ekle", null);
        idle(1000);
        View p = page(screen);
        ((EditText) p.findViewById(R.id.etFrgZkrWelmenixEkleAdi)).setText("Yalnız");
        ((EditText) p.findViewById(R.id.etFrgZkrWelmenixEkleAck)).setText("metin");
        ((EditText) p.findViewById(R.id.etFrgZkrWelmenixEkleSayi)).setText("7");
        click(screen, R.id.btnFrgZkrGrpEkleKaydet);
        confirm(dialog());
        // Closing the add form after a save lands on the detail of the new dhikr, not the list.
        click(screen, R.id.btnFrgZkrGrpEkleKapat);
        idle(1000);
        p = page(screen);
        assertEquals("Yalnız", text(p, R.id.tvFrgZkrDtyAdi));
        assertEquals(View.VISIBLE, p.findViewById(R.id.tvFrgZkrDtyGrupKytYok).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.tvFrgZkrDtyGecmisKytYok).getVisibility());
        // With no sessions the history list is hidden and only its empty label stays.
        assertEquals(View.GONE, p.findViewById(R.id.rvFrgZkrDtyGecmis).getVisibility());
    }

    @Test
    public void missingDhikrShowsErrorThenList() {
        // Id 99 has no row, so the detail shows an error dialog and, once confirmed, falls back to
        // the list page.
        SyfWelmenix screen = open(99);
        assertTrue(dialogNow().contains(s(R.string.msjBilgiAlinamadi)));
        confirm(dialog());
        idle(1000);
        assertEquals("genel", screen.currentTag);

        // edit and reading of a dhikr that is gone: the same error, then the list
        for (String page : new String[]{"duzenle", "oku"}) {
            HashMap<String, String> gone = new HashMap<>();
            gone.put("islem", page);
            gone.put("zkrID", "99");
            // The event map carries the page and the id as strings, the same shape the screen
            // takes from its callers.
            screen.onEvent(page, gone);
            idle(1000);
            assertTrue(dialogNow().contains(s(R.string.msjBilgiAlinamadi)));
            confirm(dialog());
            idle(1000);
            assertEquals("genel", screen.currentTag);
        }
    }

    @Test
    public void detailButtonsOpenEditRemindersAndReadingAndTheirCloseComesBack() {
        SyfWelmenix screen = open(3);
        click(screen, R.id.btnFrgZkrDtyDuzenle);
        assertEquals("duzenle", screen.currentTag);
        // The edit form is filled from the stored row of dhikr 3.
        assertEquals("Lâ ilahe illallahül melikül Hakkul", ((EditText) page(screen).findViewById(R.id.etFrgZkrWelmenixDznAdi)).getText().toString());
        click(screen, R.id.btnFrgZkrWelmenixDznKapat);
        assertEquals("detay", screen.currentTag);
        click(screen, R.id.btnFrgZkrDtyHatirlatma);
        assertEquals("hatirlat", screen.currentTag);
        click(screen, R.id.btnFrgZkrHtrKapat);
        assertEquals("detay", screen.currentTag);
        // Coming back from the reminder page reloads the detail of the same dhikr.
        assertEquals("Lâ ilahe illallahül melikül Hakkul", text(page(screen), R.id.tvFrgZkrDtyAdi));
        click(screen, R.id.btnFrgZkrDtyOku);
        assertEquals("oku", screen.currentTag);
        assertEquals("Lâ ilahe illallahül melikül Hakkul", text(page(screen), R.id.tvFrgZkrOkuWelmenixAdi));
    }

    @Test
    public void editFormShowsRowAndSavesChangesWithGroupTotals() {
        session(2, 0, 10, 60);
        SyfWelmenix screen = open(2);
        click(screen, R.id.btnFrgZkrDtyDuzenle);
        WelmenixEditFragment form = (WelmenixEditFragment) fragment(screen);
        View p = page(screen);
        EditText name = p.findViewById(R.id.etFrgZkrWelmenixDznAdi);
        // Target 100 and warning count 33 are the stored values of dhikr 2; degree position 0 is
        // the first degree.
        assertEquals("100", ((EditText) p.findViewById(R.id.etFrgZkrWelmenixDznSayi)).getText().toString());
        assertEquals("33", ((EditText) p.findViewById(R.id.etFrgZkrWelmenixDznUyrSayi)).getText().toString());
        Spinner degree = p.findViewById(R.id.spnFrgZkrWelmenixDznDerece);
        assertEquals(0, degree.getSelectedItemPosition());
        // by name: Dualar (1), Her gece (4), Her sabah (3), Zikirler (2); the linked 1 and 2 come ticked
        assertEquals(4, rows(p, R.id.rvFrgZkrWelmenixDznGrupList).getChildCount());
        // Rows 0 and 3 are groups 1 and 2 in the by-name order, so only those two start selected.
        assertTrue(form.grupBilgiler.get(0).selected && form.grupBilgiler.get(3).selected);
        assertFalse(form.grupBilgiler.get(1).selected || form.grupBilgiler.get(2).selected);

        name.setText("Kelime-i Tevhid");
        ((EditText) p.findViewById(R.id.etFrgZkrWelmenixDznUyrSayi)).setText("");
        // Position 4 is stored as zkrDrc=4 and shown as Beşinci derece on the detail.
        degree.setSelection(4);
        // Clicking toggles rows: row 0 (group 1) is unticked and row 1 (group 4) ticked, leaving
        // groups 2 and 4.
        for (int row : new int[]{0, 1}) {
            rows(p, R.id.rvFrgZkrWelmenixDznGrupList).getChildAt(row).performClick();
            idle(300);
        }
        click(screen, R.id.btnFrgZkrWelmenixDznKaydet);
        assertEquals(s(R.string.uyrTebrikler) + " / " + s(R.string.uyrGuncellemeBasarili), dialogNow().trim());
        // The target is left at 100 and still saved, so untouched fields go through too.
        assertEquals(1, count("SELECT COUNT(*) FROM tbzkr WHERE id=2 AND zkrAdi='Kelime-i Tevhid' AND zkrUyr=0 AND zkrDrc=4 AND zkrSay=100"));
        assertEquals(0, count("SELECT COUNT(*) FROM tbzkrgrpdty WHERE zkrNo=2 AND zkrGrpNo=1"));
        assertEquals(1, count("SELECT COUNT(*) FROM tbzkrgrpdty WHERE zkrNo=2 AND zkrGrpNo=2"));
        assertEquals(1, count("SELECT COUNT(*) FROM tbzkrgrpdty WHERE zkrNo=2 AND zkrGrpNo=4"));
        // Group totals follow the links: group 1 drops to 0, and groups 2 and 4 each hold the one
        // 10-tap, 60-second session of dhikr 2.
        assertEquals(0, count("SELECT zkrGrpSayi FROM tbzkrgrp WHERE id=1"));
        assertEquals(10, count("SELECT zkrGrpSayi FROM tbzkrgrp WHERE id=2"));
        assertEquals(10, count("SELECT zkrGrpSayi FROM tbzkrgrp WHERE id=4"));
        assertEquals(60, count("SELECT zkrGrpSure FROM tbzkrgrp WHERE id=4"));
        confirm(dialog());
        idle(2000);
        // Confirming the success dialog returns to the detail, which shows the new name and
        // degree.
        assertEquals("detay", screen.currentTag);
        assertEquals("Kelime-i Tevhid", text(page(screen), R.id.tvFrgZkrDtyAdi));
        assertEquals("Beşinci derece", text(page(screen), R.id.tvFrgZkrDtyDerece));
    }

    @Test
    public void editRefusesEmptyFieldsAndKeepsTheRow() {
        SyfWelmenix screen = open(2);
        click(screen, R.id.btnFrgZkrDtyDuzenle);
        View p = page(screen);
        ((EditText) p.findViewById(R.id.etFrgZkrWelmenixDznAck)).setText("");
        click(screen, R.id.btnFrgZkrWelmenixDznKaydet);
        // An empty text field is refused with the dhikr label and the focus moves to that field.
        assertEquals(s(R.string.uyrDikkat) + " / " + s(R.string.uyrAlaniBosHatali, s(R.string.txtWelmenix)), dialogNow().trim());
        assertTrue(p.findViewById(R.id.etFrgZkrWelmenixDznAck).hasFocus());
        confirm(dialog());
        ((EditText) p.findViewById(R.id.etFrgZkrWelmenixDznAck)).setText("x");
        ((EditText) p.findViewById(R.id.etFrgZkrWelmenixDznSayi)).setText("1a");
        click(screen, R.id.btnFrgZkrWelmenixDznKaydet);
        assertEquals(s(R.string.uyrDikkat) + " / " + s(R.string.uyrAlaniBosHatali, s(R.string.txtWelmenixSayisi)), dialogNow().trim());
        // After both refusals the stored text is unchanged and the form stays open.
        assertEquals(1, count("SELECT COUNT(*) FROM tbzkr WHERE id=2 AND zkrAck LIKE 'Lâ%'"));
        assertEquals("duzenle", screen.currentTag);
    }

    @Test
    public void deleteAsksThenRemovesTheDhikrAndEverythingOfIt() {
        // 4 is the only dhikr of group 4 "Her gece"
        session(4, 0, 7, 70);
        insert("tbzkrhtr", "zkrNo", 4, "zkrHtrTur", 0, "zkrHtrSaat", "08:00:00", "zkrHtrAck", "");
        // A share record linked to dhikr 4, so the delete must remove it along with the sessions,
        // group links and reminder.
        insert("tbzkrpay", "zkrNo", 4, "zkrID", 12, "payTur", 1, "payZaman", "2024-01-01 10:00:00");
        SyfWelmenix screen = open(4);
        click(screen, R.id.btnFrgZkrDtySil);
        assertEquals(s(R.string.uyrUyari) + " / " + s(R.string.uyrIslemSilinecek), dialogNow().trim());
        // Cancelling the confirm dialog deletes nothing, all four dhikrs remain.
        cancel(dialog());
        idle(1000);
        assertEquals(4, count("SELECT COUNT(*) FROM tbzkr"));
        click(screen, R.id.btnFrgZkrDtySil);
        confirm(dialog());
        idle(1000);
        assertEquals(s(R.string.uyrTebrikler) + " / " + s(R.string.uyrSilmeBasarili), dialogNow().trim());
        assertEquals(0, count("SELECT COUNT(*) FROM tbzkr WHERE id=4"));
        for (String t : new String[]{"tbzkrdty", "tbzkrgrpdty", "tbzkrhtr", "tbzkrpay"}) {
            assertEquals(t, 0, count("SELECT COUNT(*) FROM " + t + " WHERE zkrNo=4"));
        }
        // Group 4 had only this dhikr, so its total falls back to 0.
        assertEquals(0, count("SELECT zkrGrpSayi FROM tbzkrgrp WHERE id=4"));
        confirm(dialog());
        idle(2000);
        // After the success dialog the list shows the three remaining dhikrs.
        assertEquals("genel", screen.currentTag);
        assertEquals(3, rows(page(screen), R.id.rvFrgZkrGenelList).getChildCount());
    }

    @Test
    public void shareSendsTheDhikrAsText() {
        SyfWelmenix screen = open(1);
        click(screen, R.id.btnFrgZkrDtyPaylas);
        // Sharing starts a chooser whose inner intent is a plain-text send, checked on the chooser
        // and then on its extra intent.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(s(R.string.txtPaylas), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(s(R.string.txtWelmenixVeDualar), send.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the name and the text separated by a blank line, and ends with the
        // note; the exact spacing around the line breaks is pinned by these checks.
        assertTrue(body.startsWith("Sabah okunacak Dua \n\n El Hamdulillah"));
        assertTrue(body.endsWith(" \n\n Bizi öldürdükten sonra tekrar hayat veren Allah’a hamdolsun! Zaten dönüşümüz de O’nadır ."));
    }

    @Test
    public void leavingTheDetailRightAfterARefreshDoesNotCrash() throws Exception {
        SyfWelmenix screen = open(2);
        // pullNow starts a refresh without letting its queued work run, so the page changes while
        // those loaders are still pending.
        pullNow(page(screen), R.id.swpFrgZkrDty);
        // "Oku" tapped before the delayed loaders of the refresh have run (SharedStatsLoader, +500 ms)
        click(screen, R.id.btnFrgZkrDtyOku);
        assertEquals("oku", screen.currentTag);
        // The reading page must open with the right dhikr even though the detail's delayed loaders
        // run after it is gone.
        assertEquals("Lâ ilâhe İllâllah", text(page(screen), R.id.tvFrgZkrOkuWelmenixAdi));
    }
}
