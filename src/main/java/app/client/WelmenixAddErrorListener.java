package app.client;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.common.RequestUtils;

public final class WelmenixAddErrorListener implements c.a.c.q.a_2 {

    public final WelmenixAdder owner;

    public WelmenixAddErrorListener(final WelmenixAdder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void a(final c.a.c.u error) {
        // Every failure maps to R.string.uyrSunucuBaglantiYok whatever its cause. The trace prints
        // regardless of the callback.
        if (this.owner.callback != null) {
            RequestUtils.showError(this.owner.context, R.string.uyrSunucuBaglantiYok, this.owner.callback);
        }
        error.printStackTrace();
    }
}
