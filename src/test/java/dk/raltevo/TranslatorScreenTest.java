package dk.raltevo;

import static dk.raltevo.TestSupport.idle;
import static dk.raltevo.TestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslatorScreenTest {

    private static String text(TranslatorActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertLabels(TranslatorActivity activity, String first, String second) {
        assertEquals(first, text(activity, R.id.txt_first_lang));
        assertEquals(second, text(activity, R.id.txt_second_lang));
    }

    @Test
    public void swapExchangesLanguagesAndClearsFields() {
        TranslatorActivity activity = launch();
        assertLabels(activity, "English", "Hindi");
        TranslatorActivity.editText_input.setText("hello");
        TranslatorActivity.editText_output.setText("नमस्ते");
        activity.findViewById(R.id.img_change_lang).performClick();
        assertLabels(activity, "Hindi", "English");
        assertEquals("hi", FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, ""));
        assertEquals("en", FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, ""));
        assertEquals("", text(activity, R.id.etInput));
        assertEquals("", text(activity, R.id.etOutput));
    }

    @Test
    public void copyPutsOutputOnClipboard() {
        TranslatorActivity activity = launch();
        TranslatorActivity.editText_output.setText("नमस्ते");
        activity.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("नमस्ते", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removePastePastesOrClears() {
        TranslatorActivity activity = launch();
        View button = activity.findViewById(R.id.btnRemovePaste);
        button.performClick();
        assertEquals("Clipboard is Empty", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "good day"));
        button.performClick();
        assertEquals("good day", text(activity, R.id.etInput));
        TranslatorActivity.editText_output.setText("अच्छा दिन");
        activity.findViewById(R.id.btnCopy).setVisibility(View.VISIBLE);
        button.performClick();
        assertEquals("", text(activity, R.id.etInput));
        assertEquals("", text(activity, R.id.etOutput));
        assertEquals(View.GONE, activity.findViewById(R.id.btnCopy).getVisibility());
    }

    @Test
    public void shareSendsOutputThroughChooser() {
        TranslatorActivity activity = launch();
        activity.findViewById(R.id.btnShare).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        TranslatorActivity.editText_output.setText("नमस्ते");
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("नमस्ते", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void launchExtrasShowPastTranslation() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("text1", "hello")
                .putExtra("text2", "नमस्ते").putExtra("taal", "0");
        TranslatorActivity activity = Robolectric.buildActivity(TranslatorActivity.class, intent).setup().get();
        assertEquals("hello", text(activity, R.id.etInput));
        assertEquals("नमस्ते", text(activity, R.id.etOutput));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnShare).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSpeak1).getVisibility());
    }

    @Test
    public void recreateKeepsInputAndOutput() {
        ActivityController<TranslatorActivity> controller = Robolectric.buildActivity(TranslatorActivity.class).setup();
        TranslatorActivity.editText_input.setText("good night");
        TranslatorActivity.editText_output.setText("अच्छा रात");
        TranslatorActivity activity = controller.recreate().get();
        assertEquals("good night", text(activity, R.id.etInput));
        assertEquals("अच्छा रात", text(activity, R.id.etOutput));
    }

    /** Draws frames for three seconds, so that the drawer's animation finishes. */
    static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test
    public void backClosesDrawerThenExitsOnSecondPress() {
        TranslatorActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void convertOfflineOnlyWarns() {
        TranslatorActivity activity = launch();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        TranslatorActivity.editText_input.setText("hello");
        activity.findViewById(R.id.img_convrt).performClick();
        idle();
        assertEquals("No Internet Connection...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
        assertEquals("", text(activity, R.id.etOutput));
    }

    @Test
    public void thirdGatedTapShowsOverlayThenStillActs() {
        TranslatorActivity activity = launch();
        View swap = activity.findViewById(R.id.img_change_lang);
        swap.performClick();
        swap.performClick();
        assertLabels(activity, "English", "Hindi");
        swap.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertLabels(activity, "English", "Hindi");
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertLabels(activity, "Hindi", "English");
    }

    @Test
    public void textSizeComesFromSettings() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Pref_Translator", Context.MODE_PRIVATE)
                .edit().putFloat("text_size", 24f).commit();
        TranslatorActivity activity = launch();
        float px = 24f * activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(px, ((TextView) activity.findViewById(R.id.etInput)).getTextSize(), 0.01f);
        assertEquals(px, ((TextView) activity.findViewById(R.id.etOutput)).getTextSize(), 0.01f);
        activity.showTranslation("घर\n\n###dictnoun\nघर");
        TestSupport.frame();
        RecyclerView rows = activity.findViewById(R.id.rcycler_OutputWords);
        TextView word = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.txt_WordName);
        assertEquals(px, word.getTextSize(), 0.01f);
    }
}
