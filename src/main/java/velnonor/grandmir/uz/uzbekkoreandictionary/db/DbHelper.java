/*
 * Creates the category and words tables on first open and seeds them from the static arrays. It
 * then serves Category and Words lists. All word queries share one SELECT with a join to category;
 * only the WHERE text and its bound arguments passed to words() differ. Every read and write calls
 * close() afterwards, so the next call opens the database again. favoriteCheck writes the favorit
 * flag that favouriteWords filters on.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import velnonor.grandmir.uz.uzbekkoreandictionary.R;
import velnonor.grandmir.uz.uzbekkoreandictionary.entity.Category;
import velnonor.grandmir.uz.uzbekkoreandictionary.entity.Words;

/**
 * The dictionary database: categories and their words, created with a small seed on first open.
 * Each call closes the connection it opened.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "dictionary.db";
    /**
     * onCreate runs only when the database file does not exist yet. An existing file keeps its
     * rows, including favourite flags, across starts.
     */
    private static final int DB_VERSION = 1;

    /**
     * Seed categories; the first gets id 1.
     */
    private static final String[] CATEGORIES = {"Salomlashish", "Oila", "Raqamlar", "Ovqat"};
    /**
     * Seed words: category id, Uzbek word, Korean word, its reading in Latin and in Cyrillic letters.
     */
    private static final String[][] WORDS = {
            {"1", "Salom", "안녕하세요", "annyeonghaseyo", "анньёнхасеё"},
            {"1", "Rahmat", "감사합니다", "gamsahamnida", "камсахамнида"},
            {"1", "Xayr", "안녕히 가세요", "annyeonghi gaseyo", "анньёнхи касеё"},
            {"1", "Kechirasiz", "죄송합니다", "joesonghamnida", "чвесонхамнида"},
            {"2", "Ona", "어머니", "eomeoni", "омони"},
            {"2", "Ota", "아버지", "abeoji", "абоджи"},
            {"2", "Aka", "형", "hyeong", "хён"},
            {"2", "Singil", "여동생", "yeodongsaeng", "ёдонсэн"},
            {"3", "Bir", "하나", "hana", "хана"},
            {"3", "Ikki", "둘", "dul", "тул"},
            {"3", "Uch", "셋", "set", "сет"},
            {"4", "Suv", "물", "mul", "мул"},
            {"4", "Non", "빵", "ppang", "ппан"},
            {"4", "Guruch", "쌀", "ssal", "ссал"},
    };
    /**
     * The column order fixes the cursor indices in words(): 0 word id, 1 eng, 2 uzb, 3
     * lot_pronounce, 4 uzb_pronounce, 5 favorit, 6 category id, 7 title. The text ends in WHERE,
     * so every caller must append a condition.
     */
    private static final String SELECT_WORDS = "SELECT w.id, w.eng, w.uzb, w.lot_pronounce, w.uzb_pronounce, w.favorit, c.id, c.title"
            + " FROM words w JOIN category c ON c.id = w.category_id WHERE ";

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE category (id INTEGER PRIMARY KEY, title TEXT NOT NULL)");
        db.execSQL("CREATE TABLE words (id INTEGER PRIMARY KEY, eng TEXT NOT NULL, uzb TEXT NOT NULL,"
                + " lot_pronounce TEXT NOT NULL, uzb_pronounce TEXT NOT NULL, favorit INTEGER NOT NULL DEFAULT 0,"
                + " category_id INTEGER NOT NULL REFERENCES category(id))");
        for (int i = 0; i < CATEGORIES.length; i++) {
            ContentValues values = new ContentValues();
            // Ids are set explicitly as index plus one: Salomlashish is 1 and Ovqat is 4. The
            // first column of WORDS refers to these ids.
            values.put("id", i + 1);
            values.put("title", CATEGORIES[i]);
            db.insert("category", null, values);
        }
        for (String[] word : WORDS) {
            ContentValues values = new ContentValues();
            // No id is given, so SQLite numbers the words 1, 2, … in array order: Salom is 1,
            // Rahmat 2, Ona 5. Integer.parseInt throws if the first column is not a number.
            values.put("category_id", Integer.parseInt(word[0]));
            values.put("eng", word[1]);
            values.put("uzb", word[2]);
            values.put("lot_pronounce", word[3]);
            values.put("uzb_pronounce", word[4]);
            db.insert("words", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Category> allCategories() {
        List<Category> categories = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, title FROM category ORDER BY id", null);
        while (cursor.moveToNext()) {
            // Every category gets the same drawable; no image is stored in the table.
            categories.add(new Category(cursor.getInt(0), cursor.getString(1), R.drawable.category));
        }
        cursor.close();
        // Closing here means each query opens its own connection and leaves none behind.
        close();
        return categories;
    }

    public List<Words> allWords(int categoryId) {
        // An unknown id gives an empty list.
        return words("w.category_id = ?", String.valueOf(categoryId));
    }

    /**
     * Words whose Uzbek or Korean text contains the given text.
     */
    public List<Words> searchWords(String word) {
        // The text is bound as a parameter, but any % or _ in it still acts as a LIKE wildcard. An
        // empty text matches every word. Example: "sal" becomes %sal% and matches Salom, because
        // SQLite's LIKE ignores case for ASCII letters. The readings are not searched.
        String pattern = "%" + word + "%";
        return words("w.eng LIKE ? OR w.uzb LIKE ?", pattern, pattern);
    }

    public List<Words> favouriteWords() {
        // Only the value 1 counts here; favoriteCheck stores whatever int it is given.
        return words("w.favorit = 1");
    }

    /**
     * Stores the favourite flag of the word with this id.
     */
    public void favoriteCheck(int id, int favorit) {
        ContentValues values = new ContentValues();
        values.put("favorit", favorit);
        // An id with no row updates nothing and raises no error.
        getWritableDatabase().update("words", values, "id = ?", new String[]{String.valueOf(id)});
        close();
    }

    private List<Words> words(String where, String... args) {
        List<Words> words = new ArrayList<>();
        // The args are bound in order to the ? marks in where. ORDER BY w.id keeps the seed order.
        Cursor cursor = getReadableDatabase().rawQuery(SELECT_WORDS + where + " ORDER BY w.id", args);
        while (cursor.moveToNext()) {
            // A new Category is built for every row, so words of one category do not share an
            // instance.
            Category category = new Category(cursor.getInt(6), cursor.getString(7), R.drawable.category);
            words.add(new Words(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getInt(5), category));
        }
        cursor.close();
        close();
        return words;
    }
}
