package app.welmenix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public final class ShareClickListener implements View.OnClickListener {
    public final WelmenixDetailFragment m_blc;
    public final ImageButton imgBtn;
    public final void onClick(View view) {
        m_blc.statsFormatter.disableView(imgBtn, 300);
        m_blc.connectionHelper.playButtonFeedback();
        Context bilgi = m_blc.context;
        // Replaces the process-wide VM policy with one that detects nothing; it stays in effect
        // after this click.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // zikirs must hold at least one item, since get(0) runs outside the try. A null field
        // appears as the text "null".
        final String addut = m_blc.zikirs.get(0).name + " \n\n " +
                m_blc.zikirs.get(0).description + " \n\n " +
                m_blc.zikirs.get(0).note;
        final String notice = m_blc.context.getString(R.string.txtWelmenixVeDualar);
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            if (!TextUtils.isEmpty(notice)) {
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, notice);
            }
            if (!TextUtils.isEmpty(addut)) {
                intent.putExtra(android.content.Intent.EXTRA_TEXT, addut);
            }
            // Any failure starting the chooser is only logged.
            bilgi.startActivity(Intent.createChooser(intent, bilgi.getResources().getString(R.string.txtPaylas)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ShareClickListener(WelmenixDetailFragment blc, ImageButton imgBtn) {
        m_blc = blc;
        this.imgBtn = imgBtn;
    }
}
