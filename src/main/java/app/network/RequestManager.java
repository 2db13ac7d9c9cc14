package app.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Each instance owns one RequestQueue, plus the threads that getRequestQueue starts for it.
 * Nothing here shares that queue with other instances.
 */
public class RequestManager {

    public RequestQueue requestQueue;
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

    public <T> void add(Request<T> request) {
        getRequestQueue().add(request);
    }

    private RequestQueue getRequestQueue() {
        // The queue is built only on the first call, or again if requestQueue was set back to
        // null.
        if (requestQueue == null) {
            // Volley gets the application context, not the passed-in one, so it does not hold on
            // to the caller's context.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public void cancelRequests(String tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
}
