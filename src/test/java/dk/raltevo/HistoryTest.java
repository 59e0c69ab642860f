/*
 * Exercises HistoryActivity against the history JSON kept under the History key of the mPref
 * preferences. Each test either translates through the running translator or seeds the store with
 * saved, then opens the screen. It then checks the static historyItems list, the empty text, taps
 * that fill the translator, long presses that delete and persist, and the clear-history menu item.
 */
package dk.raltevo;

import static dk.raltevo.TestSupport.idle;
import static dk.raltevo.TestSupport.launch;
import static dk.raltevo.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import dk.raltevo.model.Data_Search;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Returns "" when nothing has been stored.
     */
    private static String store(Context context) {
        return context.getSharedPreferences("mPref", Context.MODE_PRIVATE).getString("History", "");
    }

    /** Stores the pairs as the translator does, oldest first. */
    private static void saved(Context context, String... pairs) {
        // Example: saved(ctx, "one", "1") writes [{"searchText":"one","resultText":"1"}]. The
        // pairs must have even length, or pairs[i + 1] throws.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < pairs.length; i += 2) {
            json.append(i > 0 ? "," : "").append("{\"searchText\":\"").append(pairs[i])
                    .append("\",\"resultText\":\"").append(pairs[i + 1]).append("\"}");
        }
        // commit is used rather than apply so the store is written before the next activity reads
        // it.
        context.getSharedPreferences("mPref", Context.MODE_PRIVATE).edit().putString("History", json + "]").commit();
    }

    private static HistoryActivity open() {
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    private static List<String> inputs() {
        List<String> inputs = new ArrayList<>();
        // historyItems is static on HistoryActivity, so it reflects whichever history screen was
        // opened last.
        for (Object item : HistoryActivity.historyItems) {
            inputs.add(((Data_Search) item).getSearchText());
        }
        return inputs;
    }

    @Test
    public void translationsListNewestFirst() throws Exception {
        TestSupport.startService();
        TranslatorActivity translator = launch();
        TranslationTest.convert(translator, "good morning");
        TranslationTest.convert(translator, "big day");
        translator.findViewById(R.id.img_history).performClick();
        idle();
        Intent started = shadowOf(translator).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), started.getComponent().getClassName());
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
        // Translations are stored oldest first and shown newest first, so the second translation
        // leads.
        assertEquals(List.of("big day", "good morning"), inputs());
        assertEquals(View.GONE, history.findViewById(R.id.txt_empty).getVisibility());
    }

    @Test
    public void noHistoryShowsEmptyText() {
        assertEquals(View.VISIBLE, open().findViewById(R.id.txt_empty).getVisibility());
    }

    @Test
    public void tapFillsTranslatorAndCloses() {
        TranslatorActivity translator = launch();
        saved(translator, "hello", "नमस्ते", "water", "पानी");
        HistoryActivity history = open();
        // The two pairs are stored as hello then water and shown newest first, so position 1 is
        // hello.
        touch(history.findViewById(R.id.rv_historylist), 1, false);
        assertEquals("hello", TranslatorActivity.editText_input.getText().toString());
        assertEquals("नमस्ते", TranslatorActivity.editText_output.getText().toString());
        assertTrue(history.isFinishing());
    }

    @Test
    public void longPressDeletesAndStores() {
        TranslatorActivity translator = launch();
        saved(translator, "one", "1", "two", "2", "three", "3");
        HistoryActivity history = open();
        // Position 0 is three, the newest entry. The second open rereads the store, which proves
        // the deletion was saved.
        touch(history.findViewById(R.id.rv_historylist), 0, true);
        assertEquals(List.of("two", "one"), inputs());
        open();
        assertEquals(List.of("two", "one"), inputs());
    }

    @Test
    public void clearHistoryEmptiesListAndStore() {
        TranslatorActivity translator = launch();
        saved(translator, "hello", "नमस्ते");
        HistoryActivity history = open();
        shadowOf(history).clickMenuItem(R.id.action_clear_history);
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) history.findViewById(R.id.rv_historylist)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.txt_empty).getVisibility());
        // After clearing, the store holds an empty JSON array rather than a missing key.
        assertEquals("[]", store(history));
        assertEquals("Empty !!!", ShadowToast.getTextOfLatestToast());
    }
}
