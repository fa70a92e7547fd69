/*
 * Shared base for the app's activities. onCreate takes the SystemHelper singleton and opens a
 * DbHelper, and subclasses query that DbHelper after their own super.onCreate. A subclass calls
 * initActionBar only after setting its content view, because the toolbar is looked up in the
 * inflated layout. A subclass may call showAlertDialog to request an interstitial and warn when
 * there is no network.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import velnonor.grandmir.uz.uzbekkoreandictionary.adapter.CategoryAdapter;
import velnonor.grandmir.uz.uzbekkoreandictionary.db.DbHelper;

/**
 * Base of every screen: the toolbar, the settings helper, the database, the home screen's category
 * list, the word text size and the interstitial ad.
 */
public class BaseActionBar extends AppCompatActivity {

    public Toolbar toolbar;
    public SystemHelper mHelper;
    public DbHelper dbHelper;
    public CategoryAdapter adapter;
    public int counter;
    /**
     * Word text size in sp.
     */
    public int size = 16;
    public InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs inside each subclass's super.onCreate, so mHelper and dbHelper are set before
        // the subclass's own onCreate code uses them.
        mHelper = SystemHelper.getInstance(this);
        dbHelper = new DbHelper(this);
    }

    /**
     * The layout's toolbar becomes the action bar, with the up arrow shown.
     */
    public void initActionBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above. The up
        // arrow sends android.R.id.home, which SimpleScreen handles as back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Must run before the content is set.
     */
    public void temaChange() {
        setTheme(R.style.AppTheme);
    }

    /**
     * Loads the interstitial, then warns once per screen when there is no network, until the
     * user turns the warning off.
     */
    public void showAlertDialog() {
        // A new interstitial is built and requested on every call, whether or not the dialog below
        // appears.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitial.loadAd(new AdRequest.Builder().build());

        // OK only closes the dialog and leaves the setting on. The negative button stores false,
        // so later calls skip the check.
        if (mHelper.isCheckAdsAndNetwork() && !mHelper.isNetworkAvailable()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.no_internet)
                    .setPositiveButton(android.R.string.ok, null)
                    .setNegativeButton(R.string.no_internet_off, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mHelper.setAdsAndNetwork(false);
                        }
                    })
                    .show();
        }
    }
}
