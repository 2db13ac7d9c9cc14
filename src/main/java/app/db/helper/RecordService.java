/*
 * Each service method builds its own DAO or DbOpenHelper from the stored context and runs one unit
 * of database work. insertRecord inserts a tbzkr row and, inside one outer transaction, links it
 * to each requested group in tbzkrgrpdty through nested transactions. Each link also refreshes
 * that group's totals with RecordGroupDao on the same connection. insertShare stores one tbzkrpay
 * row, and the other methods read records, groups and date-ranged totals through GroupDao and
 * WelmenixDao.
 */
package app.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.common.CommonUtils;
import app.db.dao.GroupDao;
import app.db.dao.WelmenixDao;
import app.db.dao.RecordGroupDao;
import app.model.WelmenixGroup;
import app.model.Welmenix;

import java.util.ArrayList;

public class RecordService {
	public final Context context;
	
	public RecordService(final Context context) {this.context = context;}
	
	public ArrayList<WelmenixGroup> getGroups(final int groupId, final int limit) {
		return new GroupDao(context).getGroups(groupId, limit);
	}
	
	public ArrayList<Welmenix> getRecords(final int welmenix) {
		final var zd = new WelmenixDao(context);
		var result = new ArrayList<Welmenix>();
		
		var sql = "SELECT * FROM tbzkr";
		// A welmenix of 0 or less returns every row; rows are ordered by zkrDrc, then by zkrAdi.
		if (welmenix > 0) sql = CommonUtils.concat(sql, " WHERE id=", welmenix);
		sql = CommonUtils.concat(sql, " ORDER BY zkrDrc, zkrAdi");
		try {
			zd.open();
			result = zd.queryWelmenixList(zd.database, sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs even on failure, so the DAO's database is closed after each call.
			zd.closeDatabase();
		}
		return result;
	}
	
	public int getTotalDuration(final int welmenixId, final String fromDate, final String tillDate) {
		final var zd = new WelmenixDao(context);
		return zd.getTotalDuration(welmenixId, fromDate, tillDate);
	}
	
	public int getTotalCount(final int welmenixId, final String fromDate, final String tillDate) {
		final var zd = new WelmenixDao(context);
		return zd.getTotalCount(welmenixId, fromDate, tillDate);
	}
	
	/**
	 * Returns the new tbzkr row id, or 0 when zkrSay is not positive, a required text is empty, a
	 * group link fails or an exception occurs, or -1 when the insert itself fails.
	 */
	public int insertRecord(final String zkrAdi, final String zkrAck, final String zkrNot, final String zkrTrh, final int zkrSay, final int zkrUyr, final int zkrDrc, final ArrayList<Integer> group) {
		int result = 0;
		final DbOpenHelper zohlp = new DbOpenHelper(context);
		SQLiteDatabase winzkr = null;
		
		try {
			winzkr = zohlp.getWritableDatabase();
			// The outer transaction covers the record row and all its links; nothing is committed
			// unless setTransactionSuccessful runs before the endTransaction in finally.
			winzkr.beginTransaction();
			if ((zkrSay > 0) && !TextUtils.isEmpty(zkrAdi) && !TextUtils.isEmpty(zkrAck) && !TextUtils.isEmpty(zkrTrh)) {
				final ContentValues insertValues = new ContentValues();
				insertValues.put("zkrAdi", zkrAdi);
				insertValues.put("zkrAck", zkrAck);
				insertValues.put("zkrNot", zkrNot);
				insertValues.put("zkrTrh", zkrTrh);
				insertValues.put("zkrSay", zkrSay);
				insertValues.put("zkrUyr", zkrUyr);
				insertValues.put("zkrDrc", zkrDrc);
				final long status = winzkr.insert("tbzkr", null, insertValues);
				insertValues.clear();
				result = (int) status;
			}
			if (result > 0) {
				if (group.size() > 0) {
					var success = 0;
					for (var item = 0; item < group.size(); item++) {
						var itemid = 0;
						if (group.get(item) <= 0) continue;
						if (result > 0) {
							try {
								// Each link gets a nested transaction; if it ends without being
								// marked successful, Android rolls back the whole outer
								// transaction, record row included.
								winzkr.beginTransaction();
								final ContentValues insertValues = new ContentValues();
								insertValues.put("zkrGrpNo", group.get(item));
								insertValues.put("zkrNo", result);
								final long status = winzkr.insert("tbzkrgrpdty", null, insertValues);
								insertValues.clear();
								if (status > 0) {
									final RecordGroupDao zgd = new RecordGroupDao(winzkr);
									
									// The group row must exist and have its totals rewritten,
									// otherwise the link is not counted as a success.
									if (zgd.refreshGroupTotals(group.get(item))) {
										winzkr.setTransactionSuccessful();
										itemid = (int) status;
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								winzkr.endTransaction();
							}
						}
						if (itemid > 0) success++;
					}
					// the record is only committed when every group link was written
					if (success == group.size()) winzkr.setTransactionSuccessful();
					else result = 0;
				} else {
					// With no groups requested, only the record row is committed.
					winzkr.setTransactionSuccessful();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = 0;
		} finally {
			// The transaction must end before the database closes; winzkr stays null if
			// getWritableDatabase threw, so nothing is ended then.
			if (winzkr != null) winzkr.endTransaction();
			zohlp.close();
			if (winzkr != null) winzkr.close();
		}
		return result;
	}
	
	public int insertShare(final int welmenixId, final int serverId, final int payType, final String payTime) {
		int result = 0;
		final DbOpenHelper zohlp = new DbOpenHelper(context);
		SQLiteDatabase winzkrpay = null;
		
		// Invalid input returns 0 without opening the database.
		if ((serverId > 0) && (welmenixId > 0) && !TextUtils.isEmpty(payTime)) {
			try {
				winzkrpay = zohlp.getWritableDatabase();
				final ContentValues insertValues = new ContentValues();
				insertValues.put("zkrNo", welmenixId);
				insertValues.put("zkrID", serverId);
				insertValues.put("payTur", payType);
				insertValues.put("payZaman", payTime);
				final long status = winzkrpay.insert("tbzkrpay", null, insertValues);
				insertValues.clear();
				// insert gives the new row id, or -1 on failure.
				result = (int) status;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				zohlp.close();
				if (winzkrpay != null) winzkrpay.close();
			}
		}
		return result;
	}
}
