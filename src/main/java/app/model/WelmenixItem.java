/*
 * Plain data holder for one welmenix: id, title, text and author.
 */
package app.model;

public class WelmenixItem {
    public int id;
    public String title;
    public String text;
    public String author;
}
