package app.ui.list;

import android.os.CountDownTimer;
import android.view.View;

import app.client.CountriesLoader;
import app.network.RequestManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public final class CountryLoadFailListener implements SweetAlertDialog.OnSweetClickListener {
    public final CountryRequestCallback owner;
    
    @Override
    public final void onClick(final SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        final CountriesLoader request = owner.owner.request;
        final RequestManager requestManager = request.requestManager;
        if (requestManager != null) {
            // Pending requests tagged "ReqGetWelmenixPayUlkeler" are cancelled and the timer is
            // stopped before the list is replaced by the message.
            requestManager.cancelRequests("ReqGetWelmenixPayUlkeler");
        }
        final CountDownTimer timer = request.timer;
        if (timer != null) {
            timer.cancel();
        }
        // The country list is hidden and the failure text is shown instead.
        owner.owner.countryList.setVisibility(View.GONE);
        owner.owner.messageView.setText(owner.owner.getString(R.string.msjBilgiAlinamadi));
    }
    
    public CountryLoadFailListener(final CountryRequestCallback owner) {
        this.owner = owner;
    }
}
