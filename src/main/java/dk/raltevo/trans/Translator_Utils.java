/*
 * Gathers static UI helpers that share no state. They convert dp to pixels, show or hide the soft
 * keyboard, show a toast in the middle of the screen, and copy text to the clipboard with a
 * separate path for older APIs. Two of them treat a translation direction as the value 0 or 1.
 */
package dk.raltevo.trans;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import dk.raltevo.R;

public class Translator_Utils {

    public static float dpToPx(float f, Context context) {
        // 160 dpi is Android's baseline density, so a 480 dpi screen turns 8 dp into 3 × 8 = 24
        // px.
        return (context.getResources().getDisplayMetrics().densityDpi / 160.0f) * f;
    }

    /**
     * The view's window token selects the window whose keyboard is hidden; flag 0 asks for a plain
     * hide.
     */
    @SuppressLint("WrongConstant")
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showCenteredToast(Context context, String str) {
        Toast makeText = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        makeText.setGravity(Gravity.CENTER, 0, 0);
        makeText.show();
    }

    /**
     * SHOW_IMPLICIT marks the request as not made directly by the user.
     */
    @SuppressLint("WrongConstant")
    public static void showKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Returns false if any exception is thrown. The toast appears only on Honeycomb and above. The
     * same string serves as both the clip label and the toast text.
     */
    @SuppressLint("WrongConstant")
    public static boolean copyToClipboard(Context context, String str) {
        try {
            // Before Honeycomb only the older android.text ClipboardManager exists, and it takes
            // plain text with no label.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(str);
            } else {
                ((android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(context.getResources().getString(R.string.img_copy), str));
                showCenteredToast(context, context.getResources().getString(R.string.img_copy));
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Always returns true, whatever the direction.
     */
    public static boolean canSpeak(int direction) {
        return true;
    }

    public static int otherDirection(int direction) {
        // Any value other than 0 maps to 0: 0 gives 1, 1 gives 0, and 5 also gives 0.
        return direction == 0 ? 1 : 0;
    }
}
