/*
 * Keeps only the Context it is given.
 */
package app.db.helper;

import android.content.Context;

public class DbHolder {
    public final Context context;

    public DbHolder(Context context) {
        this.context = context;
    }
}
