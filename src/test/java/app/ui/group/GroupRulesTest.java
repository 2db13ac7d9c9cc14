/*
 * Checks the rules and error paths under the group jobs: an empty name on add and edit, the
 * delayed, case-insensitive search and its ordering, cancelled and confirmed deletes, a group id
 * that does not exist, and paging of a long dhikr list. It uses the seed and view helpers of
 * GroupScreens and the search helper of GroupJobsTest. ALL holds the four seeded names in the
 * order the full list shows them when every group is active.
 */
package app.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixGrup;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules, branches and error paths the group jobs rest on. */
public class GroupRulesTest extends GroupScreens {

    static final List<String> ALL = Arrays.asList("Dualar", "Her Gece Okunacak", "Her Sabah Okunacak", "Zikirler");

    @Test
    public void emptyNameIsRefusedOnAddAndOnEdit() {
        SyfWelmenixGrup screen = openList();
        click(screen, R.id.btnFrgZkrGrpGenelEkle);
        ((EditText) pageView(screen).findViewById(R.id.etFrgZkrGrpGrupAck)).setText("açıklama");
        // Only a description is filled in, so the save is refused: the name field takes focus and
        // the count stays at the four seeded groups.
        click(screen, R.id.btnFrgZkrGrpEkleKaydet);
        assertEquals("Dikkat / Grup adı alanı boş veya hatalı.", shown());
        assertTrue(pageView(screen).findViewById(R.id.etFrgZkrGrpGrupAdi).hasFocus());
        assertEquals("4", row("SELECT COUNT(*) FROM tbzkrgrp"));
        confirm(dialog());
        // Closing the add page without a save returns to the list.
        click(screen, R.id.btnFrgZkrGrpEkleKapat);
        assertTrue(page(screen) instanceof GroupListFragment);

        screen = openGroup(2);
        click(screen, R.id.btnFrgZkrGrpDtyDuzenle);
        ((EditText) pageView(screen).findViewById(R.id.etFrgZkrGrpDznAdi)).setText("");
        click(screen, R.id.btnFrgZkrGrpDznGnc);
        assertEquals("Dikkat / Grup adı alanı boş veya hatalı.", shown());
        assertEquals("Zikirler", row("SELECT zkrGrpAdi FROM tbzkrgrp WHERE id=2"));
        confirm(dialog());
        click(screen, R.id.btnFrgZkrGrpDznKapat);
        idle(2500);
        assertEquals("Zikirler", text(pageView(screen), R.id.tvFrgZkrGrpDtyAdi));
    }

    @Test
    public void searchWaitsForTypingToStopAndMatchesNameOrDescriptionIgnoringCase() {
        SyfWelmenixGrup screen = openList();
        GroupJobsTest.search(screen, "dualar");
        // "dualar" matches Dualar by name, ignoring case, and the other two groups through their
        // name or description.
        assertEquals(Arrays.asList("Dualar", "Her Gece Okunacak", "Her Sabah Okunacak"), groupNames(screen));
        ((androidx.appcompat.widget.SearchView) pageView(screen).findViewById(R.id.svFrgZkrGrp)).setQuery("zik", false);
        // After only idle(300) the three earlier matches are still shown, so typing "zik" has not
        // filtered the list yet.
        idle(300);
        assertEquals(3, groupNames(screen).size());
        // Leading and trailing spaces are dropped, so only Zikirler matches.
        GroupJobsTest.search(screen, "  zikirler ");
        assertEquals(Collections.singletonList("Zikirler"), groupNames(screen));
        GroupJobsTest.search(screen, "yok böyle");
        assertEquals(Collections.emptyList(), groupNames(screen));
        // An empty query brings back every group in full-list order.
        GroupJobsTest.search(screen, "");
        assertEquals(ALL, groupNames(screen));
    }

    @Test
    public void searchSortsMatchesByNameButTheFullListKeepsActiveGroupsFirst() {
        // Setting Dualar to inactive moves it to the end of the full list. A search for "r", which
        // every group matches, still sorts by name and puts Dualar first.
        exec("UPDATE tbzkrgrp SET zkrGrpDurum=0 WHERE id=1");
        SyfWelmenixGrup screen = openList();
        assertEquals(Arrays.asList("Her Gece Okunacak", "Her Sabah Okunacak", "Zikirler", "Dualar"), groupNames(screen));
        // "okunan" still finds the inactive group.
        GroupJobsTest.search(screen, "okunan");
        assertEquals(Arrays.asList("Dualar"), groupNames(screen));
        GroupJobsTest.search(screen, "r");
        assertEquals(ALL, groupNames(screen));
    }

    @Test
    public void deleteCancelKeepsTheGroupAndDeleteKeepsTheDhikrsAndTheirOtherGroups() {
        // A reading of dhikr 1, so the delete can be shown to leave tbzkrdty untouched.
        exec("INSERT INTO tbzkrdty(zkrNo, zkrDtySay, zkrDtySure, zkrDtyTrh) VALUES(1, 3, 4, '2024-01-01')");
        SyfWelmenixGrup screen = openGroup(1);
        click(screen, R.id.btnFrgZkrGrpDtySil);
        // Cancelling the question leaves the group in place.
        cancel(dialog());
        assertEquals("1", row("SELECT COUNT(*) FROM tbzkrgrp WHERE id=1"));
        click(screen, R.id.btnFrgZkrGrpDtySil);
        confirm(dialog());
        assertEquals("0", row("SELECT COUNT(*) FROM tbzkrgrp WHERE id=1"));
        // All four tbzkr rows and the single reading survive the delete.
        assertEquals("4|1", row("SELECT (SELECT COUNT(*) FROM tbzkr), (SELECT COUNT(*) FROM tbzkrdty)"));
        // Dhikr 1 stays linked to group 3 and dhikr 2 to group 2; only the links of group 1 were
        // removed.
        assertEquals("3:1,2:2", row("SELECT GROUP_CONCAT(zkrGrpNo || ':' || zkrNo) FROM tbzkrgrpdty WHERE zkrNo IN (1, 2)"));
    }

    @Test
    public void aGroupThatIsGoneShowsNotFoundAndLeadsBackToTheList() {
        // No seeded group has id 99, so the load finds nothing.
        SyfWelmenixGrup screen = openGroup(99);
        assertEquals("Uyarı / Kayıt bulunamadı.", shown());
        confirm(dialog());
        idle(500);
        assertTrue(page(screen) instanceof GroupListFragment);
        assertEquals(ALL, groupNames(screen));
    }

    @Test
    public void aLongGroupShowsTenDhikrsAndTheNextPageAtTheBottom() {
        // Nine more dhikrs linked to group 2, which already holds two, make eleven.
        for (int i = 1; i <= 9; i++) {
            exec("INSERT INTO tbzkr(id, zkrAdi, zkrAck, zkrNot, zkrSay, zkrTop, zkrSure, zkrDrc, zkrUyr, zkrTrh) VALUES(?, ?, 'x', '', 33, 0, 0, 0, 0, '2024-01-01')", 100 + i, "Zikir " + i);
            exec("INSERT INTO tbzkrgrpdty(zkrGrpNo, zkrNo) VALUES(2, ?)", 100 + i);
        }
        SyfWelmenixGrup screen = openGroup(2);
        View page = pageView(screen);
        assertEquals(3, rows(page, R.id.rvFrgZkrGrpDtyWelmenixEnSon, R.id.tvListWelmenixAdi).size());
        assertEquals(3, rows(page, R.id.rvFrgZkrGrpDtyWelmenixEnCok, R.id.tvListWelmenixAdi).size());
        // The full list shows a first page of ten, while the two short lists stop at three.
        assertEquals(10, rows(page, R.id.rvFrgZkrGrpDtyWelmenix, R.id.tvListWelmenixAdi).size());
        NestedScrollView scroll = page.findViewById(R.id.nsvFrgZkrGrpDetay);
        // Gives the scroll view a real size, then scrolls to the bottom of its content so the list
        // asks for the next page.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 1920);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        idle(600);
        List<String> names = rows(page, R.id.rvFrgZkrGrpDtyWelmenix, R.id.tvListWelmenixAdi);
        // The eleventh dhikr, Zikir 9, is appended at the end, and the loading spinner is hidden
        // again.
        assertEquals(11, names.size());
        assertEquals("Zikir 9", names.get(10));
        assertEquals(View.GONE, page.findViewById(R.id.pbRecylerViewList).getVisibility());
    }
}
