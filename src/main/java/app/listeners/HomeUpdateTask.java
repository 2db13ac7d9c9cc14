/*
 * Runnable that calls home.loadPayZikirs when run, so that load can be posted or scheduled as a
 * task.
 */
package app.listeners;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

public final class HomeUpdateTask implements Runnable {

    public final SyfAnasayfa home;

    public HomeUpdateTask(SyfAnasayfa home){
        this.home = home;
    }

    @Override
    public final void run() {
        this.home.loadPayZikirs();
    }
}
