/*
 * Reads up to ten detail rows, turns each into a PageInfo, and then shows either the history list
 * with a count label or the empty label. All reading happens before any view is touched. The view
 * state depends only on what was collected, so a failed read ends in the empty state, or in a
 * shorter list if rows were already read.
 */
package app.welmenix.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.adapter.WelmenixDetailAdapter;
import app.db.helper.DbOpenHelper;
import app.db.helper.RecordService;
import app.common.CommonUtils;
import app.model.PageInfo;

import java.util.ArrayList;

/**
 * Shows the 10 newest detail rows of the current welmenix, or of all zikirs when welmenixId is 0 or
 * below. It updates views directly, so it must run on the main thread, including the database
 * read.
 */
public final class LoadRecordsRunnable implements Runnable {
    public final WelmenixDetailFragment fragment;

    public LoadRecordsRunnable(WelmenixDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RecordService dao = fragment.welmenixDao;
        int recordId = fragment.welmenixId;
        Context context = dao.context;
        DbOpenHelper helper = new DbOpenHelper(context);

        ArrayList items = new ArrayList<>();
        // Only an id above 0 adds the zkrNo filter. For 0 or below, every row in tbzkrdty is a
        // candidate.
        String query = (recordId > 0) ? CommonUtils.concat("SELECT * FROM tbzkrdty", " WHERE zkrNo=", recordId) : "SELECT * FROM tbzkrdty";
        // id DESC breaks ties between rows with the same zkrDtyTrh value, so rows saved on the
        // same date still come out newest first.
        query = CommonUtils.concat(query, " ORDER BY zkrDtyTrh DESC, id DESC");
        query = CommonUtils.concat(query, " LIMIT ", 10);

        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();

            try {
                Cursor cursor = db.rawQuery(query, null);
                // getCount is checked before moveToFirst, so an empty result adds nothing. Each
                // row's zkrDtySay, zkrDtySure and zkrDtyTrh are copied into a new PageInfo.
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        PageInfo item = new PageInfo();
                        int value = cursor.getInt(cursor.getColumnIndex("zkrDtySay"));
                        int duration = cursor.getInt(cursor.getColumnIndex("zkrDtySure"));
                        String date = cursor.getString(cursor.getColumnIndex("zkrDtyTrh"));
                        item.count = value;
                        item.duration = duration;
                        item.date = date;
                        items.add(item);

                    } while (cursor.moveToNext());
                }

                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The helper is closed even when opening the database threw. db is closed only if
            // getWritableDatabase returned a value.
            helper.close();
            if (db != null) db.close();
        }

        // Veri bulunmuyorsa item çatısını gizliyoruz.
        if (items.size() <= 0) {
            fragment.historyCountLabel.setVisibility(View.GONE);
            fragment.historyList.setVisibility(View.GONE);

            fragment.historyEmptyLabel.setVisibility(View.VISIBLE);
        } else {
            fragment.historyEmptyLabel.setVisibility(View.GONE);

            // Kaydırmalı gösterim için recycler view hazırlıyoruz
            WelmenixDetailAdapter detailAdapter = new WelmenixDetailAdapter(fragment.context, null, items);
            fragment.historyList.setAdapter(detailAdapter);
            fragment.historyList.setVisibility(View.VISIBLE);

            // The list size is passed as text into msjKayitListelenmekteSon, for example "10" when
            // the limit was reached, or "3" for a record with three detail rows.
            fragment.historyCountLabel.setText(fragment.context.getString(R.string.msjKayitListelenmekteSon,
                    CommonUtils.newBuilder("").append(items.size()).toString()));
            fragment.historyCountLabel.setVisibility(View.VISIBLE);
        }

    }
}
