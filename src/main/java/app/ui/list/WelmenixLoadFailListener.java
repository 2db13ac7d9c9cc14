package app.ui.list;

import android.os.CountDownTimer;
import android.view.View;

import app.client.WelmenixListFetcher;
import app.network.RequestManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public final class WelmenixLoadFailListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixRequestCallback owner;
    
    @Override
    public final void onClick(final SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        final WelmenixListFetcher request = owner.owner.request;
        final RequestManager requestManager = request.requestManager;
        if (requestManager != null) {
            // Pending requests tagged "ReqGetWelmenixPayZikirler" are cancelled and the timer is
            // stopped before the list is replaced by the message.
            requestManager.cancelRequests("ReqGetWelmenixPayZikirler");
        }
        final CountDownTimer timer = request.timer;
        if (timer != null) {
            timer.cancel();
        }
        // The list is hidden and the failure text is shown in its place.
        owner.owner.recyclerView.setVisibility(View.GONE);
        owner.owner.messageView.setText(owner.owner.getString(R.string.msjBilgiAlinamadi));
    }
    
    public WelmenixLoadFailListener(final WelmenixRequestCallback owner) {
        this.owner = owner;
    }
}
