package app.share.detail;

import android.view.View;
import android.widget.Button;

import java.util.HashMap;

import app.util.Helpers;

public final class ShareSaveClickListener implements View.OnClickListener {
    public final ShareDetailFragment fragment;
    public final Button button;

    public ShareSaveClickListener(ShareDetailFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        ShareDetailFragment fragment = this.fragment;
        Button button = this.button;
        fragment.lock.lock(button, 300);
        fragment.messageHelper.playButtonFeedback();
        // Keys match what WelmenixSaveFragment reads, and every value is text. Only the first
        // welmenixList entry is used, so the list must not be empty.
        HashMap map = new HashMap<>();
        Helpers.putInt(Helpers.builder(""), fragment.welmenixList.get(0).id, map, "zkrID");
        map.put("zkrAdi", fragment.welmenixList.get(0).name);
        map.put("zkrAck", fragment.welmenixList.get(0).description);
        map.put("zkrNot", fragment.welmenixList.get(0).note);
        // Numbers go in as text because the receiving screen parses them back with
        // Integer.parseInt.
        map.put("sayi", "" + fragment.welmenixList.get(0).count);
        map.put("uyari", "" + fragment.welmenixList.get(0).warningCount);
        Helpers.putInt(new StringBuilder().append(""), fragment.welmenixList.get(0).grade, map, "derece");
        fragment.openSection("kaydet", map);
    }
}
