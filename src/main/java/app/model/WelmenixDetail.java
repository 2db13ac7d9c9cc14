package app.model;

/**
 * One tbzkrhtr row: a reminder for a welmenix on a day (0 every day, 1 Monday .. 7 Sunday) at a time.
 */
public class WelmenixDetail {
    public int id;
    public int welmenixId;
    public int day;
    public String note;
    public String time;
}
