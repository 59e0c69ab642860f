package dk.raltevo;

import static dk.raltevo.TestSupport.idle;
import static dk.raltevo.TestSupport.launch;
import static dk.raltevo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dk.raltevo.trans.Language_Json;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    @Before
    public void service() throws Exception {
        TestSupport.startService();
    }

    static void convert(TranslatorActivity activity, String text) throws InterruptedException {
        TranslatorActivity.editText_input.setText(text);
        activity.findViewById(R.id.img_convrt).performClick();
        translated(activity);
    }

    private static void translated(TranslatorActivity activity) throws InterruptedException {
        idle();
        waitUntil(() -> activity.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
    }

    private static String output() {
        return TranslatorActivity.editText_output.getText().toString();
    }

    @Test
    public void convertShowsTranslationAndKeepsHistory() throws Exception {
        TranslatorActivity activity = launch();
        convert(activity, "good morning");
        assertEquals("अच्छा सुबह", output());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCopy).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSpeak2).getVisibility());
        convert(activity, "Hello friend.");
        assertEquals("नमस्ते दोस्त.", output());
        String history = activity.getSharedPreferences("mPref", Context.MODE_PRIVATE).getString("History", "");
        assertTrue(history, history.contains("\"searchText\":\"good morning\",\"resultText\":\"अच्छा सुबह\""));
    }

    @Test
    public void convertWithEmptyInputDoesNothing() {
        TranslatorActivity activity = launch();
        activity.findViewById(R.id.img_convrt).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
        assertEquals("", activity.getSharedPreferences("mPref", Context.MODE_PRIVATE).getString("History", ""));
    }

    @Test
    public void oneWordShowsDictionaryRowsAndTapCopies() throws Exception {
        TranslatorActivity activity = launch();
        activity.findViewById(R.id.img_change_lang).performClick();
        convert(activity, "घर");
        RecyclerView rows = activity.findViewById(R.id.rcycler_OutputWords);
        assertEquals(View.VISIBLE, rows.getVisibility());
        TestSupport.frame();
        String[] expected = {"house", "noun", "house", "home"};
        assertEquals(expected.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            View row = rows.getLayoutManager().findViewByPosition(i);
            assertEquals(expected[i], ((android.widget.TextView) row.findViewById(R.id.txt_WordName)).getText().toString());
        }
        rows.getLayoutManager().findViewByPosition(3).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("home", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void enterKeyTranslates() throws Exception {
        TranslatorActivity activity = launch();
        TranslatorActivity.editText_input.setText("thanks friend");
        TranslatorActivity.editText_input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        translated(activity);
        assertEquals("धन्यवाद दोस्त", output());
    }

    @Test
    public void sharedAndSelectedTextIsTranslated() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "good night");
        translated(Robolectric.buildActivity(TranslatorActivity.class, send).setup().get());
        assertEquals("अच्छा रात", output());
        Intent select = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "big world");
        translated(Robolectric.buildActivity(TranslatorActivity.class, select).setup().get());
        assertEquals("बड़ा दुनिया", output());
    }

    @Test
    public void voiceResultIsTranslated() throws Exception {
        TranslatorActivity activity = launch();
        activity.findViewById(R.id.btnVoice).performClick();
        Intent recognize = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognize.getAction());
        ArrayList<String> results = new ArrayList<>();
        results.add("hello");
        shadowOf(activity).receiveResult(recognize, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        assertEquals("hello", TranslatorActivity.editText_input.getText().toString());
        translated(activity);
        assertTrue(output().startsWith("नमस्ते\n\ninterjection"));
    }

    @Test
    public void voiceResultAfterRecreateIsTranslated() throws Exception {
        ActivityController<TranslatorActivity> controller = Robolectric.buildActivity(TranslatorActivity.class).setup();
        controller.get().findViewById(R.id.btnVoice).performClick();
        Intent recognize = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        TranslatorActivity activity = controller.recreate().get();
        ArrayList<String> results = new ArrayList<>();
        results.add("hello");
        shadowOf(activity).receiveResult(recognize, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        translated(activity);
        assertTrue(output().startsWith("नमस्ते"));
    }

    @Test
    public void longInputIsTranslatedOncePiecewise() throws Exception {
        TranslatorActivity activity = launch();
        StringBuilder input = new StringBuilder();
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            input.append("Good morning friend. ");
            expected.append("अच्छा सुबह दोस्त. ");
        }
        convert(activity, input.toString());
        assertEquals(expected.toString(), output());
    }

    @Test
    public void languageJsonRules() {
        assertEquals("house\n\n###dictnoun\nhouse\nhome", Language_Json.translate("casa", "es", "en"));
        assertEquals("Good day, friend!", Language_Json.translate("Bon jour, ami!", "fr", "en"));
        assertEquals("", Language_Json.translate("", "en", "hi"));
        String service = Language_Json.translateUrl;
        Language_Json.translateUrl = "http://127.0.0.1:1/translate";
        assertEquals("", Language_Json.translate("hello", "en", "hi"));
        // The store's answer is no translation.
        Language_Json.translateUrl = service.replace("/translate", "/store");
        assertEquals("", Language_Json.translate("hello", "en", "hi"));
        Language_Json.translateUrl = service;
        assertEquals("", Language_Json.translate("hello", "en", "xx"));
    }
}
