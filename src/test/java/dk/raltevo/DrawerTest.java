/*
 * Checks the navigation drawer end to end on the translator screen. It opens the drawer and
 * confirms the two rows and their titles. It taps the translator row and expects the drawer to
 * close with no activity started. It then reopens the drawer, taps the history row, and expects
 * the drawer to close and HistoryActivity to start.
 */
package dk.raltevo;

import static dk.raltevo.TestSupport.frame;
import static dk.raltevo.TestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void drawerRowsCloseAndOpenHistory() {
        TranslatorActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer fragment's root view is the RecyclerView that holds the rows.
        RecyclerView rows = (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_drwr_fragment).getView();
        // Opening without animation and then running a frame lays out the rows, so getChildAt
        // finds both.
        drawer.openDrawer(GravityCompat.START, false);
        frame();
        assertEquals(2, rows.getChildCount());
        assertEquals("Translator", ((TextView) rows.getChildAt(0).findViewById(R.id.drawer_title)).getText());
        assertEquals("History", ((TextView) rows.getChildAt(1).findViewById(R.id.drawer_title)).getText());

        rows.getChildAt(0).performClick();
        // settle lets the closing drawer finish before its state is checked.
        TranslatorScreenTest.settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(shadowOf(activity).getNextStartedActivity());

        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        rows.getChildAt(1).performClick();
        TranslatorScreenTest.settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
