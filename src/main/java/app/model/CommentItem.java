package app.model;

/**
 * CommentItem Model
 */
public class CommentItem {
    public int id;
    public String author;
    public String text;

    public CommentItem() {
    }

    /**
     * Stores the arguments as given, with no null or range checks.
     */
    public CommentItem(int id, String author, String text) {
        this.id = id;
        this.author = author;
        this.text = text;
    }
}
