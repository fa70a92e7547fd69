/*
 * Robolectric tests for the home screen and the screens it opens. Each case stores a language type
 * in SystemHelper, builds a fresh MainActivity, and drives its category list, search field,
 * drawer, grammar dialog or back button. The intent recorded as the next started activity is then
 * checked. An empty type makes the language dialog appear, and only a confirmed choice is stored.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The type is written before building, because setup runs create, start and resume, which read
     * the settings.
     */
    private static MainActivity home(String languageType) {
        SystemHelper.getInstance(RuntimeEnvironment.getApplication()).setLanguageType(languageType);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String categories(MainActivity home) {
        ListAdapter adapter = ((ListView) home.findViewById(R.id.listView)).getAdapter();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.append(((Category) adapter.getItem(i)).getTitle()).append(' ');
        }
        // The titles are joined by single spaces, so a whole list compares as one string.
        return titles.toString().trim();
    }

    private static Intent select(MainActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startShowsCategoriesAndStoresOnlyConfirmedLanguage() {
        MainActivity home = home("");
        assertNotNull(home.getSupportActionBar());
        // The order follows the seed ids in DbHelper.
        assertEquals("Salomlashish Oila Raqamlar Ovqat", categories(home));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs queued main-thread work, so the button's handling has finished before the stored
        // type is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", home.mHelper.getLanguageType());

        home = home("");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 1 is the second language, so confirming stores "1".
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", home.mHelper.getLanguageType());

        // A stored type brings no language dialog, so the shown count stays at the two dialogs
        // from the earlier starts.
        home("1");
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void searchFieldFiltersCategoriesAndSubmitOpensSearching() {
        MainActivity home = home("0");
        SearchView searchView = home.findViewById(R.id.searchView);
        // Passing false only filters. "OIL" leaves Oila, which shows that case is ignored, and the
        // empty query brings back all four.
        searchView.setQuery("OIL", false);
        assertEquals("Oila", categories(home));
        searchView.setQuery("", false);
        assertEquals("Salomlashish Oila Raqamlar Ovqat", categories(home));

        // Passing true submits: Searching starts with the text in the word extra, and home
        // finishes.
        searchView.setQuery("Salom", true);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Searching.class.getName(), next.getComponent().getClassName());
        assertEquals("Salom", next.getStringExtra("word"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerScreensOpenWithTheirTitleAndBackStartsNewHome() {
        // The two arrays are paired by index: items[i] must open screens[i].
        int[] items = {R.id.koreyschalugat, R.id.telegram, R.id.tarjimon, R.id.savdogar, R.id.rus_das,
                R.id.kor_das, R.id.games, R.id.dastur_yaratish};
        Class<?>[] screens = {Lugat.class, Telegram.class, Tarjimon.class, OsonSavdo.class,
                RusTiliDasturlari.class, KoreysTiliDasturlari.class, UzbekGames.class, Dasturchilar.class};
        for (int i = 0; i < items.length; i++) {
            MainActivity home = home("0");
            // The menu title is read before the tap so the opened screen's toolbar title can be
            // compared with it.
            CharSequence title = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(items[i]).getTitle();
            Intent next = select(home, items[i]);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertTrue(home.isFinishing());

            // The screen is built from the very intent home started, so its extras reach it.
            SimpleScreen screen = Robolectric.buildActivity(screens[i].asSubclass(SimpleScreen.class), next).setup().get();
            assertEquals(title, screen.getSupportActionBar().getTitle());
            // The toolbar up arrow, like back, must start MainActivity again and finish the
            // screen.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void grammarDialogRowsOpenTheirScreens() {
        // Paired by index as above: rows[i] in the dialog must open screens[i].
        int[] rows = {R.id.lineralif, R.id.linertopish, R.id.linertezayt, R.id.linertest};
        Class<?>[] screens = {Alfavit.class, Topishmoq.class, TezAytish.class, TestMain.class};
        for (int i = 0; i < rows.length; i++) {
            MainActivity home = home("0");
            // The grammar item opens a dialog instead of a screen, so the returned intent is
            // ignored.
            select(home, R.id.gramatika);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void grammarDialogLabelsFollowLanguageType() {
        // The labels follow the stored type: "0" gives Latin-script text, "1" Cyrillic.
        select(home("0"), R.id.gramatika);
        assertEquals("Koreys alfaviti Koreys topishmoqlari Koreyscha tez aytishlar Koreys tili testi",
                grammarLabels(ShadowDialog.getLatestDialog()));
        select(home("1"), R.id.gramatika);
        assertEquals("Корейс алфавити Корейс топишмоклари Корейсча тез айтишлар Корейс тили тести",
                grammarLabels(ShadowDialog.getLatestDialog()));
    }

    private static String grammarLabels(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txtalif)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.txttop)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.txttezayt)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.txttest)).getText();
    }

    @Test
    public void drawerLinksOpenOutsideAndKeepHome() {
        MainActivity home = home("0");
        Intent share = select(home, R.id.menu_share);
        // Share wraps a text intent in a chooser. The text must end with the store details query
        // for this package.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));

        assertEquals("market://details?id=" + home.getPackageName(), select(home, R.id.nav_send).getDataString());
        assertEquals("http://developer.example", select(home, R.id.dasturchilar).getDataString());
        Intent privacy = select(home, R.id.privacy);
        assertTrue(privacy.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(privacy.getDataString().endsWith("/privacy-policy/uzbekkoreandictionary.html"));
        // Unlike the in-app screens, none of these outside links finishes home.
        assertFalse(home.isFinishing());

        // Without a store app the rate entry falls back to the web page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + home.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, a start that nothing resolves throws. The store intent fails,
        // and only the web address registered above can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web.getDataString(), select(home, R.id.nav_send).getDataString());
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() throws InterruptedException {
        MainActivity home = home("0");
        // The first press only shows the exit toast.
        home.onBackPressed();
        assertEquals(home.getString(R.string.ilova_chiqish), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // After 2.1 seconds the next press counts as a first press again: a second toast, and no
        // exit.
        Thread.sleep(2100);
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());

        // This press follows the previous one at once, so home finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
