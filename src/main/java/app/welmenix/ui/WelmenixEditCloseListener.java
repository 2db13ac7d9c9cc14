package app.welmenix.ui;

import android.view.View;
import android.widget.Button;

import app.common.CommonUtils;

import java.util.HashMap;

/**
 * Welmenix duzenleme ekranindaki detay dugmesi; welmenix seciliyse detay, degilse genel sayfaya gider.
 */
public final class WelmenixEditCloseListener implements View.OnClickListener {
    public final WelmenixEditFragment screen;
    public final Button button;

    public WelmenixEditCloseListener(WelmenixEditFragment screen, Button button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        screen.buttonHelper.disableButtonTemporarily(button, 300);
        screen.sfxManager.playButtonFeedback();
        // With no selected welmenix (id 0 or less), extras stays null and the genel page opens.
        // Otherwise the detay page gets a map built here.
        HashMap extras = null;
        String dest = "genel";
        if (screen.welmenixID > 0) {
            extras = CommonUtils.mapOf("islem", "detay");
            dest = "detay";
            CommonUtils.appendAndPut(CommonUtils.newBuilder(""), screen.welmenixID, extras, "zkrID");
        }

        screen.navigate(dest, extras);
    }
}
