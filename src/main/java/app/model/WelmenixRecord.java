package app.model;

/**
 * One country of the countries answer. defaultFlag is "1" for a default country.
 */
public class WelmenixRecord {
    public int id;
    public String name;
    public String language;
    public String iconUrl;
    public String defaultFlag;
    public String count;
    public boolean selected;
}
