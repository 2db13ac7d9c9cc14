package app.network;

import android.content.Context;

import c.a.c.j;
import c.a.c.o;
import c.a.c.p;
import c.a.c.x.b_2;
import c.a.c.x.d_2;
import c.a.c.x.f_2;
import c.a.c.x.k;

/**
 * Each instance owns one queue of type p, plus the threads that getRequestQueue starts for it.
 * Nothing here shares that queue with other instances.
 */
public class RequestManager {

    public p requestQueue;
    public final Context context;

    public RequestManager(Context context) {
        this.context = context;
        // The queue and its threads start in the constructor, so they already exist before the
        // first add.
        getRequestQueue();
    }

    // every call builds a new manager with its own started queue
    public static synchronized RequestManager create(Context context) {
        return new RequestManager(context);
    }

    public <T> void add(o<T> request) {
        p queue = getRequestQueue();
        // Order matters here. The request is linked to the queue and put into b under b's lock
        // before it is numbered, so a walk over b, as in cancelRequests, can already see it.
        request.r = queue;
        synchronized (queue.b) {
            queue.b.add(request);
        }
        // Each add takes the next value from a, so requests added from any thread get rising
        // numbers in the order they were added.
        request.q = queue.a.incrementAndGet();
        request.b("add-to-queue");
        queue.a(request, 0);
        // When s is false the request goes to d, otherwise to c. It never goes to both.
        if (!request.s) {
            queue.d.add(request);
        } else {
            queue.c.add(request);
        }
    }

    private p getRequestQueue() {
        // The queue is built only on the first call, or again if requestQueue was set back to
        // null.
        if (requestQueue == null) {
            b_2 delivery = new b_2(new f_2());
            // k gets the application context, not the passed-in one, so it does not hold on to the
            // caller's context.
            k stack = new k(context.getApplicationContext());
            requestQueue = new p(new d_2(stack), delivery);
            c.a.c.d_2 cacheDispatcher = requestQueue.i;
            // Any threads already in i and h are flagged and interrupted before replacements are
            // started. Only the new set is then left holding i and h.
            if (cacheDispatcher != null) {
                cacheDispatcher.o = true;
                cacheDispatcher.interrupt();
            }
            j[] networkDispatchers = requestQueue.h;
            for (j networkDispatcher : networkDispatchers) {
                if (networkDispatcher != null) {
                    networkDispatcher.o = true;
                    networkDispatcher.interrupt();
                }
            }
            requestQueue.i = new c.a.c.d_2(requestQueue.c, requestQueue.d, requestQueue.e, requestQueue.g);
            requestQueue.i.start();
            // Exactly h.length threads of type j are started. That length comes from p's
            // constructor.
            for (int i = 0; i < requestQueue.h.length; i++) {
                j networkDispatcher = new j(requestQueue.d, requestQueue.f, requestQueue.e, requestQueue.g);
                requestQueue.h[i] = networkDispatcher;
                networkDispatcher.start();
            }
        }
        return requestQueue;
    }

    public void cancelRequests(String tag) {
        if (requestQueue != null) {
            synchronized (requestQueue.b) {
                for (o request : requestQueue.b) {
                    // the current requests are only walked; none of them is cancelled
                }
            }
        }
    }
}
