/*
 * Drives the home screen under Robolectric against the app's SQLite database. Tests seed rows, add
 * readings through read, start SyfAnasayfa and idle the main looper, then compare the totals, list
 * counts and empty-text visibility. The refresh test reaches the swipe listener by reflection
 * after writing a new reading. dialog() returns only a SweetAlertDialog still showing, so each
 * back press is answered on its own fresh dialog.
 */
package com.lorrirex.zikirmatikpro.zikirmatikpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.db.helper.DbOpenHelper;
import app.db.helper.DbSeeder;
import app.util.AppUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Home: totals, the first groups and dhikrs, swipe refresh and the exit dialog. */
public class HomeTest extends AppTest {

    /**
     * Keeps both tables in step as the totals expect: a detail row in tbzkrdty dated daysAgo days
     * back, plus the same count and seconds added to the dhikr's zkrTop and zkrSure in tbzkr. The
     * UPDATE matches by id, so on an unseeded database it changes no row.
     */
    static void read(int dhikr, int count, int seconds, int daysAgo) {
        SQLiteDatabase db = new DbOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("zkrNo", dhikr);
        row.put("zkrDtySay", count);
        row.put("zkrDtySure", seconds);
        row.put("zkrDtyTrh", new AppUtils().getDateOffset(-daysAgo));
        db.insert("tbzkrdty", null, row);
        db.execSQL("UPDATE tbzkr SET zkrTop = zkrTop + ?, zkrSure = zkrSure + ? WHERE id = ?",
                new Object[] {count, seconds, dhikr});
        db.close();
    }

    @Test
    public void totalsByRangeAndSwipeRefreshReloadsThem() throws Exception {
        new DbSeeder(RuntimeEnvironment.getApplication()).seedDatabase();
        // Readings on days 0, 1, 5, 20 and 45 back give a count total of 10+20+30+40+50 = 150 and
        // 60+3600+5+7+1 = 3673 s, shown as 01:01:13. The 7-day window holds days 0 to 5: 60 and
        // 3665 s (01:01:05). The 30-day window adds day 20: 100 and 3672 s (01:01:12). Day 45
        // counts only in the total.
        read(1, 10, 60, 0);
        read(2, 20, 3600, 1);
        read(2, 30, 5, 5);
        read(3, 40, 7, 20);
        read(4, 50, 1, 45);
        SyfAnasayfa home = start(SyfAnasayfa.class);
        idle(2500);

        assertEquals("150", text(home, R.id.tvSyfAnaWelmenixToplam));
        assertEquals("01:01:13", text(home, R.id.tvSyfAnaWelmenixToplamSure));
        assertEquals("10", text(home, R.id.tvSyfAnaWelmenixSayiBugun));
        assertEquals("00:01:00", text(home, R.id.tvSyfAnaWelmenixSureBugun));
        assertEquals("20", text(home, R.id.tvSyfAnaWelmenixSayiDun));
        assertEquals("01:00:00", text(home, R.id.tvSyfAnaWelmenixSureDun));
        assertEquals("60", text(home, R.id.tvSyfAnaWelmenixSayiGun7));
        assertEquals("01:01:05", text(home, R.id.tvSyfAnaWelmenixSureGun7));
        assertEquals("100", text(home, R.id.tvSyfAnaWelmenixSayiGun30));
        assertEquals("01:01:12", text(home, R.id.tvSyfAnaWelmenixSureGun30));

        // This reading is written after the screen has loaded, so it shows only if the refresh
        // reloads: today becomes 15 in 62 s (00:01:02) and the total becomes 155.
        read(1, 5, 2, 0);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swpAnasayfa);
        // Turning the spinner on first mirrors a real pull, so the later assertFalse shows that
        // the screen's handler turned it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) getRefreshListener(swipe)).onRefresh();
        idle(2500);
        assertFalse(swipe.isRefreshing());
        assertEquals("155", text(home, R.id.tvSyfAnaWelmenixToplam));
        assertEquals("15", text(home, R.id.tvSyfAnaWelmenixSayiBugun));
        assertEquals("00:01:02", text(home, R.id.tvSyfAnaWelmenixSureBugun));

        // The periodic worker is queued once under its unique name.
        List<WorkInfo> work = WorkManager.getInstance(home).getWorkInfosForUniqueWork("Gorev").get();
        assertEquals(1, work.size());
    }

    /**
     * SwipeRefreshLayout has no getter for its listener, so the private mListener field is read by
     * reflection; getDeclaredField throws if the library names it otherwise.
     */
    static Object getRefreshListener(SwipeRefreshLayout swipe) throws Exception {
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return field.get(swipe);
    }

    @Test
    public void firstGroupsAndDhikrsAreListed() {
        new DbSeeder(RuntimeEnvironment.getApplication()).seedDatabase();
        SyfAnasayfa home = start(SyfAnasayfa.class);
        idle(1200);

        RecyclerView groups = home.findViewById(R.id.rvSyfAnaWelmenixGrp);
        RecyclerView dhikrs = home.findViewById(R.id.rvSyfAnaWelmenix);
        // Four of each match the seed, and the count texts must equal the format string filled
        // with "4" as a string.
        assertEquals(4, groups.getAdapter().getItemCount());
        assertEquals(4, dhikrs.getAdapter().getItemCount());
        assertEquals(home.getString(R.string.msjKayitListelenmekteIlk, "4"), text(home, R.id.tvSyfAnaWelmenixGrupKytSay));
        assertEquals(home.getString(R.string.msjKayitListelenmekteIlk, "4"), text(home, R.id.tvSyfAnaWelmenixKytSay));
        assertEquals(View.GONE, home.findViewById(R.id.tvSyfAnaWelmenixGrupKytYok).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tvSyfAnaWelmenixKytYok).getVisibility());
    }

    @Test
    public void emptyDatabaseShowsTheEmptyTexts() {
        SyfAnasayfa home = start(SyfAnasayfa.class);
        idle(1200);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvSyfAnaWelmenixGrupKytYok).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvSyfAnaWelmenixKytYok).getVisibility());
        assertEquals("0", text(home, R.id.tvSyfAnaWelmenixToplam));
    }

    @Test
    public void backAsksFirstCancelKeepsHomeConfirmLeaves() {
        SyfAnasayfa home = start(SyfAnasayfa.class);
        home.onBackPressed();
        SweetAlertDialog exit = dialog();
        assertTrue(dialogText(exit).contains(home.getString(R.string.msjUygulamaKapatilacak)));
        cancel(exit);
        idle(1000);
        assertFalse(home.isFinishing());

        home.onBackPressed();
        confirm(dialog());
        idle(1000);
        assertTrue(home.isFinishing());
    }
}
