/*
 * Handles the confirm tap of a dialog on the reading screen: it closes that dialog and, unless the
 * stored ad-removal setting is on, opens a reminder asking whether to watch an ad. The reminder's
 * yes button hands over to ConfirmAdPageListener and its no button only closes it.
 */
package app.welmenix.ui;

import android.content.Context;
import android.content.SharedPreferences;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

/**
 * Reklamlar kaldirilmadiysa destek icin reklam izlemeye davet eden listener.
 */
public final class AdRewardDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixReadFragment screen;

    public AdRewardDialogListener(WelmenixReadFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        Context context = screen.context;
        SharedPreferences prefs = context.getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE);
        // The setting is read from the app's private preferences file, and a missing key counts as
        // false, so the reminder is shown.
        if (!prefs.getBoolean(context.getString(R.string.shGenelAyarReklamKaldir), false)) {
            screen.dialogHelper.create(screen.context.getString(R.string.uyrHatirlatma), screen.context.getString(R.string.msjDestekReklamIzle), screen.context.getString(R.string.swBilgi))
                    .setConfirmButton(screen.context.getString(R.string.btnEvet), new ConfirmAdPageListener(screen))
                    .setCancelButton(screen.context.getString(R.string.btnHayir), SweetAlertDialog::dismissWithAnimation)
                    .show();
        }
    }
}
