package app.client;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.common.RequestUtils;

public final class CommentSenderErrorListener implements c.a.c.q.a_2 {

    public final CommentSender owner;

    public CommentSenderErrorListener(final CommentSender owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void a(final c.a.c.u error) {
        // The message is the same for every error, R.string.uyrSunucuBaglantiYok, and the trace
        // always prints.
        if (this.owner.callback != null) {
            RequestUtils.showError(this.owner.context, R.string.uyrSunucuBaglantiYok, this.owner.callback);
        }
        error.printStackTrace();
    }
}
