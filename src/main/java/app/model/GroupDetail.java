package app.model;

/**
 * One tbzkrgrpdty row: a group and a welmenix it holds.
 */
public class GroupDetail {
    public int groupId;
    public int welmenixId;
}
