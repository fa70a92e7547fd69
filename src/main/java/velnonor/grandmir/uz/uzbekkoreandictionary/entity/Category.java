/*
 * Immutable category value; DbHelper gives every row the same drawable resource id.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary.entity;

/**
 * A word category: its id, title and the drawable shown beside it.
 */
public class Category {
    private int id;
    private String title;
    private int image;

    public Category(int id, String title, int image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
