/*
 * Callback for a named event with string parameters; the settings click listeners pass null
 * parameters.
 */
package app.callbacks;

import java.util.HashMap;

public interface AnalyticsListener {
    void onEvent(String name, HashMap<String, String> paramsMap);
}
