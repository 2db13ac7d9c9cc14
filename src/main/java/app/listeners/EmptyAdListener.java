package app.listeners;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

public final class EmptyAdListener implements c.b.b.b.a.x.c_2 {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final EmptyAdListener INSTANCE = new EmptyAdListener();

    @Override
    public final void a(c.b.b.b.a.x.b_2 initializationStatus) {
        int zero = SyfAnasayfa.zero;
    }
}
