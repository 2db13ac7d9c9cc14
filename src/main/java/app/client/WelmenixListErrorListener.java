package app.client;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.common.RequestUtils;

public final class WelmenixListErrorListener implements c.a.c.q.a_2 {

    public final WelmenixListFetcher owner;

    public WelmenixListErrorListener(final WelmenixListFetcher owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void a(final c.a.c.u error) {
        // All errors produce the same R.string.uyrSunucuBaglantiYok message. The stack trace
        // prints even with no callback.
        if (this.owner.callback != null) {
            RequestUtils.showError(this.owner.context, R.string.uyrSunucuBaglantiYok, this.owner.callback);
        }
        error.printStackTrace();
    }
}
