package app.welmenix.ui;

import android.view.View;
import android.widget.ImageButton;

import app.helper.Helpers;

import java.util.HashMap;

public final class EditClickListener implements View.OnClickListener {
    public final WelmenixDetailFragment fragment;
    public final ImageButton button;

    public EditClickListener(WelmenixDetailFragment fragment, ImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        WelmenixDetailFragment fragment = this.fragment;
        ImageButton button = this.button;

        // The button is locked for 300 ms so a repeated tap does not send twice.
        fragment.statsFormatter.disableImageButtonTemporarily(button, 300);
        fragment.connectionHelper.playButtonFeedback();
        // The map carries islem=duzenle and the current welmenixId under zkrID. welmenixId is not
        // checked here.
        HashMap<String, String> map = new HashMap<>();

        map.put("islem", "duzenle");
        Helpers.putAppended(Helpers.builder(""), fragment.welmenixId, map, "zkrID");
        fragment.sendRequest("duzenle", map);
    }
}
