package app.client;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.common.RequestUtils;

public final class ComplaintSenderErrorListener implements c.a.c.q.a_2 {

    public final ComplaintSender owner;

    public ComplaintSenderErrorListener(final ComplaintSender owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void a(final c.a.c.u error) {
        // Any error object yields the single R.string.uyrSunucuBaglantiYok message. The trace is
        // printed whether or not a callback exists.
        if (this.owner.callback != null) {
            RequestUtils.showError(this.owner.context, R.string.uyrSunucuBaglantiYok, this.owner.callback);
        }
        error.printStackTrace();
    }
}
