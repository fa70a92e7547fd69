package velnonor.grandmir.uz.uzbekkoreandictionary;

import android.os.Bundle;
import android.widget.ListView;

import velnonor.grandmir.uz.uzbekkoreandictionary.adapter.FavoruiteAdapter;

/**
 * Lists the favourite words. The adapter recreates this screen when a word is unfavourited, which
 * reads the list again.
 */
public class FavoruiteWords extends SimpleScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listFavourite = (ListView) findViewById(R.id.listScreen);
        listFavourite.setAdapter(new FavoruiteAdapter(this, dbHelper.favouriteWords(), size));
    }
}
