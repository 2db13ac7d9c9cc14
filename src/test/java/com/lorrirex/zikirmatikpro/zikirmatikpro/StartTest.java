/*
 * Checks the launch path under Robolectric: the manifest's launcher must be SyfSplash, and
 * starting it must store a token and seed the database before it hands over to SyfTanitim. The
 * intro tests tap its banner icons, ad image and start button, reading each next-started intent
 * through follow or the shadow, and check its two-press back exit. count reads table sizes
 * straight from the database the app writes.
 */
package com.lorrirex.zikirmatikpro.zikirmatikpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.db.helper.DbOpenHelper;
import app.db.helper.DbSeeder;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAyar;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfSplash;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfTanitim;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launcher (splash) and the intro, as the manifest joins them. */
public class StartTest extends AppTest {

    /**
     * Opens its own connection and closes it in finally, so repeated counts leave no handle open;
     * queryNumEntries returns the row count of the whole table.
     */
    static long count(String table) {
        SQLiteDatabase db = new DbOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try {
            return DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    @Test
    public void splashStoresTokenSeedsOnceAndOpensIntro() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SyfSplash.class.getName(), launch.getComponent().getClassName());

        SyfSplash splash = start(SyfSplash.class, launch);
        String token = app.getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE)
                .getString(app.getString(R.string.shFirebaseToken), "");
        assertFalse(token.isEmpty());
        // The seed holds 4 groups, 4 dhikrs and 7 group links: groups {1,2}, {2,3}, {1,4} and {4}
        // give 2+2+2+1.
        assertEquals(4, count("tbzkrgrp"));
        assertEquals(4, count("tbzkr"));
        assertEquals(7, count("tbzkrgrpdty"));

        // 1600 ms of looper time is enough for the splash to finish itself and ask for the intro.
        idle(1600);
        assertTrue(splash.isFinishing());
        assertTrue(follow(splash) instanceof SyfTanitim);

        // A second start neither seeds again nor changes the token.
        start(SyfSplash.class, launch);
        // Calling the seeder directly as well shows that a repeat seed skips existing data: tbzkr
        // stays at 4 rather than doubling.
        new DbSeeder(app).seedDatabase();
        assertEquals(4, count("tbzkr"));
        assertEquals(token, app.getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE)
                .getString(app.getString(R.string.shFirebaseToken), ""));
    }

    @Test
    public void introOpensSettingsSupportLinkAndHome() throws Exception {
        SyfTanitim intro = start(SyfTanitim.class);

        intro.findViewById(R.id.ivBannerSayfaButon4).performClick();
        assertTrue(follow(intro) instanceof SyfAyar);
        idle(400);
        intro.findViewById(R.id.ivBannerSayfaButon1).performClick();
        assertTrue(follow(intro) instanceof SyfDestek);
        idle(400);
        // The ad image asks for an external ACTION_VIEW link to the designerApp string rather than
        // another screen, and the intro stays open.
        intro.adImage.performClick();
        Intent link = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(intro.getString(R.string.designerApp), link.getDataString());
        assertFalse(intro.isFinishing());

        idle(400);
        intro.findViewById(R.id.btnSyfTanitimBasla).performClick();
        assertTrue(intro.isFinishing());
        assertTrue(follow(intro) instanceof SyfAnasayfa);
    }

    @Test
    public void introBackPromptsFirstAndLeavesOnTheSecond() {
        SyfTanitim intro = start(SyfTanitim.class);
        intro.onBackPressed();
        idle(100);
        assertNotNull(dialog());
        assertTrue(dialogText(dialog()).contains(intro.getString(R.string.msjGeriTusunabasCikisYap)));
        assertFalse(intro.isFinishing());

        intro.onBackPressed();
        assertTrue(intro.isFinishing());
    }
}
