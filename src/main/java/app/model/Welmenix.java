package app.model;

/**
 * One tbzkr row (filled by WelmenixDao.queryWelmenixList). Plain mutable holder; counts and
 * durations (seconds) are not checked.
 */
public class Welmenix {
    public int id;
    public String name;
    public String description;
    public String note;
    public int count;
    public int totalCount;
    public int totalDuration;
    public int warningCount;
    public String date;
    public int degree;
}
