/*
 * Wraps the shared preferences file named by settings, which holds the chosen language type and an
 * ads-and-network flag, and adds a check for an active network. getInstance builds a new helper on
 * every call, so instances share nothing but the preferences file itself.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SystemHelper {

    private Context context;
    public static final String settings = "settings";
    private static String LOCALE;



    private SystemHelper(Context context) {
        this.context = context;
    }

    public static SystemHelper getInstance(Context context) {
        return new SystemHelper(context);
    }

    private SharedPreferences getPreferenses() {
        // MODE_MULTI_PROCESS asks the system to reload the file when another process has changed
        // it.
        return context.getSharedPreferences(settings, Context.MODE_MULTI_PROCESS);
    }

    //Language typeni geter and seter

    public String getLanguageType() {
        // An empty string means no language has been chosen yet; callers test its length.
        return getPreferenses().getString("languagetype", "");
    }
    public boolean isCheckAdsAndNetwork() {return getPreferenses().getBoolean("checkadsandnetwork", true);}
    public void setAdsAndNetwork(boolean type)
    {
        SharedPreferences sp = getPreferenses();
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("checkadsandnetwork", type);
        // commit writes synchronously, and its boolean result is not checked.
        editor.commit();
    }
  public void setLanguageType(String type) {
        SharedPreferences sp = getPreferenses();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("languagetype", type);
        editor.commit();
    }

    //Check internet connection
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever the system reports any active network, without checking whether that
        // network is connected.
        return activeNetworkInfo != null;
    }


}
