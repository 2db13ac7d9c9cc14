/*
 * Follows group data across screens. Home's group list and its all-groups button lead into
 * SyfWelmenixGrup, and the reading, edit and delete jobs of SyfWelmenix must update every affected
 * tbzkrgrp row. Tests set up totals with readingOf, open the dhikr screen with openDhikr, and
 * press its buttons through the FragmentActivity overload of click. That overload resolves views
 * in the fragment returned by current. Group ids in the seed are 1 Dualar, 2 Zikirler, 3 Her Sabah
 * Okunacak and 4 Her Gece Okunacak.
 */
package app.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixGrup;

import org.junit.Test;

import java.util.Arrays;

/**
 * The group screen as home opens it, and the group results of jobs driven from other screens:
 * home's group list, a reading saved, a dhikr edited or deleted on the dhikr screen.
 */
public class GroupTotalsTest extends GroupScreens {

    @Test
    public void homeAllGroupsButtonOpensTheListAndFinishesHome() throws Exception {
        SyfAnasayfa home = start(SyfAnasayfa.class);
        idle(1500);
        home.findViewById(R.id.btnSyfAnaGrupTumu).performClick();
        // The button finishes home as it starts the group screen, which then shows all four
        // groups.
        assertTrue(home.isFinishing());
        Activity next = follow(home);
        assertTrue(next instanceof SyfWelmenixGrup);
        idle(500);
        assertEquals(4, groupNames((SyfWelmenixGrup) next).size());
    }

    @Test
    public void homeGroupRowOpensThatGroup() throws Exception {
        SyfAnasayfa home = start(SyfAnasayfa.class);
        idle(1500);
        View root = home.getWindow().getDecorView();
        assertEquals(Arrays.asList("Dualar", "Her Gece Okunacak", "Her Sabah Okunacak", "Zikirler"),
                rows(root, R.id.rvSyfAnaWelmenixGrp, R.id.tvListWelmenixGrupOzetAdi));
        // Row 2 of home's list is Her Sabah Okunacak, so its detail must open.
        tapRow(root, R.id.rvSyfAnaWelmenixGrp, 2);
        assertTrue(home.isFinishing());
        SyfWelmenixGrup screen = (SyfWelmenixGrup) follow(home);
        idle(2500);
        assertEquals("Her Sabah Okunacak", text(pageView(screen), R.id.tvFrgZkrGrpDtyAdi));
    }

    @Test
    public void savingAReadingAddsItToEveryGroupOfTheDhikr() throws Exception {
        SyfWelmenixGrup groups = openGroup(4);
        // The first dhikr listed for group 4 is opened on the dhikr screen.
        tapRow(pageView(groups), R.id.rvFrgZkrGrpDtyWelmenix, 0);
        SyfWelmenix dhikr = (SyfWelmenix) follow(groups);
        idle(2000);
        click(dhikr, R.id.btnFrgZkrDtyOku);
        idle(1000);
        confirm(dialog());
        // Five counter taps give a count of 5; the seconds depend on elapsed time, so only the
        // count prefix is checked.
        for (int i = 0; i < 5; i++) click(dhikr, R.id.btnFgrZkrOkuSayac);
        idle(3000);
        click(dhikr, R.id.btnFrgZkrOkuKaydet);
        assertEquals("Tebrikler / Kayıt işlemi başarılı.", shown());
        String totals = row("SELECT zkrGrpSayi, zkrGrpSure FROM tbzkrgrp WHERE id=4");
        assertTrue(totals, totals.startsWith("5|"));
        // The dhikr is linked to groups 4 and 3, so both carry identical totals while group 1
        // stays at zero.
        assertEquals(totals, row("SELECT zkrGrpSayi, zkrGrpSure FROM tbzkrgrp WHERE id=3"));
        assertEquals("0|0", row("SELECT zkrGrpSayi, zkrGrpSure FROM tbzkrgrp WHERE id=1"));
        assertEquals("5", text(pageView(openGroup(4)), R.id.tvFrgZkrGrpDtyTopOkunan));
    }

    @Test
    public void editingADhikrsGroupsMovesItsTotals() throws Exception {
        // Dhikr 4 gets count 10 and 20 seconds, added by readingOf to groups 4 and 3, where it is
        // linked.
        readingOf(4, 10, 20);
        SyfWelmenix dhikr = openDhikr(4);
        click(dhikr, R.id.btnFrgZkrDtyDuzenle);
        idle(1000);
        View page = current(dhikr);
        assertEquals(Arrays.asList("Dualar", "Her Gece Okunacak", "Her Sabah Okunacak", "Zikirler"),
                rows(page, R.id.rvFrgZkrWelmenixDznGrupList, R.id.tvListWelmenixGrupSecAdi));
        // Row 1 (group 4) is deselected and row 3 (group 2) is selected, so the dhikr leaves group
        // 4, joins group 2 and stays in group 3.
        tapRow(page, R.id.rvFrgZkrWelmenixDznGrupList, 1);
        tapRow(page, R.id.rvFrgZkrWelmenixDznGrupList, 3);
        click(dhikr, R.id.btnFrgZkrWelmenixDznKaydet);
        assertTrue(shown(), shown().startsWith("Tebrikler"));
        // Group 4 loses both the link and the 10|20 it carried; group 2 gains that share and group
        // 3 keeps it.
        assertEquals("0|0|0", row("SELECT zkrGrpSayi, zkrGrpSure, (SELECT COUNT(*) FROM tbzkrgrpdty WHERE zkrGrpNo=4) FROM tbzkrgrp WHERE id=4"));
        assertEquals("10|20", row("SELECT zkrGrpSayi, zkrGrpSure FROM tbzkrgrp WHERE id=2"));
        assertEquals("10|20", row("SELECT zkrGrpSayi, zkrGrpSure FROM tbzkrgrp WHERE id=3"));
    }

    @Test
    public void deletingTheOnlyDhikrOfAGroupLeavesItEmptyWithZeroTotals() throws Exception {
        readingOf(4, 10, 20);
        // Dhikr 1 is also in group 3, whose totals become 10+3 = 13 and 20+4 = 24.
        readingOf(1, 3, 4);
        SyfWelmenix dhikr = openDhikr(4);
        click(dhikr, R.id.btnFrgZkrDtySil);
        confirm(dialog());
        assertTrue(shown(), shown().startsWith("Tebrikler"));
        assertEquals("0|0", row("SELECT zkrGrpSayi, zkrGrpSure FROM tbzkrgrp WHERE id=4"));
        // Only dhikr 4's share leaves group 3: 13|24 minus 10|20 leaves 3|4.
        assertEquals("3|4", row("SELECT zkrGrpSayi, zkrGrpSure FROM tbzkrgrp WHERE id=3"));
        View page = pageView(openGroup(4));
        assertEquals("0", text(page, R.id.tvFrgZkrGrpDtyTopSayi));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvFrgZkrGrpDtyWelmenixKytYok).getVisibility());
    }

    @Test
    public void dhikrDetailListsTheGroupsOfTheDhikr() throws Exception {
        // Dhikr 2 is linked to groups 1 and 2 in the seed.
        SyfWelmenix dhikr = openDhikr(2);
        idle(2000);
        assertEquals(Arrays.asList("Dualar", "Zikirler"),
                rows(current(dhikr), R.id.rvFrgZkrDtyGrup, R.id.tvListWelmenixGrupOzetAdi));
    }

    /** A saved reading of a dhikr with its dhikr and group totals, as the read screen leaves them. */
    static void readingOf(int dhikr, int count, int seconds) {
        exec("INSERT INTO tbzkrdty(zkrNo, zkrDtySay, zkrDtySure, zkrDtyTrh) VALUES(?, ?, ?, '2024-01-01')", dhikr, count, seconds);
        exec("UPDATE tbzkr SET zkrTop=zkrTop+?, zkrSure=zkrSure+? WHERE id=?", count, seconds, dhikr);
        // Every group linked to the dhikr through tbzkrgrpdty gets the same increment.
        exec("UPDATE tbzkrgrp SET zkrGrpSayi=zkrGrpSayi+?, zkrGrpSure=zkrGrpSure+? WHERE id IN (SELECT zkrGrpNo FROM tbzkrgrpdty WHERE zkrNo=?)", count, seconds, dhikr);
    }

    /** The dhikr screen as the group screen opens it (islem=detay, int zkrID). */
    static SyfWelmenix openDhikr(int id) {
        Intent intent = new Intent();
        intent.putExtra("islem", "detay");
        intent.putExtra("zkrID", id);
        SyfWelmenix screen = start(SyfWelmenix.class, intent);
        idle(1000);
        return screen;
    }

    static View current(FragmentActivity screen) {
        // The last fragment in the manager's list is taken as the page on screen.
        return screen.getSupportFragmentManager().getFragments().get(screen.getSupportFragmentManager().getFragments().size() - 1).getView();
    }

    static void click(FragmentActivity screen, int id) {
        // Resolves views in the current fragment, which also lets these tests press buttons on
        // SyfWelmenix.
        current(screen).findViewById(id).performClick();
        idle(300);
    }
}
