package dk.raltevo;

import static dk.raltevo.TestSupport.launch;
import static dk.raltevo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Before
    public void service() throws Exception {
        TestSupport.startService();
    }

    @After
    public void installedVersion() throws Exception {
        TestSupport.storeVersion("1.0");
    }

    /** Gives the check time to ask the store and answer. */
    private static void checked() throws InterruptedException {
        Thread.sleep(1500);
        TestSupport.idle();
    }

    @Test
    public void newerVersionOffersUpdate() throws Exception {
        TestSupport.storeVersion("1.10");
        TranslatorActivity activity = launch();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=dk.raltevo", market.getDataString());
    }

    @Test
    public void installedOrUnreachableStoreShowsNothing() throws Exception {
        TestSupport.storeVersion("0.9");
        launch();
        checked();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        TestSupport.stopService();
        launch();
        checked();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
