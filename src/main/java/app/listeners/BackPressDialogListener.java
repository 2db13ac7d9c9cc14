package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

public final class BackPressDialogListener implements SweetAlertDialog.OnSweetClickListener {

    public final SyfAnasayfa home;

    public BackPressDialogListener(SyfAnasayfa home){
        this.home = home;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        // Dismisses the dialog first, then hands off to the activity's default back handling. This
        // listener never calls finish itself.
        dialog.dismissWithAnimation();
        home.getOnBackPressedDispatcher().onBackPressed();
    }
}
