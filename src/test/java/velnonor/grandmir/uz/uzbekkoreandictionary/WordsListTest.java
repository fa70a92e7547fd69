/*
 * Robolectric tests that run WordsList, and the MainActivity that opens it, in a simulated Android
 * runtime, reading the app's bundled words. The wordsList helper builds the same launch intent
 * that MainActivity sends, with the category id, title and counter extras, and drives the activity
 * through setup. The tests lean on shared state: the SystemHelper language setting, the favourites
 * in DbHelper's database, and the last TextToSpeech instance that ShadowTextToSpeech holds. With
 * the ad stubs, no interstitial is ever loaded, so every path where an ad is due falls through to
 * normal behaviour.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

import velnonor.grandmir.uz.uzbekkoreandictionary.db.DbHelper;

@RunWith(RobolectricTestRunner.class)
public class WordsListTest {

    /**
     * The extra keys must match the ones WordsList reads. setup() takes the activity through
     * create, start and resume, so its lists and dialogs already exist when this returns.
     */
    private static ActivityController<WordsList> wordsList(int categoryId, String title, int counter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordsList.class);
        intent.putExtra("suzlarid", categoryId);
        intent.putExtra("suzlarnomi", title);
        intent.putExtra("counter", counter);
        return Robolectric.buildActivity(WordsList.class, intent).setup();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedCategoryOpensItsWordsWithCounterWrappingAtTwo() {
        SystemHelper.getInstance(RuntimeEnvironment.getApplication()).setLanguageType("0");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView categories = home.findViewById(R.id.listView);
        // Each tap on the same category advances the counter, which wraps after 2: the first tap
        // gives 1, the second 2, the third 1 again.
        int[] counters = {1, 2, 1};
        Intent next = null;
        for (int counter : counters) {
            // The view is null, so the click listener must use only the position and id; position
            // 1 is the "Oila" category with id 2.
            categories.performItemClick(null, 1, 1);
            next = shadowOf(home).getNextStartedActivity();
            assertEquals(counter, next.getIntExtra("counter", 0));
        }
        assertEquals(2, next.getIntExtra("suzlarid", 0));
        assertEquals("Oila", next.getStringExtra("suzlarnomi"));

        // Built from the exact intent that MainActivity started, so this checks that the extras
        // make the round trip.
        WordsList words = Robolectric.buildActivity(WordsList.class, next).setup().get();
        assertEquals("Oila", words.getSupportActionBar().getTitle());
        ListView list = words.findViewById(R.id.listWords);
        assertEquals(4, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row, which can be read without any
        // layout pass.
        assertEquals("Ona", text(list.getAdapter().getView(0, null, list), R.id.txtEng));
    }

    @Test
    public void wordRowShowsSavesSpeaksCopiesAndShares() {
        Context context = RuntimeEnvironment.getApplication();
        SystemHelper.getInstance(context).setLanguageType("0");
        ActivityController<WordsList> controller = wordsList(1, "Salomlashish", 1);
        WordsList words = controller.get();
        // Running pending main-thread work lets the ListView lay out its rows; getChildAt gives
        // only rows that are already laid out.
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((ListView) words.findViewById(R.id.listWords)).getChildAt(0);
        assertEquals("Salom", text(row, R.id.txtEng));
        assertEquals("annyeonghaseyo", text(row, R.id.ttxTrans));
        assertEquals("안녕하세요", text(row, R.id.txtUzb));

        // Assumes the favourites start empty, so the saved word is the first one a new DbHelper
        // reads back.
        row.findViewById(R.id.imgOn).performClick();
        assertEquals("Salom", new DbHelper(context).favouriteWords().get(0).getEng());

        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREAN);
        row.findViewById(R.id.valume).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow never calls onInit by itself, so the test reports success, and then the text
        // queued by the click is spoken.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("안녕하세요", shadowOf(tts).getLastSpokenText());
        // A second tap on the speaker icon toggles speech off and shuts the engine down.
        row.findViewById(R.id.valume).performClick();
        assertTrue(shadowOf(tts).isShutdown());

        row.findViewById(R.id.linerumum).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Salom", clipboard.getPrimaryClip().getItemAt(0).getText());

        // The share intent comes wrapped in a chooser; its text joins the three row fields with
        // newlines, in display order.
        row.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(words).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Salom\nannyeonghaseyo\n안녕하세요", share.getStringExtra(Intent.EXTRA_TEXT));

        // Pausing must shut down the most recently created engine.
        controller.pause();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void backAndUpLeaveTheListEvenWhenTheInterstitialIsDue() {
        // Counter 2 is the case where the interstitial is due; since it never loads, back must
        // still finish the activity with the slide animation.
        WordsList words = wordsList(1, "Salomlashish", 2).get();
        words.onBackPressed();
        assertTrue(words.isFinishing());
        assertEquals(R.anim.slide_in_right, shadowOf(words).getPendingTransitionEnterAnimationResourceId());

        words = wordsList(1, "Salomlashish", 1).get();
        // android.R.id.home is the action bar's Up button.
        shadowOf(words).clickMenuItem(android.R.id.home);
        assertTrue(words.isFinishing());
    }

    @Test
    public void noNetworkAlertUntilTheUserTurnsItOff() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the activity see no connection and show its alert.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        wordsList(1, "Salomlashish", 1);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The negative button turns the alert off; idling lets the handling of that click finish
        // before the next launch.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        wordsList(1, "Salomlashish", 1);
        // The count is still 1, so the second launch showed no new alert.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
