/*
 * Checks the language picker as started from each language slot on the translator. It checks which
 * languages the picker lists, what a tap saves in FastSave, that the picker closes, and that the
 * translator's label shows the choice on resume. A further test narrows the list by search and
 * picks from the narrowed list.
 */
package dk.raltevo;

import static dk.raltevo.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;

import dk.raltevo.model.Data_Language;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Kept across helper calls so that label resumes the same translator the picker was started
     * from.
     */
    private ActivityController<TranslatorActivity> translator;

    /** Taps a language slot on the translator and opens the picker it starts. */
    private LanguageActivity pick(int slot) {
        translator = Robolectric.buildActivity(TranslatorActivity.class).setup();
        translator.get().findViewById(slot).performClick();
        Intent started = shadowOf(translator.get()).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), started.getComponent().getClassName());
        // Pausing here means that label's later resume mirrors returning to the translator from
        // the picker.
        translator.pause();
        return Robolectric.buildActivity(LanguageActivity.class, started).setup().get();
    }

    private static List<String> names(LanguageActivity picker) {
        List<String> names = new ArrayList<>();
        // languageItems is the list the adapter filters, so after a search it holds only the
        // matches.
        for (Data_Language language : picker.languageItems) {
            names.add(language.getmLang());
        }
        return names;
    }

    private String label(int id) {
        return ((TextView) translator.resume().get().findViewById(id)).getText().toString();
    }

    @Test
    public void firstSlotLeavesOutSecondLanguage() {
        LanguageActivity picker = pick(R.id.rel_first_lang);
        // Hindi, the current second language, is left out, so position 1 is Spanish.
        assertEquals(List.of("English", "Spanish", "French", "German"), names(picker));
        touch(picker.findViewById(R.id.rv_lang), 1, false);
        assertEquals("es", FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, ""));
        assertTrue(picker.isFinishing());
        assertEquals("Spanish", label(R.id.txt_first_lang));
    }

    @Test
    public void secondSlotLeavesOutFirstLanguage() {
        LanguageActivity picker = pick(R.id.rel_second_lang);
        // English, the first language, is left out here, so position 3 is German.
        assertEquals(List.of("Hindi", "Spanish", "French", "German"), names(picker));
        touch(picker.findViewById(R.id.rv_lang), 3, false);
        assertEquals("de", FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, ""));
        assertTrue(picker.isFinishing());
        assertEquals("German", label(R.id.txt_second_lang));
    }

    @Test
    public void searchNarrowsListAndTapPicksShownLanguage() {
        LanguageActivity picker = pick(R.id.rel_first_lang);
        SearchView search = picker.findViewById(R.id.editText_search);
        RecyclerView list = picker.findViewById(R.id.rv_lang);
        // No name contains xyz, so zero rows show. An empty query restores all four. FRE matches
        // French regardless of case, so position 0 of the narrowed list is French.
        search.setQuery("xyz", false);
        assertEquals(0, list.getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(4, list.getAdapter().getItemCount());
        search.setQuery("FRE", false);
        assertEquals(List.of("French"), names(picker));
        touch(list, 0, false);
        assertEquals("fr", FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, ""));
    }
}
