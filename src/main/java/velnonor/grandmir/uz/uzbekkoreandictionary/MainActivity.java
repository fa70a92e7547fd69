/*
 * Shows the home screen: a navigation drawer, a search field and a list of word categories, with a
 * banner ad at the bottom. On create it asks for a language type if none is stored, builds the
 * category list from the database and wires up the search field. Typing in the field filters the
 * categories, and submitting hands the query to Searching. Tapping a category opens WordsList with
 * its id, its title and an alternating counter that WordsList reads to decide on an interstitial.
 * Drawer items either launch another screen, usually finishing this one, or open share, store and
 * browser intents; the grammar item builds a four-row chooser dialog whose labels follow the
 * stored language type.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import velnonor.grandmir.uz.uzbekkoreandictionary.adapter.CategoryAdapter;
import velnonor.grandmir.uz.uzbekkoreandictionary.entity.Category;
import velnonor.grandmir.uz.uzbekkoreandictionary.games.Dasturchilar;
import velnonor.grandmir.uz.uzbekkoreandictionary.games.KoreysTiliDasturlari;
import velnonor.grandmir.uz.uzbekkoreandictionary.games.Lugat;
import velnonor.grandmir.uz.uzbekkoreandictionary.games.OsonSavdo;
import velnonor.grandmir.uz.uzbekkoreandictionary.games.RusTiliDasturlari;
import velnonor.grandmir.uz.uzbekkoreandictionary.games.Tarjimon;
import velnonor.grandmir.uz.uzbekkoreandictionary.games.Telegram;
import velnonor.grandmir.uz.uzbekkoreandictionary.games.UzbekGames;
import velnonor.grandmir.uz.uzbekkoreandictionary.grammar.grammatik.Alfavit;
import velnonor.grandmir.uz.uzbekkoreandictionary.grammar.test.TestMain;
import velnonor.grandmir.uz.uzbekkoreandictionary.grammar.topishmoq.TezAytish;
import velnonor.grandmir.uz.uzbekkoreandictionary.grammar.topishmoq.Topishmoq;

public class MainActivity extends BaseActionBar
        implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "MainActivity";

    private ListView listView;
    /**
     * Time of the last back press made with the drawer closed, in milliseconds since the epoch.
     * Being static, it outlives a recreated activity in the same process; it starts at 0, so the
     * first press always falls outside the window.
     */
    private static long back_pressed;
    /**
     * Width in milliseconds of the window in which a second back press exits.
     */
    private static final int TIME_DELAY = 2000;
    private LinearLayout telegram, patent, deport, imgTarjimon;

    /**
     * Stores the picked language type only when the dialog is confirmed; a declined dialog leaves
     * the preference empty, so loadLocale shows the dialog again on the next onCreate.
     */
    private LanguageDialog.OnConfirmListener onConfirmListener = new LanguageDialog.OnConfirmListener() {
        @Override
        public void onConfirm(boolean confirmed, String languageType) {
            if (confirmed) {
                mHelper.setLanguageType(languageType);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadLocale();
        // Initializes the Mobile Ads SDK before the banner below requests its first ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        initActionBar();
        setTitle("");


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon on the toolbar and keeps it in step with the drawer;
        // syncState matches the icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Builds the adapter from every category the database returns, with an empty starting
        // query; displayAdapter then binds it to the list and installs the click handler.
        adapter = new CategoryAdapter(this, dbHelper.allCategories(), "", size);
        displayAdapter();

        // Typing narrows the categories; submitting searches the words.
        SearchView searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting opens Searching with the raw query in the "word" extra and finishes
                // this screen; Searching starts the home screen again on back. Returning true
                // marks the submit as handled.
                Intent intent = new Intent(MainActivity.this, Searching.class);
                intent.putExtra("word", query);
                startActivity(intent);
                finish();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke, including clearing the field to an empty string, goes straight
                // to the adapter.
                adapter.filter(newText);
                return true;
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Dumps every extra of the launching intent to the debug log; an intent without extras
        // returns null here and skips the loop.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                Log.d(TAG, "Key: " + key + " Value: " + value);
            }
        }


    }


    //Ilova 2 marta bosilganda chiqish uchun
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer absorbs the press: it closes and returns before the timestamp is touched,
        // so closing the drawer never counts as the first of two presses.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        // Exits only if the previous press came less than TIME_DELAY ago. Example: a press at
        // 10,000 ms with back_pressed at 0 gives 2,000 > 10,000, false, so the toast shows; a
        // second press at 11,500 gives 12,000 > 11,500, so the activity closes.
        if (back_pressed + TIME_DELAY > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getBaseContext(), R.string.ilova_chiqish, Toast.LENGTH_SHORT).show();
        }
        // Set on every press with the drawer closed, so each toast opens a new two-second window.
        back_pressed = System.currentTimeMillis();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * Offers the app's store listing as plain text through a chooser, using the same string as the
     * subject and as the prefix of the text.
     */
    private void createShareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sharoit));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharoit) + " https://play.google.com/store/apps/details?id=velnonor.grandmir.uz.uzbekkoreandictionary");
        startActivity(Intent.createChooser(intent, getString(R.string.sharoit2)));
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Most screen entries start their activity and finish this one, so this activity is not
        // left on the back stack. Share, store, developer-site and privacy entries leave it
        // running, and an unmatched id only closes the drawer.
        int id = item.getItemId();
        if (id == R.id.koreyschalugat) {
            startActivity(new Intent(this, Lugat.class));
            finish();
        } else if (id == R.id.telegram) {
            startActivity(new Intent(this, Telegram.class));
            finish();
        } else if (id == R.id.tarjimon) {
            startActivity(new Intent(this, Tarjimon.class));
            finish();
        } else if (id == R.id.savdogar) {
            startActivity(new Intent(this, OsonSavdo.class));
            finish();
        }
        else if (id == R.id.rus_das) {
            startActivity(new Intent(this, RusTiliDasturlari.class));
            finish();
        }
        else if (id == R.id.kor_das) {
            startActivity(new Intent(this, KoreysTiliDasturlari.class));
            finish();
        }


        else if (id == R.id.games) {
            startActivity(new Intent(this, UzbekGames.class));
            finish();
        }
        else if (id == R.id.gramatika) {
                 // The dialog is a local, so each tap on the grammar item builds and shows a fresh
                 // one.
                 final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.customalert);
                dialog.setTitle("Bo'limni tanlang...");
//                == uz 0 ==
                if (Integer.parseInt(mHelper.getLanguageType().length()>0?mHelper.getLanguageType():"0")== 0) {
                    TextView txt = dialog.findViewById(R.id.txtalif);
                    txt.setText("Koreys alfaviti");
                }
//                   == ru 1 ==
                if (Integer.parseInt(mHelper.getLanguageType().length()>0?mHelper.getLanguageType():"1")== 1) {
                    TextView txt = dialog.findViewById(R.id.txtalif);
                    txt.setText("Корейс алфавити");
                }

                ImageView imageView= dialog.findViewById(R.id.imagealif);
                imageView.setImageResource(R.drawable.abc);


                //                   == uz 0==
                if (Integer.parseInt(mHelper.getLanguageType().length()>0?mHelper.getLanguageType():"0")== 0) {
                    TextView txt = dialog.findViewById(R.id.txttop);
                    txt.setText("Koreys topishmoqlari");
                }
//                    == ru 1 ==
                if (Integer.parseInt(mHelper.getLanguageType().length()>0?mHelper.getLanguageType():"1")== 1) {
                    TextView txt = dialog.findViewById(R.id.txttop);
                    txt.setText("Корейс топишмоклари");
                }

                ImageView imgtpish= dialog.findViewById(R.id.imgtopish);
                imgtpish.setImageResource(R.drawable.puzzle);


                //                   == uz 0==
                if (Integer.parseInt(mHelper.getLanguageType().length()>0?mHelper.getLanguageType():"0")== 0) {
                    TextView txt = dialog.findViewById(R.id.txttezayt);
                    txt.setText("Koreyscha tez aytishlar");
                }
//                  == ru 1 ==
                if (Integer.parseInt(mHelper.getLanguageType().length()>0?mHelper.getLanguageType():"1")== 1) {
                    TextView txt = dialog.findViewById(R.id.txttezayt);
                    txt.setText("Корейсча тез айтишлар");
                }

                ImageView imgtezayt= dialog.findViewById(R.id.imgtezayt);
                imgtezayt.setImageResource(R.drawable.tongue);


                //                   == uz 0==
                if (Integer.parseInt(mHelper.getLanguageType().length()>0?mHelper.getLanguageType():"0")== 0) {
                    TextView txt = dialog.findViewById(R.id.txttest);
                    txt.setText("Koreys tili testi");
                }

//                    == ru 1 ==
                if (Integer.parseInt(mHelper.getLanguageType().length()>0?mHelper.getLanguageType():"1")== 1) {
                    TextView txt = dialog.findViewById(R.id.txttest);
                    txt.setText("Корейс тили тести");
                }


                ImageView imagetest= dialog.findViewById(R.id.imgtest);
                imagetest.setImageResource(R.drawable.t);



                // The row containers serve as click targets. Each one starts its screen, closes the
                // dialog, finishes this activity, then plays the press animation on the row.
                final LinearLayout lineralif = dialog.findViewById(R.id.lineralif);
                final LinearLayout linertopish = dialog.findViewById(R.id.linertopish);
                final LinearLayout linertezayt = dialog.findViewById(R.id.linertezayt);
                final LinearLayout linertest = dialog.findViewById(R.id.linertest);
                lineralif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                     Intent intentnew = new Intent(MainActivity.this, Alfavit.class);
                     startActivity(intentnew);
                     dialog.dismiss();
                     finish();

                      Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.animation);
                      lineralif.startAnimation(animation);
                    }
                });

                dialog.show();

            linertopish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentnew = new Intent(MainActivity.this, Topishmoq.class);
                    startActivity(intentnew);
                    dialog.dismiss();
                    finish();
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.animation);
                    linertopish.startAnimation(animation);
                     }
                     });

                 dialog.show();

            linertezayt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentnew = new Intent(MainActivity.this, TezAytish.class);
                    startActivity(intentnew);
                    dialog.dismiss();
                    finish();
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.animation);
                    linertezayt.startAnimation(animation);
                     }
                });

            dialog.show();

            linertest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentnew = new Intent(MainActivity.this, TestMain.class);
                    startActivity(intentnew);
                    dialog.dismiss();
                    finish();
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.animation);
                    linertest.startAnimation(animation);
                    }
                });

                 dialog.show();
                   }//aksiyalar tugadi


          else if (id == R.id.menu_share) {
            createShareIntent();
        } else if (id == R.id.nav_send) {
            String packageName = getPackageName();
            try {
                // Tries the store app first through the market: scheme; when no app handles it,
                // startActivity throws ActivityNotFoundException and the same listing opens as a
                // web page instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                startActivity(intent);
            }
        } else if (id == R.id.dastur_yaratish) {
            startActivity(new Intent(this, Dasturchilar.class));
            finish();
        } else if (id == R.id.dasturchilar) {
            // Opens the developer site in whichever app handles the view intent, without finishing
            // this screen.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://developer.example")));
        } else if (id == R.id.privacy) {
            // CATEGORY_BROWSABLE limits matching to activities that accept links opened from a
            // browser.
            Intent browserIntent = new Intent();
            browserIntent.setAction(Intent.ACTION_VIEW);
            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            browserIntent.setData(Uri.parse("https://developer.example/privacy-policy/uzbekkoreandictionary.html"));
            startActivity(browserIntent);
        }
        // Runs for every item, including the dialog and intent branches; returning true tells
        // NavigationView the item was handled, so it shows as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Asks for the language type while none is stored.
     */
    private void loadLocale() {
        if (mHelper.getLanguageType().length() == 0) {
            new LanguageDialog(this, onConfirmListener).show();
        }
    }

    /**
     * Binds the shared adapter to the list and installs the category click handler; onCreate calls
     * it right after building the adapter, which must exist first.
     */
    public void displayAdapter() {
        listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);
        Parcelable state = listView.onSaveInstanceState();
        listView.onRestoreInstanceState(state);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int i, long l) {
                // Items are Category objects; the id goes both to the application-wide holder and
                // into the extras for WordsList.
                final Category category = (Category) listView.getItemAtPosition(i);
                int catid = category.getId();
                InitApplication.getInstance().setCatandsub_id(catid);

                // On successive taps counter alternates between 1 and 2: at 2 it resets to 0 and
                // then increments to 1, and at 1 it simply increments to 2. WordsList shows an
                // interstitial on back only when it receives 2, so at most every second opened
                // category leads to one.
                if (counter == 2) {
                    counter = 0;
                }
                counter++;
                // This scene transition bundle pairs with the content transitions and the Explode
                // enter transition that WordsList requests in its onCreate.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(MainActivity.this);
                Intent intent = new Intent(MainActivity.this, WordsList.class);
                intent.putExtra("suzlarid", category.getId());
                intent.putExtra("suzlarnomi", category.getTitle());
                intent.putExtra("counter", counter);
                startActivity(intent, options.toBundle());
            }
        });
    }

}
