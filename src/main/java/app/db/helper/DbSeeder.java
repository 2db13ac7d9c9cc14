/*
 * Fills a fresh database once with four default groups, four zikr records and the links between
 * them. A boolean shared preference keyed by R.string.shDBVar gates the work. All inserts share
 * one writable database that is opened here and passed into GroupDao and WelmenixDao. The helper
 * and the database are closed in finally. Links are written only for group and zikr ids above
 * zero, so a failed insert skips its own links instead of writing rows with bad ids.
 */
package app.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.dao.GroupDao;
import app.db.dao.WelmenixDao;
import app.util.AppUtils;
import app.util.SharedPrefs;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public class DbSeeder {
    public final Context context;

    public DbSeeder(Context context) {
        this.context = context;
    }

    public void seedDatabase() {
        Context ctx = this.context;
        AppUtils appUtils = new AppUtils();
        SharedPrefs sharedPrefs = new SharedPrefs();
        DbOpenHelper helper = new DbOpenHelper(ctx);
        // When the stored flag reads true, the method does nothing at all.
        if (!sharedPrefs.getBoolean2(ctx, ctx.getResources().getString(R.string.shDBVar))) {

            WelmenixDao welmenixDao = new WelmenixDao(ctx);
            GroupDao groupDao = new GroupDao(ctx);
            // Each id starts at 0, so an insert that is skipped or fails leaves 0 or a negative
            // id. The > 0 checks below then skip every link that would use it.
            int groupDua = 0;
            int groupWelmenix = 0;
            int groupRise = 0;
            int groupGece = 0;

            int welmenixRise = 0;
            int welmenixLaIlahe = 0;
            int welmenixMelikulHakkul = 0;
            int welmenixArsHamd = 0;

            SQLiteDatabase database = null;

            try {
                // Opening the database runs onCreate on a new file, so all tables exist before the
                // inserts below.
                database = helper.getWritableDatabase();

                helper.getSqliteVersion(database);
                helper.getUserVersion(database);

                String date = "";
                // Grup tablosuna kayit yapmak icin kullanilacak
                groupDua = groupDao.insertGroup(database, ctx.getResources().getString(R.string.txtDualar),
                        ctx.getResources().getString(R.string.txtDualarGrpAck), 10);
                groupWelmenix = groupDao.insertGroup(database, ctx.getResources().getString(R.string.txtZikirler),
                        ctx.getResources().getString(R.string.txtZikirlerGrpAck), 1);
                groupRise = groupDao.insertGroup(database, ctx.getResources().getString(R.string.txtHerSabahOkunacak),
                        ctx.getResources().getString(R.string.txtHerSabahOkunacakAck), 14);
                groupGece = groupDao.insertGroup(database, ctx.getResources().getString(R.string.txtHerGeceOkunacak),
                        ctx.getResources().getString(R.string.txtHerGeceOkunacakAck), 13);

                // The same date call is repeated before each zikr insert, so each record gets its
                // own value.
                date = appUtils.getDateOffset(0);

                String detail = "";
                String note = "";
                int repeatCount;
	            int warningCount;
	            // degree is never changed from 0, and the last insert passes a literal 0 as well.
	            int degree = 0;

	            // detail and note are reassigned before each insertWelmenix call, so each record
	            // carries only its own text.
	            detail = "El Hamdulillah-illezi ehyana ba'de me emetena ve ileyhin- nu\u015fur \n\n " +
			           "\u0627\u064e\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0650\u0644\u0644\u064e\u0651\u0647\u0650 \u0627\u0644\u064e\u0651\u0630\u0650\u0649 \u0623\u064e\u062d\u0652\u064a\u064e\u0627\u0646\u064e\u0627 \u0628\u064e\u0639\u0652\u062f\u064e \u0645\u064e\u0627 \u0623\u064e\u0645\u064e\u0627\u062a\u064e\u0646\u064e\u0627 \u0648\u064e\u0625\u0650\u0644\u064e\u064a\u0652\u0647\u0650 \u0627\u0644\u0646\u064f\u0651\u0634\u064f\u0648\u0631\u064f";

                note = "Bizi \u00f6ld\u00fcrd\u00fckten sonra tekrar hayat veren Allah\u2019a hamdolsun! Zaten d\u00f6n\u00fc\u015f\u00fcm\u00fcz de O\u2019nad\u0131r .";

                repeatCount = 1;
                warningCount = 0;
                degree = 0;

                // Welmenix tablosuna Sabah okunacak Dua kaydi
                welmenixRise = welmenixDao.insertWelmenix(database, "Sabah okunacak Dua", detail, note,
                        date, repeatCount, warningCount, degree);

                detail = "L\u00e2 il\u00e2he \u0130ll\u00e2llah \n\n " + "\u0644\u064e\u0627 \u0625\u0650\u0644\u0670\u0647\u064e \u0625\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0644\u0651\u0670\u0647\u064f";

                note = "Ras\u00fblullah (s.a) \u015f\u00f6yle buyurmu\u015flard\u0131r Zikrin en faziletlisi (L\u00e2 il\u00e2he \u0130ll\u00e2llah) t\u0131r.";

                // Welmenix tablosuna Lâ ilâhe İllâllah kaydi
	            date = appUtils.getDateOffset(0);
                // The last three zikr rows get repeat count 100 and warningCount 33, while the first
                // gets 1 and 0. degree stays 0 for all four.
                repeatCount = 100;
                warningCount = 33;
                welmenixLaIlahe = welmenixDao.insertWelmenix(database, "L\u00e2 il\u00e2he \u0130ll\u00e2llah", detail, note,
                        date, repeatCount, warningCount, degree);

                detail = "L\u00e2 ilahe illallah\u00fcl melik\u00fcl Hakkul M\u00fcbin Muhammedur Rasulullahi Sadikul vadil Emin \n\n " +
		            "\u0644\u064e\u0627\u0627\u0650\u0644\u0670\u0647\u064e \u0627\u0650\u0644\u0627\u0651\u064e\u0627\u0644\u0644\u0647 \u064f \u0627\u064e\u0644\u0652\u0645\u064e\u0644\u0650\u0643\u064f \u0627\u0644\u0652\u062d\u064e\u0642\u0651\u064f \u0627\u0644\u0652\u0645\u064f\u0628\u0650\u064a\u0646\u064f \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064c \u0631\u064e\u0633\u064f\u0648\u0644\u064f \u0627\u0644\u0644\u0647\u0650 \u0635\u064e\u0627\u062f\u0650\u0642\u064f \u0627\u0644\u0652\u0648\u064e\u0639\u0652\u062f\u0650 \u0627\u0652\u0644\u0627\u064e\u0645\u0650\u064a\u0646";

                note = "Allah'tan Ba\u015fka \u0130lah Yoktur Her\u015feyin Hakimi Ger\u00e7ek Sahibi Allah't\u0131r (c.c) " +
		            "Muhammed Allah\u0131n Rasuludur Vadinde Emin ve S\u00f6z\u00fcnde Sad\u0131kt\u0131r";

                // Welmenix tablosuna Lâ ilahe illallahül melikül Hakkul kaydi
	            date = appUtils.getDateOffset(0);
	            // These repeat the values already set for the previous record. They are reassigned
	            // only to stay explicit.
	            repeatCount = 100;
	            warningCount = 33;
                welmenixMelikulHakkul = welmenixDao.insertWelmenix(database, "L\u00e2 ilahe illallah\u00fcl melik\u00fcl Hakkul",
                        detail, note, date, repeatCount, warningCount, degree);

                detail = "SubhanAllahi ve bi Hamdihi adede khalkihi ve rida nefsihi ve ziynete" +
		            " ar\u015fihi ve midade kelimetihi \n\n " +
		            "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u064e\u0651\u0647\u0650 \u0648\u064e\u0628\u0650\u062d\u064e\u0645\u0652\u062f\u0650\u0647\u0650 \u0639\u064e\u062f\u064e\u062f\u064e \u062e\u064e\u0644\u0652\u0642\u0650\u0647\u0650 \u0648\u0631\u0650\u0636\u064e\u0627 \u0646\u064e\u0641\u0652\u0633\u0650\u0647\u0650 \u0648\u064e\u0632\u0650\u0646\u064e\u0629\u064e \u0639\u064e\u0631\u0652\u0634\u0650\u0647\u0650 \u0648\u064e\u0645\u0650\u062f\u064e\u0627\u062f\u064e \u0643\u064e\u0644\u0650\u0645\u064e\u0627\u062a\u0650\u0647\u0650";

                note = "Yaratt\u0131klar\u0131n\u0131n say\u0131s\u0131nca zat\u0131n\u0131 ho\u015fnut edecek kadar ar\u015f\u0131n\u0131n a\u011f\u0131rl\u0131\u011f\u0131nca ve kelimeleri say\u0131s\u0131nca y\u00fcce Allah\u2019\u0131 hamd ile tesbih ederim.";

                // Welmenix tablosuna Yarattıklarının sayısınca zatını hoşnut edecek kadar arşının ağırlığınca
	            // ve kelimeleri sayısınca yüce Allah’ı hamd ile tesbih ederim kaydi
                date = appUtils.getDateOffset(0);
                // The literal arguments 100, 33 and 0 match the variables' current values, so this
                // record is set up the same way as the two before it.
                welmenixArsHamd = welmenixDao.insertWelmenix(database,
	                "Ar\u015f\u0131n a\u011f\u0131rl\u0131\u011f\u0131nca hamd ve tesbih", detail, note,
                        date, 100, 33, 0);

                // groupDua gets welmenixRise and welmenixLaIlahe, groupWelmenix gets welmenixLaIlahe and
                // welmenixMelikulHakkul, groupRise gets welmenixRise and welmenixArsHamd, and groupGece gets
                // welmenixArsHamd. A zikr may sit in several groups, and a failed group or zikr only
                // drops its own links. Each link also refreshes that group's totals.
                if (groupDua > 0) {
                    if (welmenixRise > 0) {
                        // Each insertEntry runs its own transaction on the shared database. A link
                        // that fails returns 0, is not retried, and does not stop the links after
                        // it.
                        groupDao.insertEntry(database, groupDua, welmenixRise);
                    }
                    if (welmenixLaIlahe > 0) {
                        groupDao.insertEntry(database, groupDua, welmenixLaIlahe);
                    }
                }

                if (groupWelmenix > 0) {
                    if (welmenixLaIlahe > 0) {
                        groupDao.insertEntry(database, groupWelmenix, welmenixLaIlahe);
                    }
                    if (welmenixMelikulHakkul > 0) {
                        groupDao.insertEntry(database, groupWelmenix, welmenixMelikulHakkul);
                    }
                }

                if (groupRise > 0) {
                    if (welmenixRise > 0) {
                        groupDao.insertEntry(database, groupRise, welmenixRise);
                    }
                    if (welmenixArsHamd > 0) {
                        groupDao.insertEntry(database, groupRise, welmenixArsHamd);
                    }
                }

                if (groupGece > 0) {
                    if (welmenixArsHamd > 0) {
                        groupDao.insertEntry(database, groupGece, welmenixArsHamd);
                    }
                }

				// GroupDao's insert methods catch their own exceptions. A group or link that
				// failed to insert therefore still lets this flag be set, and seeding is not
				// attempted again.
				sharedPrefs.putBoolean(ctx, ctx.getResources().getString(R.string.shDBVar), true);

            } catch (Exception e) {
	            e.printStackTrace();
            } finally {
                // The null check covers getWritableDatabase throwing before database was assigned.
                helper.close();
                if (database != null) {
                    database.close();
                }
            }
        }

    }
}
