package app.listeners;

import androidx.activity.ComponentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

import java.util.Objects;

public final class BackPressDialogListener implements SweetAlertDialog.OnSweetClickListener {

    public final SyfAnasayfa home;

    public BackPressDialogListener(SyfAnasayfa home){
        this.home = home;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        ComponentActivity activity = this.home;
        Objects.requireNonNull(activity);
        // Dismisses the dialog first, then hands off to the activity's default back handling. This
        // listener never calls finish itself.
        dialog.dismissWithAnimation();
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
