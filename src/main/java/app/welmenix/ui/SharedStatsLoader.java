package app.welmenix.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.view.View;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.client.PayWelmenixLoader;
import app.db.helper.DbOpenHelper;
import app.model.IdHolder;

import java.util.ArrayList;

/**
 * Loads the share row (tbzkrpay) of the fragment's welmenix and, if one exists, starts PayWelmenixLoader and
 * shows shareLayout.
 */
public final class SharedStatsLoader implements Runnable {
    public final WelmenixDetailFragment fragment;
    public final void run() {
        // Does nothing unless a client id preference is stored and the network is available.
        if(!TextUtils.isEmpty(fragment.preferences.getString(fragment.context, fragment.context.getString(R.string.shClientID))) &&
                fragment.appUtils.isNetworkAvailable(fragment.context)){
            int welmenixId = fragment.welmenixId;
            SQLiteOpenHelper helper = new DbOpenHelper(fragment.welmenixDao.context);
            ArrayList<IdHolder> shareRows = new ArrayList<>();
            // The server id of the shared copy, which the server knows this welmenix by.
            int serverId = 0;
            // With welmenixId 0 or less no query runs and the list stays empty.
            if (welmenixId > 0) {
                // LIMIT 1 keeps at most one row, so shareRows holds zero or one entry.
                String query = (welmenixId > 0 ? "SELECT * FROM tbzkrpay" + " WHERE zkrNo=" + welmenixId
                        : "SELECT * FROM tbzkrpay") + " LIMIT 1";
                SQLiteDatabase database = null;
                try {
                    database = helper.getWritableDatabase();
                    Cursor cursor = database.rawQuery(query, null);
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                            IdHolder holder = new IdHolder();
                            serverId = cursor.getInt(cursor.getColumnIndex("zkrID"));
                            holder.payType = cursor.getInt(cursor.getColumnIndex("payTur"));
                            shareRows.add(holder);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    helper.close();
                    if (database != null) database.close();
                }
            }
            // localZikirs is replaced on every run that passes the checks, with an empty list when
            // no row was found.
            fragment.localZikirs = shareRows;
            if(shareRows.size()>0){
                if(fragment.sharedZikirs.size()>0){
                    // Old shared entries are dropped before the new request fills them again.
                    fragment.sharedZikirs.clear();
                }
                fragment.sharedStatsLoader = new PayWelmenixLoader(fragment.context, fragment.sharedStatsCallback, serverId);
                fragment.sharedStatsLoader.send();
                fragment.shareLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public SharedStatsLoader(WelmenixDetailFragment host) {
        fragment = host;
    }
}
