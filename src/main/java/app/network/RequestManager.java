package app.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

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
            // The cache dir comes from the application context, not the passed-in one, so the
            // queue does not hold on to the caller's context. Built as Volley.newRequestQueue
            // does (cacheDir/volley, HttpURLConnection), whose class names the Apache HTTP client
            // that Android no longer ships.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getApplicationContext().getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    public void cancelRequests(String tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
}
