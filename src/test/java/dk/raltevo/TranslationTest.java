package dk.raltevo;

import static dk.raltevo.TestSupport.idle;
import static dk.raltevo.TestSupport.launch;
import static dk.raltevo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    @Before
    public void service() throws Exception {
        TestSupport.startService();
    }

    private static void convert(TranslatorActivity activity, String text) throws InterruptedException {
        TranslatorActivity.editText_input.setText(text);
        activity.findViewById(R.id.img_convrt).performClick();
        idle();
        waitUntil(() -> activity.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
    }

    @Test
    public void convertShowsTranslationAndKeepsHistory() throws Exception {
        TranslatorActivity activity = launch();
        convert(activity, "good morning");
        assertEquals("अच्छा सुबह", TranslatorActivity.editText_output.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCopy).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSpeak2).getVisibility());
        convert(activity, "Hello friend.");
        assertEquals("नमस्ते दोस्त.", TranslatorActivity.editText_output.getText().toString());
        String history = activity.getSharedPreferences("mPref", Context.MODE_PRIVATE).getString("History", "");
        assertTrue(history, history.contains("\"searchText\":\"good morning\",\"resultText\":\"अच्छा सुबह\""));
    }
}
