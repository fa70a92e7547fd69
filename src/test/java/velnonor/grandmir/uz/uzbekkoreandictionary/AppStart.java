/*
 * Uses Robolectric to build the activity named by the package's launch intent. It then prints the
 * app name, the category titles in its list and the drawer's menu titles. When a dialog is
 * showing, it also prints the language choices. Nothing is asserted, so the run passes whenever
 * startup does not throw.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import velnonor.grandmir.uz.uzbekkoreandictionary.entity.Category;

/**
 * Starts the app as its launcher does and prints what the home screen shows. Not a test: run it
 * with mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launch intent rather than being named, so the output
        // follows whichever activity is the launcher. getLaunchIntentForPackage returns null when
        // none is declared, and the next call would then throw.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("Screen: " + launcher.getSimpleName() + " of " + context.getString(R.string.app_name));
        System.out.println("Categories:");
        ListAdapter categories = ((ListView) home.findViewById(R.id.listView)).getAdapter();
        for (int i = 0; i < categories.getCount(); i++) {
            System.out.println("  " + ((Category) categories.getItem(i)).getTitle());
        }
        System.out.println("Drawer:");
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  " + menu.getItem(i).getTitle());
        }
        // getLatestDialog is null when no dialog was created. isShowing skips one that was already
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + context.getString(R.string.til_tanlang));
            ListAdapter choices = ((AlertDialog) dialog).getListView().getAdapter();
            for (int i = 0; i < choices.getCount(); i++) {
                System.out.println("  " + choices.getItem(i));
            }
        }
    }
}
