package app.model;

/**
 * Plain mutable holder. Strings start null, and date is unparsed.
 */
public class WelmenixSummary {
    public int id;
    public String name;
    public String author;
    public String date;
}
