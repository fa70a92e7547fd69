/*
 * Stores itself in a static field on creation. getInstance returns null until the application's
 * onCreate has run.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary;

import android.app.Application;

/**
 * The application object, reachable from anywhere; keeps the id of the last category opened.
 */
public class InitApplication extends Application {

    private static InitApplication instance;
    private int catandsub_id;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static InitApplication getInstance() {
        return instance;
    }

    public void setCatandsub_id(int catandsub_id) {
        this.catandsub_id = catandsub_id;
    }
}
