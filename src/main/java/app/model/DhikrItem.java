package app.model;

/**
 * A dhikr shared on the server, as parsed from its JSON answer (not a database row). Plain
 * mutable holder; icon is a URL and time a free string.
 */
public class DhikrItem {
    public int id;
    public String name;
    public String description;
    public String note;
    public int count;
    public int warning;
    public int degree;
    public int views;
    public int likes;
    public int dislikes;
    public String icon;
    public String time;
    public String memberName;
}
