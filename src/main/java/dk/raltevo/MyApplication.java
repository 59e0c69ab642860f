/*
 * Runs once when the app process starts: it initializes FastSave, which the language screens read
 * and write, and gives Language_Json its translate URL from resources.
 */
package dk.raltevo;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;

import dk.raltevo.trans.Language_Json;

public class MyApplication extends Application {

    public static String FIRST_LANGUAGE_CODE = "FIRST_LANGUAGE_CODE";
    public static String SECOND_LANGUAGE_CODE = "SECOND_LANGUAGE_CODE";

    /**
     * LanguageActivity saves slot 1 for the value 1 and slot 2 for 2; with 0 it saves neither.
     */
    public static int selected_lang_position = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        FastSave.init(getApplicationContext());
        Language_Json.translateUrl = getString(R.string.translate_url);
    }

}
