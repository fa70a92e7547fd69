/*
 * Robolectric tests for the search results screen and the favourites screen, run on the seeded
 * database. Each Searching starts with a word extra after a language type is stored. Rows are
 * built through the adapter, and clicks are checked through started intents, the speech shadow and
 * the clipboard.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

import velnonor.grandmir.uz.uzbekkoreandictionary.db.DbHelper;

@RunWith(RobolectricTestRunner.class)
public class SearchingTest {

    private static Searching searching(String languageType, String word) {
        Context context = RuntimeEnvironment.getApplication();
        SystemHelper.getInstance(context).setLanguageType(languageType);
        // The search text travels in the word extra, the same key MainActivity sets on submit.
        return Robolectric.buildActivity(Searching.class, new Intent(context, Searching.class).putExtra("word", word)).setup().get();
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row straight from the adapter, so the test does not depend on the list
        // having laid out its children.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsMatchesOpensTheirCategoryAndLeads() {
        // Among the seed words, "sal" matches only Salom; Salomlashish is a category title and is
        // not searched.
        Searching searching = searching("0", "sal");
        ListView list = searching.findViewById(R.id.listSearching);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.INVISIBLE, searching.findViewById(R.id.txtNoFound).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Salom", text(row(list, 0), R.id.txtEng));

        // Tapping the result opens WordsList with suzlarid 1, Salom's category, and suzlarnomi set
        // to the word itself.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(searching).getNextStartedActivity();
        assertEquals(WordsList.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("suzlarid", 0));
        assertEquals("Salom", next.getStringExtra("suzlarnomi"));
        assertTrue(searching.isFinishing());

        searching = searching("0", "sal");
        shadowOf(searching).clickMenuItem(R.id.fav_suzlar);
        assertEquals(FavoruiteWords.class.getName(), shadowOf(searching).getNextStartedActivity().getComponent().getClassName());

        // A second controller is kept so the screen can be paused after the speaker tap. Pausing
        // must shut down the engine that the tap created.
        ActivityController<Searching> controller = Robolectric.buildActivity(Searching.class, searching.getIntent()).setup();
        row(controller.get().findViewById(R.id.listSearching), 0).findViewById(R.id.valume).performClick();
        controller.pause();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());

        searching = searching("0", "sal");
        // Back leaves through a new MainActivity and finishes this screen.
        searching.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(searching).getNextStartedActivity().getComponent().getClassName());
        assertTrue(searching.isFinishing());
    }

    @Test
    public void searchWithoutMatchShowsNotFound() {
        // "qalam" is in no seed word, so the not-found text shows and the list is hidden.
        Searching searching = searching("0", "qalam");
        assertEquals(View.VISIBLE, searching.findViewById(R.id.txtNoFound).getVisibility());
        assertEquals(View.INVISIBLE, searching.findViewById(R.id.listSearching).getVisibility());
    }

    @Test
    public void cyrillicTypeShowsKoreanHeadwordWithSearchHighlighted() {
        // "안녕" begins two seed words, Salom and Xayr, listed by id. Row 1 is therefore Xayr.
        ListView list = searching("1", "안녕").findViewById(R.id.listSearching);
        assertEquals(2, list.getAdapter().getCount());
        View row = row(list, 1);
        assertEquals("Xayr", text(row, R.id.txtEng));
        // With type "1" the reading shown is the Cyrillic one.
        assertEquals("анньёнхи касеё", text(row, R.id.ttxTrans));
        Spanned headword = (Spanned) ((TextView) row.findViewById(R.id.txtUzb)).getText();
        assertEquals("안녕히 가세요", headword.toString());
        TextAppearanceSpan highlight = headword.getSpans(0, headword.length(), TextAppearanceSpan.class)[0];
        // The highlight covers exactly the two matched characters at the start of the headword:
        // span 0 to 2.
        assertEquals(0, headword.getSpanStart(highlight));
        assertEquals(2, headword.getSpanEnd(highlight));
    }

    @Test
    public void favouritesListUnfavouriteReloadsAndRowsWork() {
        Context context = RuntimeEnvironment.getApplication();
        SystemHelper.getInstance(context).setLanguageType("1");
        DbHelper dbHelper = new DbHelper(context);
        // Words 2, Rahmat, and 5, Ona, are flagged directly, so the list has two rows with Ona
        // second by id.
        dbHelper.favoriteCheck(2, 1);
        dbHelper.favoriteCheck(5, 1);
        ActivityController<FavoruiteWords> controller = Robolectric.buildActivity(FavoruiteWords.class).setup();
        FavoruiteWords favourites = controller.get();
        // Runs queued main-thread work so the list has laid out its children before getChildAt
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = favourites.findViewById(R.id.listScreen);
        assertEquals(2, list.getAdapter().getCount());
        // Uses the shown child view, so the clicks below reach the listeners the adapter attached
        // to that row.
        View row = list.getChildAt(1);
        assertEquals("Ona", text(row, R.id.txtFavEng));
        assertEquals("омони", text(row, R.id.txtFavUzbTrans));
        assertEquals("어머니", text(row, R.id.txtFavUzb));

        row.findViewById(R.id.imgBackTo).performClick();
        Intent category = shadowOf(favourites).getNextStartedActivity();
        // The arrow opens the word's category: id 2 and its title Oila.
        assertEquals(2, category.getIntExtra("suzlarid", 0));
        assertEquals("Oila", category.getStringExtra("suzlarnomi"));

        // Korean is marked available before the speaker tap, and the init success is delivered by
        // hand on the next lines.
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREAN);
        row.findViewById(R.id.valume).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("어머니", shadowOf(tts).getLastSpokenText());
        // A second tap on the same speaker shuts the engine down.
        row.findViewById(R.id.valume).performClick();
        assertTrue(shadowOf(tts).isShutdown());

        // A long press on the row copies the Uzbek word.
        row.findViewById(R.id.linerumum).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Ona", clipboard.getPrimaryClip().getItemAt(0).getText());

        // Unfavouriting writes 0 for Ona. Once the queued work runs, the recreated screen lists
        // only Rahmat.
        row.findViewById(R.id.imgOnFav).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A new DbHelper reads the stored flag, which shows the change reached the database and
        // not only the row object.
        assertEquals(0, new DbHelper(context).allWords(2).get(0).getFavorit());
        ListView reloaded = controller.get().findViewById(R.id.listScreen);
        assertEquals(1, reloaded.getAdapter().getCount());
        // Recreating the screen pauses it, and that pause shuts down the last speech engine.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }
}
