package app.welmenix.ui;

import android.view.View;
import android.widget.ImageButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final WelmenixDetailFragment m_blc;
    public final ImageButton delBtn;
    public final void onClick(View view) {
        m_blc.statsFormatter.disableView(delBtn, 300);
        m_blc.connectionHelper.playButtonFeedback();

        // Nothing is deleted here: cancel only dismisses the dialog, and only the confirm button
        // hands off to DeleteConfirmListener2.
        m_blc.dialogs.create(
                m_blc.context.getString(R.string.uyrUyari),
                m_blc.context.getString(R.string.uyrIslemSilinecek),
                m_blc.context.getString(R.string.swUyari))
                .setCancelButton(m_blc.context.getString(R.string.btnVazgec), SweetAlertDialog::dismissWithAnimation)
                .setConfirmButton(m_blc.context.getString(R.string.btnEvet), new DeleteConfirmListener2(m_blc)
        ).show();
    }

    public DeleteClickListener(WelmenixDetailFragment blc, ImageButton btn) {
        m_blc = blc;
        delBtn = btn;
    }
}
