package com.lorrirex.zikirmatikpro.zikirmatikpro.servisler;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.db.dao.ReminderDao;
import app.model.WelmenixDetail;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfBildirim;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Periodic background job queued by SyfAnasayfa every 15 minutes (unique name and tag "Gorev").
 * Each run posts a notification for every reminder in tbzkrhtr whose time (zkrHtrSaat "HH:mm:ss",
 * on the day zkrHtrTur names: 0 every day, 1..7 Monday..Sunday) came within the last 15 minutes.
 * Tapping it opens SyfBildirim. The reminder id is the notification id, so a second run in the same
 * window replaces the notification instead of adding one.
 */
public class Gorevler extends Worker {

    public static final String CHANNEL_ID = "hatirlatma";
    public static final long WINDOW_MS = 15 * 60 * 1000L;

    public Gorevler(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        ReminderDao dao = new ReminderDao(context);
        ArrayList<WelmenixDetail> reminders = new ArrayList<>();
        try {
            dao.open();
            reminders = dao.getReminders(dao.database, "SELECT * FROM tbzkrhtr");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dao.close();
        }

        Calendar now = Calendar.getInstance();
        for (WelmenixDetail reminder : reminders) {
            Calendar due = lastDueTime(reminder.time, now);
            if (due == null) continue;
            // Calendar: Sunday 1 .. Saturday 7 -> arr_hattirlatma_tur: Monday 1 .. Sunday 7
            int day = (due.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            if (now.getTimeInMillis() - due.getTimeInMillis() < WINDOW_MS && (reminder.day == 0 || reminder.day == day)) {
                notifyReminder(context, reminder.id);
            }
        }
        return Result.success();
    }

    /**
     * The latest moment, not after now, at the given "HH:mm:ss" (today or yesterday); null if the
     * text does not parse.
     */
    public static Calendar lastDueTime(String saat, Calendar now) {
        try {
            String[] parts = saat.split(":");
            Calendar due = (Calendar) now.clone();
            due.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
            due.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
            due.set(Calendar.SECOND, parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
            due.set(Calendar.MILLISECOND, 0);
            if (due.after(now)) due.add(Calendar.DAY_OF_MONTH, -1);
            return due;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void notifyReminder(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.txtHatirlatmaKanal), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, SyfBildirim.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, id, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_128px_renkli_fikir)
                .setContentTitle(context.getString(R.string.uyrHatirlatma))
                .setContentText(context.getString(R.string.msjHatirlatmaZamani))
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }
}
