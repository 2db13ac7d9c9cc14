package app.model;

/**
 * One tbzkrgrp row plus its link count (entryCount) and the tick state of the group pickers
 * (selected, false until a row is tapped). Plain mutable holder.
 */
public class WelmenixGroup {
    public int id;
    public String name;
    public String description;
    public int entryCount;
    public int count;
    public int duration;
    public int icon;
    public int status;
    public boolean selected;
}
