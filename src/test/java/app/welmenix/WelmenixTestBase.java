package app.welmenix;

import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.db.helper.DbOpenHelper;
import app.db.helper.DbSeeder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.AppTest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** What the dhikr screen tests share: seeded data, opening SyfWelmenix, reading its page and the db. */
public abstract class WelmenixTestBase extends AppTest {

    // Seeded ids: 1 "Sabah okunacak Dua" (target 1), 2 "Lâ ilâhe İllâllah", 3 "Lâ ilahe illallahül melikül
    // Hakkul", 4 "Arşın ağırlığınca hamd ve tesbih" (target 100, warning 33). Groups 1 Dualar {1,2},
    // 2 Zikirler {2,3}, 3 Her sabah {1,4}, 4 Her gece {4}.
    public Context app;

    @Before
    public void seed() {
        app = RuntimeEnvironment.getApplication();
        new DbSeeder(app).seedDatabase();
    }

    /** Opens the dhikr screen as home or the groups screen does: islem=detay and an int zkrID, or nothing. */
    public SyfWelmenix open(int zkrID) {
        Intent intent = new Intent();
        if (zkrID > 0) {
            intent.putExtra("islem", "detay");
            intent.putExtra("zkrID", zkrID);
        }
        SyfWelmenix screen = start(SyfWelmenix.class, intent);
        idle(2000);
        return screen;
    }

    public static Fragment fragment(SyfWelmenix screen) {
        return screen.getSupportFragmentManager().findFragmentByTag(screen.currentTag);
    }

    public static View page(SyfWelmenix screen) {
        return fragment(screen).getView();
    }

    /** Clicks a view of the page shown and lets the app run its reaction. */
    public static void click(SyfWelmenix screen, int id) {
        View v = page(screen).findViewById(id);
        assertNotNull(v);
        v.performClick();
        idle(2000);
    }

    /** The rows a list has bound, after laying it out at full height. */
    public static ViewGroup rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list;
    }

    /** Pulls a SwipeRefreshLayout as a finger would: its listener is told; nothing runs after it yet. */
    public static void pullNow(View root, int id) throws Exception {
        SwipeRefreshLayout swipe = root.findViewById(id);
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    public static void pull(View root, int id) throws Exception {
        pullNow(root, id);
        idle(2000);
    }

    public static String dialogNow() {
        SweetAlertDialog d = dialog();
        return d == null ? null : dialogText(d);
    }

    public String s(int res, Object... args) {
        return app.getString(res, args);
    }

    public int count(String sql, String... args) {
        DbOpenHelper helper = new DbOpenHelper(app);
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor c = db.rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            helper.close();
        }
    }

    public void exec(String sql) {
        DbOpenHelper helper = new DbOpenHelper(app);
        try {
            helper.getWritableDatabase().execSQL(sql);
        } finally {
            helper.close();
        }
    }

    public long insert(String table, Object... pairs) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            v.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        DbOpenHelper helper = new DbOpenHelper(app);
        try {
            return helper.getWritableDatabase().insert(table, null, v);
        } finally {
            helper.close();
        }
    }
}
