package dk.raltevo.trans;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import dk.raltevo.R;

public class Translator_Utils {

    /**
     * Converts dp to pixels using 160 dpi as the baseline. For example, 10 at 480 dpi gives 30.
     */
    public static float dbl(float f, Context context) {
        return (context.getResources().getDisplayMetrics().densityDpi / 160.0f) * f;
    }

    /**
     * Flags 0 hide the keyboard whatever way it was shown.
     */
    @SuppressLint("WrongConstant")
    public static void trans_utils_three(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void trans_utils_four(Context context, String str) {
        Toast makeText = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        // 17 is Gravity.CENTER, so the toast appears mid-screen.
        makeText.setGravity(17, 0, 0);
        makeText.show();
    }

    /**
     * Flag 1 is SHOW_IMPLICIT.
     */
    @SuppressLint("WrongConstant")
    public static void trans_utils_fibe(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 1);
    }

    /**
     * Returns false if any exception is thrown. The toast appears only on API 11 and above. The
     * same string serves as both the clip label and the toast text.
     */
    @SuppressLint("WrongConstant")
    public static boolean trans_utils_six(Context context, String str) {
        try {
            if (Build.VERSION.SDK_INT < 11) {
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(str);
            } else {
                ((android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(context.getResources().getString(R.string.img_copy), str));
                trans_utils_four(context, context.getResources().getString(R.string.img_copy));
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Always returns true, whatever i is.
     */
    public static boolean trans_utils_teo(int i) {
        return true;
    }

    public static int trans_utils_one(int i) {
        // Maps 0 to 1 and every other value to 0.
        return i == 0 ? 1 : 0;
    }
}
