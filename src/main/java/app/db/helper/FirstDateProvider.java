package app.db.helper;

import android.content.Context;

import app.db.dao.WelmenixDao;

public class FirstDateProvider {
	public final Context context;
	
	public FirstDateProvider(final Context context) {this.context = context;}
	
	/**
	 * Returns WelmenixDao.getFirstDate unchanged; the label is that date string.
	 */
	public String getLabel() {
		final WelmenixDao zd = new WelmenixDao(context);
		final String firstDate = zd.getFirstDate();
		
		return firstDate;
	}
}
