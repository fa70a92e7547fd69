/*
 * Lists the favourite rows from DbHelper in the shared screen layout, at the base text size, and
 * hands pause to the adapter.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary;

import android.os.Bundle;
import android.widget.ListView;

import velnonor.grandmir.uz.uzbekkoreandictionary.adapter.FavoruiteAdapter;

/**
 * Lists the favourite words. The adapter recreates this screen when a word is unfavourited, which
 * reads the list again.
 */
public class FavoruiteWords extends SimpleScreen {
    private FavoruiteAdapter favouriteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listFavourite = findViewById(R.id.listScreen);
        // The list is read once, at creation. Later flag changes show only when the screen is
        // created again.
        favouriteAdapter = new FavoruiteAdapter(this, dbHelper.favouriteWords(), size);
        listFavourite.setAdapter(favouriteAdapter);
    }

    // Leaving the screen releases the speech engine of the last tapped speaker.
    @Override
    protected void onPause() {
        super.onPause();
        favouriteAdapter.onPause();
    }
}
