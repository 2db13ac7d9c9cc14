package app.db.helper;

import android.content.Context;

import app.db.dao.WelmenixDao;

public class WelmenixTotals {
    public final Context context;

    public WelmenixTotals(Context context) {
        this.context = context;
    }

    /**
     * Returns WelmenixDao's total duration for this id and start to end range.
     */
    public int getTotalDuration(int id, String start, String end) {
        WelmenixDao dao = new WelmenixDao(this.context);
        return dao.getTotalDuration(id, start, end);
    }

    /**
     * Returns WelmenixDao's total count for this id and range.
     */
    public int getTotalCount(int id, String start, String end) {
        WelmenixDao dao = new WelmenixDao(this.context);
        return dao.getTotalCount(id, start, end);
    }
}
