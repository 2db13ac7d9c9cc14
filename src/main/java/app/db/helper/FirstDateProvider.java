/*
 * Reads the earliest reading date of tbzkrdty through a new WelmenixDao, which opens and closes
 * its own database connection.
 */
package app.db.helper;

import android.content.Context;

import app.db.dao.WelmenixDao;

public class FirstDateProvider {
	public final Context context;
	
	public FirstDateProvider(final Context context) {this.context = context;}
	
	/**
	 * Returns WelmenixDao.getFirstDate unchanged.
	 */
	public String getFirstDate() {
		// A fresh dao per call holds no connection between calls; the result is empty when nothing
		// was read or the query fails.
		final WelmenixDao zd = new WelmenixDao(context);
		return zd.getFirstDate();
	}
}
