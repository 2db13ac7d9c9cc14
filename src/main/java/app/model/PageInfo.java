package app.model;

/**
 * Plain mutable holder. No check ties page, size and label together.
 */
public class PageInfo {
    public int page;
    public int size;
    public String label;
}
