/*
 * Covers how the dhikr list is reached and left, how it searches, pages and refreshes, and the add
 * form. Screens are started from the home page, from the groups screen and through a pending id in
 * AppSettings, then the test follows the started activity and reads its current page tag and
 * views. The list loads ten rows at a time and loads the rest when scrolled to the bottom; a pull
 * starts again from the first ten. The add form checks name, text and target in that order before
 * saving a row with its degree and group links, then opens the new dhikr. Back goes from any page
 * to the list and then closes the screen, with or without ads.
 */
package app.welmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.db.helper.RecordService;
import app.welmenix.config.AppSettings;
import app.welmenix.ui.WelmenixAddFragment;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAyar;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixGrup;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

/** The dhikr list (search, refresh, paging), the add form, and how the screen is opened and left. */
public class WelmenixListTest extends WelmenixTestBase {

    @Test
    public void homeTumuOpensListWithRowsAndBanner() throws Exception {
        SyfAnasayfa home = start(SyfAnasayfa.class);
        idle(1000);
        home.findViewById(R.id.btnSyfAnaWelmenixTumu).performClick();
        SyfWelmenix screen = (SyfWelmenix) follow(home);
        idle(2000);
        assertEquals("genel", screen.currentTag);
        // The banner title of the screen is the dhikr label, not the name of a single dhikr.
        assertEquals(s(R.string.txtZikirler), text(screen, R.id.tvBannerSayfaBaslik));
        ViewGroup list = rows(page(screen), R.id.rvFrgZkrGenelList);
        // The seeded data holds four dhikrs, the first by name being the one checked here.
        assertEquals(4, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Arşın ağırlığınca hamd ve tesbih", text(first, R.id.tvListWelmenixAdi));
        assertEquals("Birinci derece", text(first, R.id.tvListWelmenixDereceAdi));
        // No sessions are seeded, so the totals show 0 and a zero duration.
        assertEquals("0", text(first, R.id.tvListWelmenixTopOkunan));
        assertEquals("00:00:00", text(first, R.id.tvListWelmenixTopSure));
        // The description on a list row is cut to at most 48 characters.
        assertTrue(text(first, R.id.tvListWelmenixAck).length() <= 48);

        // banner icons: support and settings
        screen.findViewById(R.id.ivBannerSayfaButon1).performClick();
        // Banner icon 1 opens the support screen and icon 4 the settings screen.
        assertEquals(SyfDestek.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        idle(400);
        screen.findViewById(R.id.ivBannerSayfaButon4).performClick();
        assertEquals(SyfAyar.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeRowGroupsScreenAndStartAppOpenTheDetail() throws Exception {
        SyfAnasayfa home = start(SyfAnasayfa.class);
        idle(3000);
        ViewGroup homeList = rows(home.getWindow().getDecorView(), R.id.rvSyfAnaWelmenix);
        String name = text(homeList.getChildAt(0), R.id.tvListWelmenixAdi);
        // Tapping a home row opens the detail of that same dhikr, checked by comparing names.
        homeList.getChildAt(0).performClick();
        SyfWelmenix screen = (SyfWelmenix) follow(home);
        assertEquals("detay", screen.currentTag);
        idle(2000);
        assertEquals(name, text(page(screen), R.id.tvFrgZkrDtyAdi));

        SyfWelmenixGrup groups = start(SyfWelmenixGrup.class);
        idle(1000);
        HashMap<String, String> row = new HashMap<>();
        row.put("islem", "detay");
        row.put("zkrID", "3");
        // The groups screen forwards a row tap to this screen through its event with page and id.
        groups.onEvent("gitWelmenix", row);
        screen = (SyfWelmenix) follow(groups);
        idle(2000);
        assertEquals("Lâ ilahe illallahül melikül Hakkul", text(page(screen), R.id.tvFrgZkrDtyAdi));

        // A pending id makes the home page forward straight to that dhikr's detail, and the id is
        // cleared to 0 once used.
        AppSettings.pendingWelmenixId = 1;
        home = start(SyfAnasayfa.class);
        screen = (SyfWelmenix) follow(home);
        idle(2000);
        assertEquals("Sabah okunacak Dua", text(page(screen), R.id.tvFrgZkrDtyAdi));
        assertEquals(0, AppSettings.pendingWelmenixId);
    }

    @Test
    public void listPagesTenAtATimeAndRefreshes() throws Exception {
        RecordService rs = new RecordService(app);
        // Adds nine dhikrs to the four seeded ones, making thirteen.
        for (int i = 0; i < 9; i++) {
            rs.insertRecord("Zikir " + i, "metin", "", "2024-01-01", 33, 0, 1, new ArrayList<>());
        }
        SyfWelmenix screen = open(0);
        RecyclerView list = page(screen).findViewById(R.id.rvFrgZkrGenelList);
        // Only the first page of ten is loaded at open.
        assertEquals(10, list.getAdapter().getItemCount());
        NestedScrollView scroll = page(screen).findViewById(R.id.nsvFrgZkrGenel);
        rows(page(screen), R.id.rvFrgZkrGenelList);
        // The scroll view is measured and laid out by hand so that scrolling to the bottom can
        // reach the end and load the next page.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1000, 800);
        scroll.scrollTo(0, 100000);
        idle(1000);
        // The second page brings the remaining three, 13 in all.
        assertEquals(13, list.getAdapter().getItemCount());

        // a dhikr added elsewhere shows after a pull
        rs.insertRecord("Yeni", "metin", "", "2024-01-01", 33, 0, 0, new ArrayList<>());
        // A pull reloads from the first page, so the count is back to 10 although there are now
        // fourteen dhikrs.
        pull(page(screen), R.id.swpFrgZkrGenel);
        list = page(screen).findViewById(R.id.rvFrgZkrGenelList);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Arşın ağırlığınca hamd ve tesbih", text(rows(page(screen), R.id.rvFrgZkrGenelList).getChildAt(0), R.id.tvListWelmenixAdi));
        // In name order the new dhikr comes fifth, after the four seeded ones and before the Zikir
        // rows.
        assertEquals("Yeni", text(rows(page(screen), R.id.rvFrgZkrGenelList).getChildAt(4), R.id.tvListWelmenixAdi));
    }

    @Test
    public void searchFiltersAndTapOpensTheMatch() {
        SyfWelmenix screen = open(0);
        SearchView search = page(screen).findViewById(R.id.svFrgZkr);
        // Spaces around the query are trimmed before matching.
        search.setQuery("  hamd ", false);
        idle(1500);
        ViewGroup list = rows(page(screen), R.id.rvFrgZkrGenelList);
        // name of 4, note of 1 ("hamdolsun"), sorted by name
        assertEquals(2, list.getChildCount());
        assertEquals("Arşın ağırlığınca hamd ve tesbih", text(list.getChildAt(0), R.id.tvListWelmenixAdi));
        assertEquals("Sabah okunacak Dua", text(list.getChildAt(1), R.id.tvListWelmenixAdi));

        search.setQuery("yok böyle", false);
        idle(1500);
        // With no match the list itself is hidden.
        assertEquals(View.GONE, page(screen).findViewById(R.id.rvFrgZkrGenelList).getVisibility());

        search.setQuery("", false);
        idle(1500);
        // Clearing the query brings back all four rows.
        assertEquals(4, rows(page(screen), R.id.rvFrgZkrGenelList).getChildCount());

        search.setQuery("sabah", false);
        idle(1500);
        list = rows(page(screen), R.id.rvFrgZkrGenelList);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        idle(2000);
        assertEquals("detay", screen.currentTag);
        // The tapped row passes its id as a string in the screen's active event map.
        assertEquals("1", screen.aktifIslem.get("zkrID"));
        assertEquals("Sabah okunacak Dua", text(page(screen), R.id.tvFrgZkrDtyAdi));
    }

    @Test
    public void addFormSavesWithDegreeAndGroupsThenOpensDetail() {
        SyfWelmenix screen = open(0);
        click(screen, R.id.btnFrgZkrGenelEkle);
        assertEquals("ekle", screen.currentTag);
        WelmenixAddFragment form = (WelmenixAddFragment) fragment(screen);
        View p = page(screen);
        Spinner degree = p.findViewById(R.id.spnFrgZkrWelmenixEkleDerece);
        // Five degrees are offered and the first is preselected.
        assertEquals(5, degree.getCount());
        assertEquals(0, degree.getSelectedItemPosition());
        assertEquals(4, rows(p, R.id.rvFrgZkrWelmenixEkleGrupList).getChildCount());
        // Row 1 is clicked once and row 3 three times; each click toggles, so both end selected
        // and row 0 stays off.
        for (int row : new int[]{1, 3, 3, 3}) {
            rows(p, R.id.rvFrgZkrWelmenixEkleGrupList).getChildAt(row).performClick();
            idle(300);
        }
        assertTrue(form.grupBilgiler.get(1).selected);
        assertTrue(form.grupBilgiler.get(3).selected);
        assertFalse(form.grupBilgiler.get(0).selected);

        ((EditText) p.findViewById(R.id.etFrgZkrWelmenixEkleAdi)).setText("Salavat");
        ((EditText) p.findViewById(R.id.etFrgZkrWelmenixEkleAck)).setText("Allahümme salli");
        ((EditText) p.findViewById(R.id.etFrgZkrWelmenixEkleNot)).setText("not");
        ((EditText) p.findViewById(R.id.etFrgZkrWelmenixEkleSayi)).setText("100");
        ((EditText) p.findViewById(R.id.etFrgZkrWelmenixEkleUyrSayi)).setText("abc");
        // Position 2 is stored as zkrDrc=2 and shown as Üçüncü derece.
        degree.setSelection(2);
        idle(500);
        click(screen, R.id.btnFrgZkrGrpEkleKaydet);
        assertEquals(s(R.string.uyrTebrikler) + " / " + s(R.string.uyrKayitBasarili), dialogNow().trim());
        // The new row gets id 5, after the four seeded dhikrs.
        assertEquals(1, count("SELECT COUNT(*) FROM tbzkr WHERE id=5 AND zkrAdi='Salavat' AND zkrSay=100 AND zkrUyr=0 AND zkrDrc=2 AND zkrNot='not'"));
        assertEquals(2, count("SELECT COUNT(*) FROM tbzkrgrpdty WHERE zkrNo=5"));
        // The group id is read from the form's own list, so the check holds whatever id row 3 has.
        assertEquals(1, count("SELECT COUNT(*) FROM tbzkrgrpdty WHERE zkrNo=5 AND zkrGrpNo=?", "" + form.grupBilgiler.get(3).id));
        // After a save the form is cleared and the degree reset, ready for another entry.
        assertEquals("", ((EditText) p.findViewById(R.id.etFrgZkrWelmenixEkleAdi)).getText().toString());
        assertEquals(0, degree.getSelectedItemPosition());
        confirm(dialog());
        idle(500);

        // Closing after a save opens the detail of the dhikr just added.
        click(screen, R.id.btnFrgZkrGrpEkleKapat);
        assertEquals("detay", screen.currentTag);
        assertEquals("Salavat", text(page(screen), R.id.tvFrgZkrDtyAdi));
        assertEquals("Üçüncü derece", text(page(screen), R.id.tvFrgZkrDtyDerece));
    }

    @Test
    public void addFormRefusesEmptyFieldsInOrderAndCloseGoesBackToList() {
        SyfWelmenix screen = open(0);
        click(screen, R.id.btnFrgZkrGenelEkle);
        View p = page(screen);
        EditText name = p.findViewById(R.id.etFrgZkrWelmenixEkleAdi);
        EditText text = p.findViewById(R.id.etFrgZkrWelmenixEkleAck);
        EditText target = p.findViewById(R.id.etFrgZkrWelmenixEkleSayi);
        click(screen, R.id.btnFrgZkrGrpEkleKaydet);
        // With all fields empty the name is checked first and gets the focus.
        assertEquals(s(R.string.uyrDikkat) + " / " + s(R.string.uyrAlaniBosHatali, s(R.string.txtWelmenixAdi)), dialogNow().trim());
        assertTrue(name.hasFocus());
        confirm(dialog());
        name.setText("Ad");
        click(screen, R.id.btnFrgZkrGrpEkleKaydet);
        assertEquals(s(R.string.uyrDikkat) + " / " + s(R.string.uyrAlaniBosHatali, s(R.string.txtWelmenix)), dialogNow().trim());
        assertTrue(text.hasFocus());
        confirm(dialog());
        text.setText("Metin");
        // A target of 0 is refused like an empty one.
        target.setText("0");
        click(screen, R.id.btnFrgZkrGrpEkleKaydet);
        assertEquals(s(R.string.uyrDikkat) + " / " + s(R.string.uyrAlaniBosHatali, s(R.string.txtWelmenixSayisi)), dialogNow().trim());
        assertTrue(target.hasFocus());
        confirm(dialog());
        // None of the three refused saves wrote a row.
        assertEquals(4, count("SELECT COUNT(*) FROM tbzkr"));

        click(screen, R.id.btnFrgZkrGrpEkleKapat);
        // Closing without a save goes back to the list.
        assertEquals("genel", screen.currentTag);
        assertEquals(4, rows(page(screen), R.id.rvFrgZkrGenelList).getChildCount());
    }

    @Test
    public void backFromAPageGoesToListThenInterstitialLeaves() {
        SyfWelmenix screen = open(2);
        assertEquals("detay", screen.currentTag);
        // Back from any page other than the list goes to the list first.
        screen.onBackPressed();
        idle(2000);
        assertEquals("genel", screen.currentTag);
        // Back on the list closes the screen.
        screen.onBackPressed();
        idle(1000);
        assertTrue(screen.isFinishing());

        // ads removed: no banner, no interstitial, back leaves at once
        app.getSharedPreferences("MTSZIKIRPRO", 0).edit().putBoolean(s(R.string.shGenelAyarReklamKaldir), true).commit();
        screen = open(0);
        assertEquals(View.GONE, screen.findViewById(R.id.adViewWelmenix).getVisibility());
        assertNull(screen.interstitialAd);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
