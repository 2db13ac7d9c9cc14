/*
 * Builds the SQL that selects groups from tbzkrgrp and passes it to GroupDao.queryGroups.
 */
package app.db.helper;

import android.content.Context;

import app.common.CommonUtils;
import app.db.dao.GroupDao;
import app.model.WelmenixGroup;

import java.util.ArrayList;

public class RecordGroupService {
	public final Context context;
	
	public RecordGroupService(final Context context) {this.context = context;}
	
	public ArrayList<WelmenixGroup> getGroups(final int group) {
		final var zd = new GroupDao(context);
		
		var sql = "SELECT * FROM tbzkrgrp";
		// A group of 0 or less selects all rows; the ORDER BY puts higher zkrGrpDurum first, then
		// sorts by zkrGrpAdi.
		if (group > 0) sql = CommonUtils.concat(sql, " WHERE id=", group);
		sql = sql + " ORDER BY zkrGrpDurum DESC, zkrGrpAdi";
		return zd.queryGroups(sql);
	}
	
}
