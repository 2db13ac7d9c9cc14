/*
 * Callbacks for one data request: when it starts, the loaded JSON array, a timeout, or an error
 * message.
 */
package app.callbacks;

import org.json.JSONArray;

public interface DataLoadListener {
    void onLoaded(JSONArray data);
    void onTimeout();
    void onRequestStarted();
    void onError(String msg);
}
