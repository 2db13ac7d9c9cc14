/*
 * Drives each job of the group screen end to end under Robolectric: listing, pull-to-refresh,
 * search, add, edit, delete, the detail page with its three dhikr lists, and the ways out of the
 * screen. Every test opens SyfWelmenixGrup on the database seeded by GroupScreens. It acts on
 * views of the fragment currently in lytContentWelmenixGrup, then checks both what rows and
 * dialogs show and what the tables hold afterwards. Rows are changed with exec before a pull, so
 * the assertions can only pass if the screen reads the tables again. The static helpers tint,
 * search and pull at the end are shared with GroupRulesTest.
 */
package app.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAyar;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixGrup;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** One test per job of the group screen (issue 4), each through SyfWelmenixGrup as the app opens it. */
public class GroupJobsTest extends GroupScreens {

    @Test
    public void listShowsEveryGroupWithItsTotals() {
        SyfWelmenixGrup screen = openList();
        View page = pageView(screen);
        assertTrue(page(screen) instanceof GroupListFragment);
        // Plain alphabetical order here because every seeded group is active; GroupRulesTest shows
        // an inactive group moving to the end of the full list.
        assertEquals(Arrays.asList("Dualar", "Her Gece Okunacak", "Her Sabah Okunacak", "Zikirler"), groupNames(screen));
        // Dhikr counts per row, in the same order as the names above; for example, Her Gece
        // Okunacak holds a single dhikr.
        assertEquals(Arrays.asList("2", "1", "2", "2"), rows(page, R.id.rvFrgZkrGrpGrupList, R.id.tvListWelmenixGrupWelmenixSayi));
        assertEquals("Her gece okunacak zikir ve dualar", rows(page, R.id.rvFrgZkrGrpGrupList, R.id.tvListWelmenixGrupAck).get(1));
        // The seeded time totals are zero seconds, printed as hours, minutes and seconds.
        assertEquals("00:00:00", rows(page, R.id.rvFrgZkrGrpGrupList, R.id.tvListWelmenixGrupWelmenixSure).get(0));
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        SyfWelmenixGrup screen = openList();
        // Written directly to the table while the list is on screen, so only a reload can show it;
        // 3725 seconds is 3600 + 120 + 5, which prints below as 01:02:05.
        exec("UPDATE tbzkrgrp SET zkrGrpSayi=7, zkrGrpSure=3725 WHERE id=1");
        SwipeRefreshLayout swipe = pageView(screen).findViewById(R.id.swpFrgZkrGrpGenel);
        // Set by hand so that the assertFalse after the pull proves the refresh listener switches
        // the spinner off.
        swipe.setRefreshing(true);
        pull(swipe);
        assertFalse(swipe.isRefreshing());
        View page = pageView(screen);
        assertEquals("7", rows(page, R.id.rvFrgZkrGrpGrupList, R.id.tvListWelmenixGrupWelmenixOkunan).get(0));
        assertEquals("01:02:05", rows(page, R.id.rvFrgZkrGrpGrupList, R.id.tvListWelmenixGrupWelmenixSure).get(0));
    }

    @Test
    public void searchFiltersByNameOrDescriptionAndTapOpensTheMatch() {
        SyfWelmenixGrup screen = openList();
        // The word "gece" occurs only in the name and description of Her Gece Okunacak in the
        // seed.
        search(screen, "gece");
        assertEquals(Collections.singletonList("Her Gece Okunacak"), groupNames(screen));
        // This is row 0 of the filtered list, so the tap must open the matching group rather than
        // the first group of the full list.
        tapRow(pageView(screen), R.id.rvFrgZkrGrpGrupList, 0);
        idle(2500);
        assertTrue(page(screen) instanceof WelmenixGroupDetailFragment);
        assertEquals("Her Gece Okunacak", text(pageView(screen), R.id.tvFrgZkrGrpDtyAdi));
    }

    @Test
    public void tapOnAGroupRowOpensItsDetail() {
        SyfWelmenixGrup screen = openList();
        // Row 3 of the name-ordered list is Zikirler, so the detail must show its name and
        // description.
        tapRow(pageView(screen), R.id.rvFrgZkrGrpGrupList, 3);
        idle(2500);
        assertEquals("Zikirler", text(pageView(screen), R.id.tvFrgZkrGrpDtyAdi));
        assertEquals("Günlük çekilen zikirler", text(pageView(screen), R.id.tvFrgZkrGrpDtyAck));
    }

    @Test
    public void addSavesAGroupWithNameDescriptionAndIcon() {
        SyfWelmenixGrup screen = openList();
        click(screen, R.id.btnFrgZkrGrpGenelEkle);
        assertTrue(page(screen) instanceof GroupInsertFragment);
        View page = pageView(screen);
        RecyclerView icons = laidOut(page, R.id.rvFrgZkrGrpEkleIconList);
        // There are 23 icons to choose from, and row 0 carries the selection mark before any tap.
        assertEquals(23, icons.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, icons.getChildAt(0).findViewById(R.id.ivListIconSec).getVisibility());
        // Tapping row 5 moves the mark; laidOut runs again so the rebound rows are read before
        // checking rows 0 and 5.
        tapRow(page, R.id.rvFrgZkrGrpEkleIconList, 5);
        laidOut(page, R.id.rvFrgZkrGrpEkleIconList);
        assertEquals(View.GONE, icons.getChildAt(0).findViewById(R.id.ivListIconSec).getVisibility());
        assertEquals(View.VISIBLE, icons.getChildAt(5).findViewById(R.id.ivListIconSec).getVisibility());
        ((EditText) page.findViewById(R.id.etFrgZkrGrpGrupAdi)).setText("Cuma");
        ((EditText) page.findViewById(R.id.etFrgZkrGrpGrupAck)).setText("Cuma günü okunacaklar");
        click(screen, R.id.btnFrgZkrGrpEkleKaydet);
        assertEquals("Tebrikler / Kayıt işlemi başarılı.", shown());
        // After a successful save the name field is emptied for the next entry.
        assertEquals("", text(page, R.id.etFrgZkrGrpGrupAdi));
        // The new row gets id 5 after the four seeded groups. Its status is 1, the value a checked
        // switch stands for in the edit test, and its icon is 5, the index of the row tapped
        // above.
        assertEquals("5|Cuma|Cuma günü okunacaklar|1|5",
                row("SELECT id, zkrGrpAdi, zkrGrpAciklama, zkrGrpDurum, zkrGrpIcon FROM tbzkrgrp WHERE zkrGrpAdi='Cuma'"));
        confirm(dialog());
        // Closing the add page after a save lands on the new group's detail, where the empty-list
        // label is visible because no dhikr is linked yet.
        click(screen, R.id.btnFrgZkrGrpEkleKapat);
        idle(2500);
        assertEquals("Cuma", text(pageView(screen), R.id.tvFrgZkrGrpDtyAdi));
        assertEquals(View.VISIBLE, pageView(screen).findViewById(R.id.tvFrgZkrGrpDtyWelmenixKytYok).getVisibility());
    }

    @Test
    public void editChangesNameDescriptionStatusAndIcon() {
        // Group 3 is Her Sabah Okunacak in the seed.
        SyfWelmenixGrup screen = openGroup(3);
        click(screen, R.id.btnFrgZkrGrpDtyDuzenle);
        assertTrue(page(screen) instanceof GroupEditFragment);
        View page = pageView(screen);
        assertEquals("Her Sabah Okunacak", text(page, R.id.etFrgZkrGrpDznAdi));
        SwitchCompat status = page.findViewById(R.id.swcFrgZkrGrpDznDurum);
        assertTrue(status.isChecked());
        RecyclerView icons = laidOut(page, R.id.rvFrgZkrGrpDznIconList);
        // The seed stores icon 14 for this group, so the edit page marks that row when it loads.
        assertEquals(View.VISIBLE, icons.getChildAt(14).findViewById(R.id.ivListIconSec).getVisibility());
        ((EditText) page.findViewById(R.id.etFrgZkrGrpDznAdi)).setText("Sabah");
        ((EditText) page.findViewById(R.id.etFrgZkrGrpDznAck)).setText("Sabahları");
        // The switch starts checked, so this click unchecks it, and the update stores zkrGrpDurum
        // 0.
        status.performClick();
        tapRow(page, R.id.rvFrgZkrGrpDznIconList, 2);
        click(screen, R.id.btnFrgZkrGrpDznGnc);
        assertEquals("Tebrikler / Güncelleme işlemi başarılı.", shown());
        // Expected values: the new name and description, status 0 from the unchecked switch, and
        // icon 2 from the row tapped.
        assertEquals("Sabah|Sabahları|0|2", row("SELECT zkrGrpAdi, zkrGrpAciklama, zkrGrpDurum, zkrGrpIcon FROM tbzkrgrp WHERE id=3"));
        confirm(dialog());
        idle(2500);
        assertEquals("Sabah", text(pageView(screen), R.id.tvFrgZkrGrpDtyAdi));
        // A status of 0 tints the status icon grey; the detail test sees cyan for an active group.
        assertEquals(tint(screen, R.color.colorGrey600), ((ImageView) pageView(screen).findViewById(R.id.ivFrgZkrGrpDtyDrm)).getColorFilter());
    }

    @Test
    public void deleteAsksThenRemovesTheGroupAndItsLinks() {
        SyfWelmenixGrup screen = openGroup(1);
        click(screen, R.id.btnFrgZkrGrpDtySil);
        // Nothing is deleted before this question is confirmed; GroupRulesTest cancels it instead.
        assertEquals("Uyarı / Kayıt silinecek. Emin misiniz?", shown());
        confirm(dialog());
        assertEquals("Bilgi / Silme işlemi başarılı.", shown());
        // The group row and every tbzkrgrpdty link to it are removed, while all four tbzkr rows
        // remain.
        assertEquals("0", row("SELECT COUNT(*) FROM tbzkrgrp WHERE id=1"));
        assertEquals("0", row("SELECT COUNT(*) FROM tbzkrgrpdty WHERE zkrGrpNo=1"));
        assertEquals("4", row("SELECT COUNT(*) FROM tbzkr"));
        // Dismissing the result dialog goes back to the list, which no longer has Dualar.
        confirm(dialog());
        idle(500);
        assertEquals(Arrays.asList("Her Gece Okunacak", "Her Sabah Okunacak", "Zikirler"), groupNames(screen));
    }

    @Test
    public void detailShowsHeaderAndTheThreeListsAndRefreshes() throws Exception {
        // A hand-written reading of dhikr 2 (count 40, 65 seconds) with matching totals on the
        // dhikr and on group 1. The header then shows 40 and 00:01:05, since 65 s is 1 min 5 s.
        exec("INSERT INTO tbzkrdty(zkrNo, zkrDtySay, zkrDtySure, zkrDtyTrh) VALUES(2, 40, 65, '2024-01-01')");
        exec("UPDATE tbzkr SET zkrTop=40, zkrSure=65 WHERE id=2");
        exec("UPDATE tbzkrgrp SET zkrGrpSayi=40, zkrGrpSure=65 WHERE id=1");
        SyfWelmenixGrup screen = openGroup(1);
        View page = pageView(screen);
        assertEquals("Dualar", text(page, R.id.tvFrgZkrGrpDtyAdi));
        assertEquals("40", text(page, R.id.tvFrgZkrGrpDtyTopOkunan));
        // Two dhikrs are linked to group 1 in the seed.
        assertEquals("2", text(page, R.id.tvFrgZkrGrpDtyTopSayi));
        assertEquals("00:01:05", text(page, R.id.tvFrgZkrGrpDtyTopSure));
        // Compares the drawable by the resource id it was created from, through Robolectric's
        // shadow.
        assertEquals(R.drawable.ic_round_dua_erkek,
                shadowOf(((ImageView) page.findViewById(R.id.ivFrgZkrGrpDtyIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(tint(screen, R.color.colorCyanLight), ((ImageView) page.findViewById(R.id.ivFrgZkrGrpDtyDrm)).getColorFilter());
        // The dhikr with the reading comes first in the EnSon list, and its total of 40 comes
        // before the other's 0 in the EnCok list.
        assertEquals(Arrays.asList("Lâ ilâhe İllâllah", "Sabah okunacak Dua"), rows(page, R.id.rvFrgZkrGrpDtyWelmenixEnSon, R.id.tvListWelmenixAdi));
        assertEquals(Arrays.asList("40", "0"), rows(page, R.id.rvFrgZkrGrpDtyWelmenixEnCok, R.id.tvListWelmenixTopOkunan));
        assertEquals(Arrays.asList("Sabah okunacak Dua", "Lâ ilâhe İllâllah"), rows(page, R.id.rvFrgZkrGrpDtyWelmenix, R.id.tvListWelmenixAdi));

        // Rename, raise the total and link a third dhikr directly in the database, then fire the
        // detail's own refresh; the same page view must show all three changes.
        exec("UPDATE tbzkrgrp SET zkrGrpAdi='Dua', zkrGrpSayi=41 WHERE id=1");
        exec("INSERT INTO tbzkrgrpdty(zkrGrpNo, zkrNo) VALUES(1, 3)");
        pull(page.findViewById(R.id.swpFrgZkrGrpDetay));
        idle(2500);
        assertEquals("Dua", text(page, R.id.tvFrgZkrGrpDtyAdi));
        assertEquals("41", text(page, R.id.tvFrgZkrGrpDtyTopOkunan));
        assertEquals(3, rows(page, R.id.rvFrgZkrGrpDtyWelmenix, R.id.tvListWelmenixAdi).size());
    }

    @Test
    public void tapOnADhikrOfTheGroupOpensTheDhikrScreen() throws Exception {
        exec("INSERT INTO tbzkrdty(zkrNo, zkrDtySay, zkrDtySure, zkrDtyTrh) VALUES(2, 40, 65, '2024-01-01')");
        exec("UPDATE tbzkr SET zkrTop=40, zkrSure=65 WHERE id=2");
        SyfWelmenixGrup screen = openGroup(1);
        tapRow(pageView(screen), R.id.rvFrgZkrGrpDtyWelmenixEnSon, 1);
        // getNextStartedActivity removes each intent from Robolectric's queue, so each check sees
        // only the tap just before it. Row 1 of EnSon is dhikr 1 because dhikr 2, which has the
        // reading, is row 0.
        assertEquals(1, shadowOf(screen).getNextStartedActivity().getIntExtra("zkrID", 0));
        tapRow(pageView(screen), R.id.rvFrgZkrGrpDtyWelmenixEnCok, 0);
        assertEquals(2, shadowOf(screen).getNextStartedActivity().getIntExtra("zkrID", 0));
        // Row 1 of the full list is Lâ ilâhe İllâllah, dhikr 2, whose detail is opened for real
        // and checked after the idle.
        tapRow(pageView(screen), R.id.rvFrgZkrGrpDtyWelmenix, 1);
        Activity next = follow(screen);
        assertTrue(next instanceof SyfWelmenix);
        assertEquals("detay", next.getIntent().getStringExtra("islem"));
        idle(2000);
        assertEquals("Lâ ilâhe İllâllah", text(next, R.id.tvFrgZkrDtyAdi));
    }

    @Test
    public void bannerOpensSupportAndSettingsAndBackLeadsHome() throws Exception {
        SyfWelmenixGrup screen = openGroup(2);
        screen.findViewById(R.id.ivBannerSayfaButon1).performClick();
        assertEquals(SyfDestek.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Banner buttons 1 and 4 start SyfDestek and SyfAyar without leaving the group screen.
        screen.findViewById(R.id.ivBannerSayfaButon4).performClick();
        assertEquals(SyfAyar.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // First back goes from the detail to the list; a second back from the list starts
        // SyfAnasayfa and finishes this screen.
        screen.onBackPressed();
        idle(500);
        assertTrue(page(screen) instanceof GroupListFragment);
        screen.onBackPressed();
        assertEquals(SyfAnasayfa.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Expected tint for a color resource in MULTIPLY mode; the assertions compare it with the
     * ImageView's filter through assertEquals.
     */
    static PorterDuffColorFilter tint(SyfWelmenixGrup screen, int color) {
        return new PorterDuffColorFilter(screen.getResources().getColor(color), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Sets the query without submitting it, then waits 700 in idle; GroupRulesTest shows that 300
     * is not enough for the filter to run.
     */
    static void search(SyfWelmenixGrup screen, String query) {
        ((SearchView) pageView(screen).findViewById(R.id.svFrgZkrGrp)).setQuery(query, false);
        idle(700);
    }

    /** A pull on a SwipeRefreshLayout: its listener, as the layout calls it when the pull ends. */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        // The layout's listener is private, so it is read by reflection and onRefresh is called
        // directly instead of replaying a touch gesture.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        idle(100);
    }
}
