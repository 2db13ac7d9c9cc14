package app.model;

/**
 * Plain holder. No check enforces start being at most end.
 */
public class RangeInfo {
    public int start;
    public int end;
}
