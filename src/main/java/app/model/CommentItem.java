package app.model;

/**
 * A named link, such as the intro screen's link to the developer's apps.
 */
public class CommentItem {
    public int id;
    public String name;
    public String url;

    public CommentItem() {
    }

    /**
     * Stores the arguments as given, with no null or range checks.
     */
    public CommentItem(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }
}
