/*
 * Reads and writes per-record totals on an already-open SQLiteDatabase supplied by the caller.
 * getRecordNumbers lists the record numbers linked to a group in tbzkrgrpdty. The two getters sum
 * count and duration over a record's tbzkrdty rows. updateSummary writes such totals onto a tbzkr
 * row. Each query or update method catches its own exceptions and returns its default or partial
 * result, so callers cannot tell a failure from missing data.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.common.CommonUtils;

import java.util.ArrayList;

public class RecordDetailDao {
	/**
	 * This class never opens or closes the database; its owner controls its lifetime and any
	 * transaction the calls run in.
	 */
	public SQLiteDatabase database;
	
	public RecordDetailDao(final SQLiteDatabase database) {this.database = database;}
	
	/**
	 * Stores totalCount in zkrTop and totalDuration in zkrSure; true only when a tbzkr row with this id was
	 * updated.
	 */
	public final boolean updateSummary(final int welmenix, final int totalCount, final int totalDuration) {
		var comp = false;
		try {
			final var updateValues = new ContentValues();
			updateValues.put("zkrTop", totalCount);
			updateValues.put("zkrSure", totalDuration);
			final int status = database.update("tbzkr", updateValues, "id = ?", new String[] {"" + welmenix});
			updateValues.clear();
			if (status > 0) {
				comp = true;
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return comp;
	}
	
	public ArrayList<Integer> getRecordNumbers(final int groupNo) {
		var recordNumbers = new ArrayList<Integer>();
		final String sqL = CommonUtils.concat("SELECT zkrNo FROM tbzkrgrpdty WHERE zkrGrpNo=", groupNo);
		try {
			final Cursor cursor = database.rawQuery(sqL, null);
			if ((cursor.getCount() > 0) && cursor.moveToFirst()) {
				do {
					recordNumbers.add(cursor.getInt(cursor.getColumnIndex("zkrNo")));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return recordNumbers;
	}
	
	public int getTotalCount(final int recordNumber) {
		var total = 0;
		final String sqL = CommonUtils.concat("SELECT SUM(zkrDtySay) AS toplam FROM tbzkrdty WHERE zkrNo=", recordNumber);
		try {
			final Cursor cursor = database.rawQuery(sqL, null);
			if ((cursor.getCount() > 0) && cursor.moveToFirst()) {
				// SUM always returns one row; when the record has no tbzkrdty rows that row holds
				// NULL, which getInt reads as 0.
				total = cursor.getInt(cursor.getColumnIndex("toplam"));
			}
			cursor.close();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return total;
	}
	
	public int getTotalDuration(final int recordNumber) {
		var total = 0;
		// This works like getTotalCount but sums zkrDtySure, so a record with details of 30 and 45
		// gives 75.
		final String sqL = CommonUtils.concat("SELECT SUM(zkrDtySure) AS toplam FROM tbzkrdty WHERE zkrNo=", recordNumber);
		try {
			final Cursor cursor = database.rawQuery(sqL, null);
			if ((cursor.getCount() > 0) && cursor.moveToFirst()) {
				total = cursor.getInt(cursor.getColumnIndex("toplam"));
			}
			cursor.close();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return total;
	}
}
