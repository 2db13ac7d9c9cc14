package app.model;

/**
 * Plain mutable holder. Fields start at 0 and false, and nothing is validated.
 */
public class WelmenixCounters {
    public int count;
    public int total;
    public boolean enabled;
}
