package app.client;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.common.RequestUtils;

public final class CommentListErrorListener implements c.a.c.q.a_2 {

    public final CommentListFetcher owner;

    public CommentListErrorListener(final CommentListFetcher owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void a(final c.a.c.u error) {
        // Every failure shows R.string.uyrSunucuBaglantiYok regardless of cause. The trace prints
        // even without a callback.
        if (this.owner.callback != null) {
            RequestUtils.showError(this.owner.context, R.string.uyrSunucuBaglantiYok, this.owner.callback);
        }
        error.printStackTrace();
    }
}
