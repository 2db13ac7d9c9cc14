package app.model;

/**
 * Single-field holder. id starts at 0, and nothing is validated.
 */
public class IdHolder {
    public int id;
}
