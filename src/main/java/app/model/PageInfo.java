package app.model;

/**
 * One tbzkrdty row: the count, duration (seconds) and date of one reading.
 */
public class PageInfo {
    public int count;
    public int duration;
    public String date;
}
