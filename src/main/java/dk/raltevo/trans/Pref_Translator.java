/*
 * Reads and writes the translator's settings in a private SharedPreferences file, and each getter
 * supplies its own default when its key is absent. get builds a fresh wrapper on every call, so no
 * state is held beyond the preferences themselves.
 */
package dk.raltevo.trans;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The translator's settings, kept in the "Pref_Translator" preferences.
 */
public class Pref_Translator {
    private final SharedPreferences prefs;

    private Pref_Translator(Context context) {
        prefs = context.getSharedPreferences("Pref_Translator", Context.MODE_PRIVATE);
    }

    public static Pref_Translator get(Context context) {
        return new Pref_Translator(context);
    }

    /**
     * The text size in sp of the input, the output and the word rows.
     */
    public float textSize() {
        return prefs.getFloat("text_size", 18f);
    }

    /**
     * Whether the Enter key translates; true until set otherwise.
     */
    public boolean enterTranslates() {
        return prefs.getBoolean("enter_translates", true);
    }

    /**
     * The saved direction: 0 forward, 1 reverse; 0 when none is saved.
     */
    public int direction() {
        return prefs.getInt("direction", 0);
    }

    public void setDirection(int direction) {
        // apply writes in the background, and a read right after still sees the new value from
        // memory.
        prefs.edit().putInt("direction", direction).apply();
    }
}
