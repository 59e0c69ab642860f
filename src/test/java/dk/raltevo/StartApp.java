/*
 * Launches whichever activity the manifest marks as the launcher and prints its language labels,
 * input and output. It asserts nothing.
 */
package dk.raltevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would: the manifest's launcher activity, through Robolectric. Run it
 * with the README's start command; it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("dk.raltevo");
        // The launcher class is looked up by name from the launch intent, so the run follows the
        // manifest without naming an activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs posted main-thread work so the printed labels reflect what startup loaded.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + activity.getClass().getSimpleName());
        // The casts assume the launcher's layout holds these views; a launcher without them fails
        // at getText.
        System.out.println("First language:  " + ((TextView) activity.findViewById(R.id.txt_first_lang)).getText());
        System.out.println("Second language: " + ((TextView) activity.findViewById(R.id.txt_second_lang)).getText());
        System.out.println("Input:  " + ((TextView) activity.findViewById(R.id.etInput)).getText());
        System.out.println("Output: " + ((TextView) activity.findViewById(R.id.etOutput)).getText());
    }
}
