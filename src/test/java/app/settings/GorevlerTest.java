/*
 * Checks that opening home queues exactly one unique periodic work named "Gorev", and that running
 * it posts notifications only for reminders due now on today or on every day. It also checks that
 * the posted notification opens SyfBildirim in night mode. Before each test a WorkManager built on
 * the test application is installed as the process-wide delegate, and it is cleared afterwards.
 * Reminders and the night-mode preference are written straight to the database and the
 * "MTSZIKIRPRO" preferences before home starts, so the work sees them on its first run.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.lorrirex.zikirmatikpro.zikirmatikpro.AppTest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfBildirim;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.db.helper.DbOpenHelper;

/**
 * The periodic worker servisler.Gorevler that home queues every 15 minutes, run through the WorkManager
 * it is queued on, and the notification screen SyfBildirim its notification opens (job B1).
 */
public class GorevlerTest extends AppTest {

    /**
     * The Robolectric application; freshWorkManager casts it to Configuration.Provider, so the app
     * class must implement it or every test fails in setup.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** WorkManager is one per process: give it this test's application, as the app's own start would. */
    @Before
    public void freshWorkManager() {
        Configuration config = ((Configuration.Provider) app).getWorkManagerConfiguration();
        // The task executor wraps the app's own configured executor, so queued work runs where the
        // app's configuration sends it.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
    }

    @After
    public void dropWorkManager() {
        // Clearing the delegate keeps this test's queued work out of the next test's
        // WorkManager.getInstance.
        WorkManagerImpl.setDelegate(null);
    }

    /** Stores a reminder as the reminder page does: dhikr 1, a type of arr_hattirlatma_tur, "HH:mm:ss". */
    private int remind(SQLiteDatabase db, int type, Calendar at) {
        // Returns the inserted row id, and the test later expects that same id as the notification
        // id.
        ContentValues row = new ContentValues();
        row.put("zkrNo", 1);
        row.put("zkrHtrTur", type);
        // Hours are formatted with an English locale so the stored digits do not depend on the
        // host's default locale.
        row.put("zkrHtrSaat", new SimpleDateFormat("HH:mm:ss", new Locale("en", "en_US")).format(at.getTime()));
        row.put("zkrHtrAck", "");
        return (int) db.insert("tbzkrhtr", null, row);
    }

    /**
     * Depth-first search; the first TextView whose text matches decides the result through
     * isShown, which also requires its ancestors to be visible.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void dueReminderNotifiesAndTheNotificationOpensTheNotificationScreen() throws Exception {
        Calendar due = Calendar.getInstance();
        // The reminder is due 5 minutes ago; past is 45 minutes ago, which the test expects the
        // worker to treat as gone.
        due.add(Calendar.MINUTE, -5);
        Calendar past = (Calendar) due.clone();
        past.add(Calendar.MINUTE, -40);
        // Worked example: Sunday is 1 in Calendar, so (1+5)%7+1 = 7; Monday is 2, giving (2+5)%7+1
        // = 1.
        int today = (due.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // Monday 1 .. Sunday 7
        SQLiteDatabase db = new DbOpenHelper(app).getWritableDatabase();
        int everyDay = remind(db, 0, due);
        int thisDay = remind(db, today, due);
        // The next weekday, never today: for Sunday (7), 7%7+1 = 1.
        int otherDay = remind(db, today % 7 + 1, due);
        int gone = remind(db, 0, past);
        db.close();
        // Night mode on; its effect is checked on the opened screen as a window brightness of 0.
        app.getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE).edit().putBoolean("shGenelAyarGeceModu", true).commit();

        start(SyfAnasayfa.class);
        // get() blocks on the future; the unique name must match what home queues.
        List<WorkInfo> queued = WorkManager.getInstance(app).getWorkInfosForUniqueWork("Gorev").get();
        assertEquals(1, queued.size());
        assertEquals(WorkInfo.State.ENQUEUED, queued.get(0).getState());
        assertTrue(queued.get(0).getTags().contains("Gorev"));

        // what the system's job service does when the period comes round
        WorkManagerImpl.getInstance(app).startWork(queued.get(0).getId().toString());
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Waits for the two expected posts, then idles so that any extra post would land before
        // the exact count below.
        await(() -> notifications.size() >= 2);
        idle(500);

        assertEquals(2, notifications.size());
        // Notification ids are reminder row ids: only the every-day and today rows may post.
        assertNull(notifications.getNotification(otherDay));
        assertNull(notifications.getNotification(gone));
        assertNotNull(notifications.getNotification(thisDay));
        Notification posted = notifications.getNotification(everyDay);
        assertEquals(app.getString(R.string.uyrHatirlatma), posted.extras.getString(Notification.EXTRA_TITLE));
        // The shadow of the PendingIntent exposes the Intent it was created with.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SyfBildirim.class.getName(), open.getComponent().getClassName());

        SyfBildirim screen = start(SyfBildirim.class, open);
        // Brightness 0 is what the night-mode preference stored above produces on this screen.
        assertEquals(0f, screen.getWindow().getAttributes().screenBrightness, 0f);
        assertTrue(shows(screen.getWindow().getDecorView(), "Bildirimler"));
    }
}
