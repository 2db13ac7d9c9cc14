package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

/**
 * Give-up handler that reloads the shared welmenix list.
 */
public final class ClientIdGiveUpListener implements SweetAlertDialog.OnSweetClickListener {
	public final SyfAnasayfa.ClientIdCallback owner;

	public ClientIdGiveUpListener(SyfAnasayfa.ClientIdCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismissWithAnimation();
		// The pending client-id request and its timer are dropped before the shared list is reloaded.
		owner.home.clidServerRequest.cancelRequest();
		owner.home.loadPayZikirs();
	}
}
