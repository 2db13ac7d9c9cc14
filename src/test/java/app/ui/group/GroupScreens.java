package app.ui.group;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.db.helper.DbOpenHelper;
import app.db.helper.DbSeeder;

import com.lorrirex.zikirmatikpro.zikirmatikpro.AppTest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixGrup;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the group tests share: the first-run seed (4 groups, 4 dhikrs) and a few looks at the screen. */
public abstract class GroupScreens extends AppTest {

    @Before
    public void seed() {
        new DbSeeder(RuntimeEnvironment.getApplication()).seedDatabase();
    }

    /** The group screen as home's "Tümü" button opens it (no extras), its list loaded. */
    static SyfWelmenixGrup openList() {
        SyfWelmenixGrup screen = start(SyfWelmenixGrup.class, new Intent());
        idle(500);
        return screen;
    }

    /** The group screen as a home group row opens it: islem=detay, int grpID; all three lists loaded. */
    static SyfWelmenixGrup openGroup(int id) {
        Intent intent = new Intent();
        intent.putExtra("islem", "detay");
        intent.putExtra("grpID", id);
        SyfWelmenixGrup screen = start(SyfWelmenixGrup.class, intent);
        idle(2500);
        return screen;
    }

    static Fragment page(SyfWelmenixGrup screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.lytContentWelmenixGrup);
    }

    static View pageView(SyfWelmenixGrup screen) {
        return page(screen).getView();
    }

    /** The texts of one view id in each row a list shows (empty when the list is hidden). */
    static List<String> rows(View root, int listId, int textId) {
        RecyclerView list = laidOut(root, listId);
        List<String> texts = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE) return texts;
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Lays a list out so its rows exist as child views. */
    static RecyclerView laidOut(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The dialog on screen as "title / message". */
    static String shown() {
        return dialogText(dialog()).trim();
    }

    static void tapRow(View root, int listId, int row) {
        RecyclerView list = laidOut(root, listId);
        list.getChildAt(row).performClick();
        idle(300);
    }

    static void click(SyfWelmenixGrup screen, int id) {
        pageView(screen).findViewById(id).performClick();
        idle(300);
    }

    static List<String> groupNames(SyfWelmenixGrup screen) {
        return rows(pageView(screen), R.id.rvFrgZkrGrpGrupList, R.id.tvListWelmenixGrupAdi);
    }

    /** One row of a query as "a|b|c". */
    static String row(String sql, String... args) {
        DbOpenHelper helper = new DbOpenHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor c = db.rawQuery(sql, args)) {
            if (!c.moveToFirst()) return null;
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) s.append(i > 0 ? "|" : "").append(c.getString(i));
            return s.toString();
        } finally {
            helper.close();
        }
    }

    static void exec(String sql, Object... args) {
        DbOpenHelper helper = new DbOpenHelper(RuntimeEnvironment.getApplication());
        try {
            helper.getWritableDatabase().execSQL(sql, args);
        } finally {
            helper.close();
        }
    }
}
