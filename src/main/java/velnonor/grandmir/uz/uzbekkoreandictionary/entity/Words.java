/*
 * Holds one word row as DbHelper's words() reads it, with its category nested inside. Only favorit
 * can change after construction. setFavorit changes this object only; the stored flag changes only
 * when DbHelper.favoriteCheck writes it.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary.entity;

/**
 * One dictionary entry: eng is the Uzbek word, uzb the Korean one, lotPronounce and uzbPronounce
 * its reading in Latin and Cyrillic letters. favorit is 1 for a favourite, else 0.
 */
public class Words {
    private int id;
    private String eng;
    private String uzb;
    private String lotPronounce;
    private String uzbPronounce;
    private int favorit;
    /**
     * Built from the joined category columns of the same row, so its id always equals the word's
     * category_id.
     */
    private Category category;

    public Words(int id, String eng, String uzb, String lotPronounce, String uzbPronounce, int favorit, Category category) {
        this.id = id;
        this.eng = eng;
        this.uzb = uzb;
        this.lotPronounce = lotPronounce;
        this.uzbPronounce = uzbPronounce;
        this.favorit = favorit;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public String getEng() {
        return eng;
    }

    public String getUzb() {
        return uzb;
    }

    public String getLotPronounce() {
        return lotPronounce;
    }

    public String getUzbPronounce() {
        return uzbPronounce;
    }

    public int getFavorit() {
        return favorit;
    }

    public void setFavorit(int favorit) {
        this.favorit = favorit;
    }

    public Category getCategory() {
        return category;
    }
}
