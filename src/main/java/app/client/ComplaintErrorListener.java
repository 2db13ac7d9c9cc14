package app.client;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.common.RequestUtils;

public final class ComplaintErrorListener implements c.a.c.q.a_2 {

    public final GroupEditFragment owner;

    public ComplaintErrorListener(final GroupEditFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void a(final c.a.c.u error) {
        // Every failure gets the same R.string.uyrSunucuBaglantiYok message, whatever its cause.
        // The stack trace prints even without a callback.
        if (this.owner.callback != null) {
            RequestUtils.showError(this.owner.context, R.string.uyrSunucuBaglantiYok, this.owner.callback);
        }
        error.printStackTrace();
    }
}
