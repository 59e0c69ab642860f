package dk.raltevo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Starts the service stand-in (stubs/service/StandIn.java) on the port of the translate_url and
 * store_url settings, with a copy of its versions file that tests may change, and waits for the
 * main looper.
 */
public class TestSupport {
    static final int PORT = 18765;
    static final Path VERSIONS = Paths.get("target", "versions.properties");
    private static Process process;

    static synchronized void startService() throws Exception {
        if (serviceUp()) {
            return;
        }
        Files.copy(Paths.get("stubs", "service", "versions.properties"), VERSIONS, StandardCopyOption.REPLACE_EXISTING);
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        process = new ProcessBuilder(java, "stubs/service/StandIn.java", String.valueOf(PORT), VERSIONS.toString())
                .redirectErrorStream(true).redirectOutput(Paths.get("target", "stand-in.log").toFile()).start();
        final Process started = process;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        for (int i = 0; i < 300 && !serviceUp(); i++) {
            Thread.sleep(100);
        }
    }

    static synchronized void stopService() throws Exception {
        process.destroy();
        process.waitFor();
    }

    static void storeVersion(String versionName) throws IOException {
        Files.write(VERSIONS, ("dk.raltevo=" + versionName + "\n").getBytes("UTF-8"));
    }

    static boolean serviceUp() {
        try (Socket socket = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static TranslatorActivity launch() {
        TranslatorActivity activity = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a frame pass, so that views lay out. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Touches the middle of a list's row; a long press holds it past the long-press timeout. */
    static void touch(RecyclerView list, int position, boolean longPress) {
        frame();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        }
        long up = SystemClock.uptimeMillis() + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(down, up, longPress ? MotionEvent.ACTION_CANCEL : MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Runs the main looper until the condition holds, for up to 15 seconds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
