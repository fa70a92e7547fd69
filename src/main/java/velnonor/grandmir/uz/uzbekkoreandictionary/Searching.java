/*
 * Shows the dictionary words that match a query submitted on the home screen, read from the "word"
 * extra and looked up through the database helper. Tapping a result opens WordsList for that
 * word's category and finishes this screen. Back or the home arrow starts MainActivity again,
 * because MainActivity finished itself when it launched this search. An empty result swaps the
 * list for a not-found label.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import velnonor.grandmir.uz.uzbekkoreandictionary.adapter.AllWordsAdapter;
import velnonor.grandmir.uz.uzbekkoreandictionary.db.DbHelper;
import velnonor.grandmir.uz.uzbekkoreandictionary.entity.Words;

public class Searching extends BaseActionBar {

    private ListView listSearching;
    private TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAlertDialog();
        setContentView(R.layout.searching);
        initActionBar();

        // Created before setSearchView, which queries it straight away.
        dbHelper = new DbHelper(this);
        listSearching = findViewById(R.id.listSearching);

        setSearchView();

        listSearching.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int i, long l) {
                // No "counter" extra is passed, so WordsList reads 0 and shows no interstitial on
                // back; the result's eng text becomes the list title.
                Words words = (Words) a.getItemAtPosition(i);
                int catid = words.getCategory().getId();
                Intent intent = new Intent(Searching.this,WordsList.class);
                intent.putExtra("suzlarid",catid);
                intent.putExtra("suzlarnomi",words.getEng());
                startActivity(intent);
                finish();
            }
        });

        AdView mAdView = findViewById(R.id.adViewSearch);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    // Leaving the screen releases the speech engine of the last tapped speaker.
    @Override
    protected void onPause() {
        super.onPause();
        ((AllWordsAdapter) listSearching.getAdapter()).onPause();
    }


    //Back pressed
    @Override
    public void onBackPressed() {
        // MainActivity finished itself when it started this screen, so it is started again here
        // rather than relying on the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // The favourites item opens FavoruiteWords and finishes this screen; like the home arrow
        // below, it still falls through to the log line and the superclass call.
        if (id == R.id.fav_suzlar) {
            startActivity(new Intent(getApplicationContext(), FavoruiteWords.class));
            finish();
        }


        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        Log.d("MENU", "Cliced MenuItem is " + item.getTitle() + " " + item.getItemId());
        return super.onOptionsItemSelected(item);
    }


    public void setSearchView() {
        String word = getIntent().getStringExtra("word");

        // The same query string is handed to the adapter along with its results.
        List<Words> words = dbHelper.searchWords(word);
        AllWordsAdapter searchAdapter = new AllWordsAdapter(this, words, size, word);

        listSearching.setAdapter(searchAdapter);
        listSearching.setTextFilterEnabled(true);

        TextView no = findViewById(R.id.txtNoFound);
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
        if (words.size() == 0) {
            no.setVisibility(View.VISIBLE);
            listSearching.setVisibility(View.INVISIBLE);
        } else {
            no.setVisibility(View.INVISIBLE);
            listSearching.setVisibility(View.VISIBLE);
        }
    }

}
