/*
 * Recomputes a group's totals and stores them in tbzkrgrp. It sums the details of every record
 * linked to the group through a RecordDetailDao that shares the same database.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class RecordGroupDao {
	public SQLiteDatabase database;
	
	public RecordGroupDao(final SQLiteDatabase database) {this.database = database;}
	
	// recomputes a group's count and duration from the details of all its records
	public boolean refreshGroupTotals(int zkrGrpNo) {
		boolean res = false;

		if (zkrGrpNo <= 0) return res;
		
		try {
			// Sharing this database keeps the reads inside any transaction the caller has open, so
			// they see its uncommitted links.
			RecordDetailDao zkrDtyDao = new RecordDetailDao(database);
			ArrayList<Integer> zkrNos = zkrDtyDao.getRecordNumbers(zkrGrpNo);
			
			// A group with no linked records gets totals 0.
			int zkrSure, zkrSay;
			zkrSure = zkrSay = 0;
			for (int i = 0; i < zkrNos.size(); i++) {
				// For records 3 and 7 with counts 10 and 5, this leaves zkrSay at 15.
				zkrSay += zkrDtyDao.getTotalCount(zkrNos.get(i));
				zkrSure += zkrDtyDao.getTotalDuration(zkrNos.get(i));
			}
			res = writeGroupTotals(zkrGrpNo, zkrSay, zkrSure);	
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return res;
	}
	
	public final boolean writeGroupTotals(int zkrGrpNo, int totCnt, int totTme) {
		boolean res = false;
		
		try {
    		ContentValues updateZGP = new ContentValues();  	
    		updateZGP.put("zkrGrpSayi", totCnt);
    		updateZGP.put("zkrGrpSure", totTme);
    		int status = database.update("tbzkrgrp", updateZGP, "id = ?",
    				new String[] { "" + zkrGrpNo });
    		updateZGP.clear();
    		// This is false when no tbzkrgrp row has this id.
    		if (status > 0) {
    			res = true;
			}	
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
		
		return res;
	}

}
