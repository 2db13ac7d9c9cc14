package app.model;

/**
 * One comment on a shared welmenix: its text, the member who wrote it and the unparsed time.
 */
public class WelmenixSummary {
    public int id;
    public String comment;
    public String memberName;
    public String time;
}
