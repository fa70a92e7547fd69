/*
 * Lists the words of one category taken from the "suzlarid" extra, with the "suzlarnomi" extra
 * serving as both the screen title and the adapter's extra argument. It requests content
 * transitions and sets an Explode enter transition to match the scene transition MainActivity
 * starts it with. On back it may show an interstitial when the launcher passed a "counter" of 2,
 * then finishes with a slide animation.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.transition.Explode;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import velnonor.grandmir.uz.uzbekkoreandictionary.adapter.AllWordsAdapter;
import velnonor.grandmir.uz.uzbekkoreandictionary.db.DbHelper;
import velnonor.grandmir.uz.uzbekkoreandictionary.entity.Words;

public class WordsList extends BaseActionBar {
    private ListView listWords;
    AllWordsAdapter allWordsAdapter;
    int categoryId;
    String title;
    private TextToSpeech tts;
    List<Words> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Contentviewdan oldin turishi kerak !!!!!!

        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        temaChange();
        showAlertDialog();
        setContentView(R.layout.words_list);
        initActionBar();
        // getExtras must be non-null; both launchers here supply the id and the title, and a
        // missing key reads as 0 or null.
        categoryId = getIntent().getExtras().getInt("suzlarid");
        title = getIntent().getExtras().getString("suzlarnomi");
        setTitle(title);


        listWords = findViewById(R.id.listWords);
        setAdapterView();
        initAnimation();

        AdView mAdView = findViewById(R.id.adViewWord);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    private void initAnimation() {
            Explode explode = new Explode();
            explode.setDuration(getResources().getInteger(R.integer.anim_duration_long));
            getWindow().setEnterTransition(explode);
    }


    private void setAdapterView() {
        dbHelper = new DbHelper(this);
        // Replaces the empty initial list with the words of categoryId.
        list = dbHelper.allWords(categoryId);
        allWordsAdapter = new AllWordsAdapter(this, list, size, title);
        listWords.setAdapter(allWordsAdapter);
        listWords.setTextFilterEnabled(true);
        allWordsAdapter.notifyDataSetChanged();

    }


    // Leaving the screen releases the speech engine of the last tapped speaker.
    @Override
    protected void onPause() {
        super.onPause();
        allWordsAdapter.onPause();
    }


    //Back tugmasi bosilganda
    @Override
    public void onBackPressed() {
        // Searching passes no counter, so getInt falls back to 0 here; only the alternating value
        // 2 from MainActivity can trigger the ad, and an ad that has not loaded yet is only
        // logged.
        if (getIntent().getExtras().getInt("counter") == 2) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");

            }
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returning true keeps the home arrow from reaching the log line and the superclass
            // handler.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        Log.d("MENU", "Cliced MenuItem is " + item.getTitle() + " " + item.getItemId());
        return super.onOptionsItemSelected(item);
    }
}
