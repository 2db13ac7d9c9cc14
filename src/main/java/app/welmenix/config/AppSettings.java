/*
 * Process-wide static values shared across screens; both start at 0.
 */
package app.welmenix.config;

public class AppSettings {
    public static int width = 0;
    public static int pendingWelmenixId = 0;
}
