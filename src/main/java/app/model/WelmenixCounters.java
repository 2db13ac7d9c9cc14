package app.model;

/**
 * One entry of the group icon picker: its index, its drawable id and whether it is selected.
 */
public class WelmenixCounters {
    public int index;
    public int iconId;
    public boolean selected;
}
