/*
 * Checks what the translator speaks, and in which language, for both speak buttons and for a
 * dictionary row's play button. spoken waits for the Speaker's engine and completes its startup so
 * the pending text is released. It then asserts the language and returns the spoken text.
 */
package dk.raltevo;

import static dk.raltevo.TestSupport.frame;
import static dk.raltevo.TestSupport.launch;
import static dk.raltevo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    /**
     * Waits for the app's speaker, lets the engine finish starting as a device's would, and returns
     * what it then speaks.
     */
    private static String spoken(String language) throws InterruptedException {
        // The engine and the spoken text are polled for, because they may appear only after the
        // click returns.
        waitUntil(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Calling onInit with SUCCESS releases the text that Speaker held as pending.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        waitUntil(() -> shadowOf(tts).getLastSpokenText() != null);
        assertEquals(language, shadowOf(tts).getCurrentLanguage().getLanguage());
        return shadowOf(tts).getLastSpokenText();
    }

    @Test
    public void speakInputInSourceLanguage() throws Exception {
        TranslatorActivity activity = launch();
        TranslatorActivity.editText_input.setText("good day");
        activity.findViewById(R.id.btnSpeak1).performClick();
        assertEquals("good day", spoken("en"));
    }

    @Test
    public void speakFirstTenLinesOfOutputInTargetLanguage() throws Exception {
        TranslatorActivity activity = launch();
        TranslatorActivity.editText_output.setText("1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12");
        activity.findViewById(R.id.btnSpeak2).performClick();
        // Only the first ten lines are spoken, and the spoken text begins with a newline.
        assertEquals("\n1\n2\n3\n4\n5\n6\n7\n8\n9\n10", spoken("hi"));
    }

    @Test
    public void playButtonSpeaksItsWordRow() throws Exception {
        TranslatorActivity activity = launch();
        activity.showTranslation("घर\n\n###dictnoun\nघर");
        RecyclerView rows = activity.findViewById(R.id.rcycler_OutputWords);
        frame();
        // The row at position 1 speaks noun, the part-of-speech line that follows the ###dict
        // marker.
        View row = rows.getLayoutManager().findViewByPosition(1);
        row.findViewById(R.id.btn_Play).performClick();
        assertEquals("noun", spoken("hi"));
    }
}
