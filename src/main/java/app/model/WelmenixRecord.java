package app.model;

/**
 * Plain mutable holder. date is a free string, and nothing is validated.
 */
public class WelmenixRecord {
    public int id;
    public String title;
    public String text;
    public String author;
    public String date;
    public String category;
    public boolean active;
}
