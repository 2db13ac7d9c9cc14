package app.model;

/**
 * Plain holder. count is not checked against target.
 */
public class WelmenixDetail {
    public int id;
    public int count;
    public int target;
    public String name;
    public String description;
}
