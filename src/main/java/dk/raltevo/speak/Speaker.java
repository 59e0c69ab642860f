/*
 * Keeps one TextToSpeech engine per application context and speaks Data_List items through it.
 * speak either says the text at once or, before onInit has reported success, stores it as pending,
 * and onInit then says it. Both run under the instance lock, so a request can't slip between the
 * ready check and the pending hand-off.
 */
package dk.raltevo.speak;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import dk.raltevo.trans.Data_List;

import java.util.Locale;

/**
 * The app's one speaker, on the device's TextToSpeech engine. A text asked for before the engine
 * has started is spoken once it has.
 */
public class Speaker {
    private static Speaker instance;
    private final Context appContext;
    private final TextToSpeech tts;
    private boolean ready;
    /**
     * Only the latest request made before init is kept; an earlier one is replaced. A failed init
     * leaves it unspoken.
     */
    private Data_List pending;

    private Speaker(Context appContext) {
        this.appContext = appContext;
        tts = new TextToSpeech(appContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                synchronized (Speaker.this) {
                    ready = status == TextToSpeech.SUCCESS;
                    if (ready && pending != null) {
                        say(pending);
                        pending = null;
                    }
                }
            }
        });
    }

    public static synchronized Speaker get(Context context) {
        // A call with a different application context builds a new engine in place of the old one.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new Speaker(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Speaks getFirst() in the language of getSecond().
     */
    public synchronized void speak(Data_List data) {
        if (ready) {
            say(data);
        } else {
            pending = data;
        }
    }

    private void say(Data_List data) {
        tts.setLanguage(new Locale(data.getSecond()));
        tts.speak(data.getFirst(), TextToSpeech.QUEUE_FLUSH, null, null);
    }
}
