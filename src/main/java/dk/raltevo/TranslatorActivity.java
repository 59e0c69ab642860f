/*
 * Drives the main translation screen. Text that is typed, pasted, shared in, selected in another
 * app or spoken goes through translate(). Its TranslatorExecution task splits the text, translates
 * each piece off the UI thread and hands every piece to showTranslation, which appends it to the
 * output, fills a word list when a dictionary part is present and saves a history entry. The two
 * language codes live in FastSave under the MyApplication keys and are copied into first_lang_code
 * and second_lang_code by onResume, onActivityResult and each convert or swap action; num, where 1
 * reverses the direction, picks which of them is the source. The convert, swap, language and
 * history buttons share one click counter, and on every third counted click they show an AdMob
 * interstitial (with a Facebook fallback) before running their action. Saved state carries the
 * input, the raw output and the button visibilities across recreation.
 */
package dk.raltevo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import dk.MyPreference.Utils;
import dk.raltevo.UpdateApp.AppUpdateChecker;
import dk.raltevo.model.Data_Search;
import dk.raltevo.speak.Speaker;
import dk.raltevo.trans.Data_List;
import dk.raltevo.trans.Language;
import dk.raltevo.trans.Language_Json;
import dk.raltevo.trans.Pref_Translator;
import dk.raltevo.trans.Translator_Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds the whole screen: onCreate binds the views and wires every listener, the inner
 * TranslatorExecution does the network work, and showTranslation, speak and the lifecycle methods
 * read the shared fields below. editText_input, editText_output, context, selected_lang and
 * drawerLayout are static, so each of them points at whatever the most recently created instance
 * stored there.
 */
@SuppressLint("StaticFieldLeak")
public class TranslatorActivity extends AppCompatActivity {
    ImageView img_voice;
    public AdView adView;
    /**
     * Static input field; TranslatorExecution reads its text in onPreExecute, and the remove,
     * speak and voice paths read and write it directly.
     */
    public static EditText editText_input;
    /**
     * Static output view that showTranslation appends to; its tag holds the raw dictionary text
     * when a word list is shown.
     */
    public static TextView editText_output;
    ImageView img_copy, img_remove_paste, img_share, img_speak_one, img_speak_two,
            img_swap, img_convrt;
    /**
     * Set by the first back press and cleared by a Handler two seconds later; a second press while
     * it is set leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Translation direction: 1 makes second_lang_code the source and first_lang_code the target,
     * and any other value does the opposite. onCreate reads it from Pref_Translator;
     * translateForward, translateReverse and the taal extra write it back there.
     */
    int num;
    RelativeLayout rel_first_lang,rel_second_lang;
    TextView txt_first_lang, txt_second_lang;
    /**
     * Parallel arrays loaded from R.array.language_name and R.array.language_code. The lookup
     * loops use one index j for both arrays, so the names array must be at least as long as the
     * codes array for them to stay in range.
     */
    public String[] languages_List, language_Codes_List;
    /**
     * Language code set by Voice_Input and by the two speak buttons; onActivityResult compares it
     * with first_lang_code to choose forward or reverse translation of recognized speech.
     */
    public static String selected_lang;
    ArrayList<String> voiceResults;
    /**
     * Starts true and is set to false in onPause, onStop and onDestroy.
     */
    private boolean canLoadInterstitial = true;
    private InterstitialAd interstitial;
    SpeechRecognizer mSpeechRecognizer;
    Intent mRecognizerIntent;
    RecognitionListener mRecognitionListener;
    /**
     * REQUEST_OK is the request code that onActivityResult matches for speech results. count goes
     * up by one each time a convert action reaches its translation step, and cnt is advanced by
     * each task's onPreExecute.
     */
    int REQUEST_OK = 1, count = 0, cnt = 2;
    /**
     * The source and target codes; onResume reads them from storage, and until then they hold the
     * en and hi that onCreate stores, so a text shared at launch translates.
     */
    String first_lang_code = "en", second_lang_code = "hi";
    /**
     * Builder for the banner request; the test device id from resources is added to it before
     * build is called.
     */
    AdRequest.Builder adRequestBuilder;
    /**
     * In-memory history, mirrored as Gson JSON to the History entry of the mPref preferences.
     * onCreate loads it, onResume replaces it from storage when that entry is non-empty, and
     * showTranslation appends to it and writes it back.
     */
    ArrayList<Data_Search> history_list = new ArrayList<>();
    /**
     * Public and static: it refers to the drawer of the most recently created instance, assigned
     * in setUpDrawer.
     */
    public static DrawerLayout drawerLayout;
    ProgressBar progressBar;
    /**
     * Shows the translation followed by the dictionary lines when a piece carries the dictionary
     * marker. showTranslation makes it visible and hides scroll in that case; onPreExecute hides
     * it again for the next run.
     */
    RecyclerView rcycler_OutputWords;
    /**
     * The latest translation task. translate() cancels it before starting a new one, because an
     * AsyncTask instance can execute only once.
     */
    private TranslatorExecution translatorTask;
    /**
     * The single full-screen dialog shown while an interstitial loads. Each ad path reassigns it,
     * so later dismiss calls act on the newest dialog. The lifecycle callbacks dismiss it too, so
     * it does not stay on a paused or destroyed window.
     */
    private Dialog progressDialog;
    /**
     * Preference key for the one click counter that the five ad-gated buttons share in this
     * activity's private preferences (getPreferences).
     */
    private static final String KEY_CLICK_COUNT = "";
    /**
     * Looked up near the end of onCreate; the remove button checks it for null before showing the
     * keyboard.
     */
    InputMethodManager input_manager;
    //Facebook
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Receives the AdMob banner and, if that banner fails to load, a Facebook banner as well.
     */
    RelativeLayout adContainer;
    private com.facebook.ads.AdView adView1;
    /**
     * Angle of the swap icon in degrees. Each swap reduces it modulo 360 and then animates to 180
     * degrees more, so the sequence is 0 to 180, 180 to 360, then 0 to 180 again.
     */
    public int mCurrRotation = 0;
    /**
     * The activity itself, assigned in onCreate before any listener can fire. The listeners use it
     * for dialogs, ads, toasts and Utils.isNetworkAvailable.
     */
    public static Context context;
    ScrollView scroll;
    Toolbar toolbar;
    String res;

    /**
     * Builds the screen in a fixed order: update check, toolbar before drawer, banner ad, stored
     * codes, view binding, the ad-gated and plain listeners, history loading, then text from
     * launch extras, saved state, shares and text selections. Incoming text is handled last,
     * because translate() and showTranslation need editText_output, scroll, the recycler,
     * progressBar and the action buttons to be bound already.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);

        // Checking For Update App
        AppUpdateChecker appUpdateChecker = new AppUpdateChecker(this);
        appUpdateChecker.checkForUpdate(false);

        //setUp Toolbar
        setUpToolbar();
        // SetUp Drawer
        setUpDrawer();

        // Adds
        MobileAds.initialize(this, getString(R.string.admob_app_id));

        // The banner is built in code and added to this container at run time.
        adContainer =  findViewById(R.id.childLayout);
        Log.w("TAG", "IntializeId" + getString(R.string.admob_banner_test_unit_id));
        // Banner setup sits inside try, so an exception here is only printed and onCreate goes on
        // to bind the rest of the screen.
        try {
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.admob_banner_test_unit_id));
            adRequestBuilder = new AdRequest.Builder();
            // Marks requests from the device id in this resource as test requests.
            adRequestBuilder.addTestDevice(getString(R.string.ads_testDevice_id));
            // Only onAdFailedToLoad acts; the other callbacks just log.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    Log.w("TAG", "onAdLoaded()");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails; falls back to a Facebook banner.
                    Log.w("TAG", "onAdFailedToLoad()");
                    // On failure, a Facebook banner 50 dp high is created with the application
                    // context, appended to the same container and loaded. Each failure callback
                    // adds one more such view.
                    adView1 = new com.facebook.ads.AdView(getApplicationContext(), getString(R.string.facebook_banner_test_unit_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    adContainer = findViewById(R.id.childLayout);
                    adContainer.addView(adView1);
                    Log.w("TAG", "loadAd()");
                    adView1.loadAd();
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    Log.w("TAG", "onAdOpened()");
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    Log.w("TAG", "onAdClicked()");
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                    Log.w("TAG", "onAdLeftApplication()");
                }

                @Override
                public void onAdClosed() {
                    Log.w("TAG", "onAdClosed()");
                }
            });
            Log.w("TAG", "addView()");
            // loadAd returns at once. The view goes into the container right after, and the
            // listener above decides later whether the fallback is needed.
            adView.loadAd(adRequestBuilder.build());
            adContainer.addView(adView);


        } catch (Exception e) {
            e.printStackTrace();
        }


        // Set before the listeners below are registered, because their callbacks, the dialogs and
        // TastyToast all use this static context.
        context = TranslatorActivity.this;

        // Each creation of this activity, including recreation after rotation, writes en and hi
        // here and replaces codes stored by an earlier swap or language pick. onResume then reads
        // these values back into the fields.
        FastSave.getInstance().saveString(MyApplication.FIRST_LANGUAGE_CODE, "en");//English Language
        FastSave.getInstance().saveString(MyApplication.SECOND_LANGUAGE_CODE, "hi");//Hindi Language

        editText_input = findViewById(R.id.etInput);
        img_copy = findViewById(R.id.btnCopy);
        img_remove_paste = findViewById(R.id.btnRemovePaste);
        img_share = findViewById(R.id.btnShare);
        img_voice = findViewById(R.id.btnVoice);
        img_speak_one = findViewById(R.id.btnSpeak1);
        img_speak_two = findViewById(R.id.btnSpeak2);
        ImageView img_history = findViewById(R.id.img_history);
        img_swap = findViewById(R.id.img_change_lang);
        txt_first_lang = findViewById(R.id.txt_first_lang);
        txt_second_lang = findViewById(R.id.txt_second_lang);
        rel_first_lang = findViewById(R.id.rel_first_lang);
        rel_second_lang = findViewById(R.id.rel_second_lang);
        img_convrt = findViewById(R.id.img_convrt);

        isOnline();

        // Convert button. Offline it shows a toast, counts nothing and does not translate. Online
        // it reads the shared counter (1 when none is saved): a value divisible by 3 shows an
        // interstitial before translating, and any other value translates at once. For example, a
        // fresh install reads 1 and 2 on the first two counted clicks and 3 on the third, which
        // shows the ad.
        img_convrt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((Utils.isNetworkAvailable(context))) {
                    // getPreferences keeps this counter private to the activity, and the same key
                    // is used by all five ad-gated buttons here, so their clicks add up together.
                    SharedPreferences settings = getPreferences(MODE_PRIVATE);
                    int clickCount = settings.getInt(KEY_CLICK_COUNT, 1);
                    // Every third click shows an interstitial before translating
                    if(clickCount % 3 == 0) {

                        try {

                            // The dialog is translucent, full screen, untitled and not cancelable,
                            // so the screen stays covered while the ad loads. The transparent
                            // drawable removes the default window background.
                            progressDialog = new Dialog(context, android.R.style.Theme_Translucent);
                            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            progressDialog.setContentView(R.layout.custom_progress_dialog);
                            progressDialog.setCancelable(false);

                            if (progressDialog.getWindow() != null) {
                                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }

                            progressDialog.show();

                            // A new AdMob interstitial is built on every ad click. The listener is
                            // attached within the same handler, right after loadAd.
                            interstitial = new InterstitialAd(context);
                            interstitial.setAdUnitId(getString(R.string.admob_intertitial_test_unit_id));
                            AdRequest adRequest = new AdRequest.Builder()
                                    .build();
                            interstitial.loadAd(adRequest);
                            // Only onAdLoaded, onAdFailedToLoad and onAdClosed change anything;
                            // the other callbacks log.
                            interstitial.setAdListener(new AdListener() {
                                public void onAdLoaded() {
                                    // Code to be executed when an ad finishes loading.
                                    Log.w("TAG", "Admob onAdLoaded() OUT");
                                    // Shows the ad as soon as it loads. The translation waits for
                                    // onAdClosed, so the dialog stays up until the ad is closed.
                                    interstitial.show();

                                }

                                // AdMob failure: the first dialog is dismissed and a second one
                                // covers the Facebook fallback. That fallback's dismissal and
                                // error callbacks carry the same translation step as onAdClosed.
                                public void onAdFailedToLoad(int errorCode) {
                                    // Code to be executed when an ad request fails.
                                    Log.w("TAG", "Admob onAdFailedToLoad()");

                                    // Dismissed before the field is reassigned below; once it is
                                    // overwritten, the old dialog could no longer be reached
                                    // through it.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }

                                    try {

                                        progressDialog = new Dialog(context, android.R.style.Theme_Translucent);
                                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        progressDialog.setContentView(R.layout.custom_progress_dialog);
                                        progressDialog.setCancelable(false);

                                        if (progressDialog.getWindow() != null) {
                                            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        }

                                        progressDialog.show();

                                        // The fallback ad is created with the activity context and
                                        // the Facebook unit id from resources.
                                        interstitialAd = new com.facebook.ads.InterstitialAd(context, getString(R.string.facebook_intertitial_test_unit_id));
                                        // Registers the id in this string with the Facebook SDK as
                                        // a test device before the load.
                                        AdSettings.addTestDevice("524cb30b-9a75-4d07-89f9-c43898ef0f93");
                                        interstitialAd.setAdListener(new InterstitialAdListener() {
                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {
                                                // Interstitial displayed callback
                                                Log.w("TAG", "FaceBook onInterstitialDisplayed()");
                                            }

                                            // The user closed the Facebook ad: dismiss the dialog
                                            // and run the translation step.
                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {
                                                // Interstitial dismissed callback
                                                Log.w("TAG", "FaceBook onInterstitialDismissed()");

                                                // The dialog may already be gone, for example
                                                // dismissed by onPause when another activity opened
                                                // over this one, hence the null and isShowing check.
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }

                                                // Translation step after an ad: bump count, read
                                                // both stored codes back into the fields and labels,
                                                // then translate forward.
                                                count++;
                                                String firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                                                String secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                                                // second_lang_code is preset to the first code and is
                                                // replaced only when the second code is found. An
                                                // unknown second code leaves both directions on the
                                                // first language. An unknown first code leaves
                                                // first_lang_code and its label as they were.
                                                second_lang_code = firstLanguageId;
                                                languages_List = getResources().getStringArray(R.array.language_name);
                                                language_Codes_List = getResources().getStringArray(R.array.language_code);
                                                // Example: with en and hi stored and both in the
                                                // codes array, the loop sets first_lang_code to en
                                                // and second_lang_code to hi, and both labels get
                                                // the names at those indices. The loop does not stop
                                                // at a match, so a code listed twice takes its label
                                                // from the later index.
                                                for (int j = 0; j < language_Codes_List.length; j++) {
                                                    if (language_Codes_List[j].equals(firstLanguageId)) {
                                                        first_lang_code = firstLanguageId;
                                                        txt_first_lang.setText(languages_List[j]);
                                                    }
                                                    if (language_Codes_List[j].equals(secondLanguageId)) {
                                                        second_lang_code = secondLanguageId;
                                                        txt_second_lang.setText(languages_List[j]);
                                                    }
                                                }
                                                // translateForward forces the forward direction (num 0)
                                                // and translates only when the input is not empty.
                                                translateForward();
                                            }

                                            @Override
                                            public void onError(Ad ad, AdError adError) {
                                                // Ad error callback
                                                Log.w("TAG", "FaceBook onError()");

                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }

                                                count++;
                                                String firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                                                String secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                                                second_lang_code = firstLanguageId;
                                                languages_List = getResources().getStringArray(R.array.language_name);
                                                language_Codes_List = getResources().getStringArray(R.array.language_code);
                                                for (int j = 0; j < language_Codes_List.length; j++) {
                                                    if (language_Codes_List[j].equals(firstLanguageId)) {
                                                        first_lang_code = firstLanguageId;
                                                        txt_first_lang.setText(languages_List[j]);
                                                    }
                                                    if (language_Codes_List[j].equals(secondLanguageId)) {
                                                        second_lang_code = secondLanguageId;
                                                        txt_second_lang.setText(languages_List[j]);
                                                    }
                                                }
                                                translateForward();
                                            }

                                            // Shows the Facebook ad once loaded; the dialog is
                                            // dismissed only in the dismissal or error callback.
                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                // Interstitial loaded callback
                                                Log.w("IntertitialAd", "onAdLoaded");
                                                interstitialAd.show();
                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {
                                                // Ad clicked callback
                                                Log.w("IntertitialAd", "onAdClicked");
                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {
                                                // Ad impression logged callback
                                                Log.w("IntertitialAd", "onLoggingImpression");
                                            }
                                        });
                                        // Loading starts after the listener is set, so the outcome
                                        // reaches one of the callbacks above.
                                        interstitialAd.loadAd();

                                        Log.w("Intertitial", "onAdFailedToLoad:--");

                                    } catch (Exception e) {
                                        // An exception while building the fallback dismisses the
                                        // dialog and translates directly.
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }

                                        count++;
                                        String firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                                        String secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                                        second_lang_code = firstLanguageId;
                                        languages_List = getResources().getStringArray(R.array.language_name);
                                        language_Codes_List = getResources().getStringArray(R.array.language_code);
                                        for (int j = 0; j < language_Codes_List.length; j++) {
                                            if (language_Codes_List[j].equals(firstLanguageId)) {
                                                first_lang_code = firstLanguageId;
                                                txt_first_lang.setText(languages_List[j]);
                                            }
                                            if (language_Codes_List[j].equals(secondLanguageId)) {
                                                second_lang_code = secondLanguageId;
                                                txt_second_lang.setText(languages_List[j]);
                                            }
                                        }
                                        translateForward();

                                        e.printStackTrace();
                                    }
                                }

                                // Logging only; no action waits on this callback.
                                public void onAdLeftApplication() {
                                    // Code to be executed when the user has left the app.
                                    Log.w("TAG", "onAdLeftApplication()");
                                }

                                public void onAdOpened() {
                                    Log.w("TAG", "onAdOpened()");
                                }

                                // Closing the AdMob ad is where the pending translation finally
                                // runs.
                                public void onAdClosed() {
                                    // Code to be executed when the interstitial ad is closed.
                                    Log.w("TAG", "Admob onAdClosed()");
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }

                                    // Same translation step as the other ad outcomes: count, codes
                                    // and labels refreshed from FastSave, then forward
                                    // translation.
                                    count++;
                                    String firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                                    String secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                                    second_lang_code = firstLanguageId;
                                    languages_List = getResources().getStringArray(R.array.language_name);
                                    language_Codes_List = getResources().getStringArray(R.array.language_code);
                                    for (int j = 0; j < language_Codes_List.length; j++) {
                                        if (language_Codes_List[j].equals(firstLanguageId)) {
                                            first_lang_code = firstLanguageId;
                                            txt_first_lang.setText(languages_List[j]);
                                        }
                                        if (language_Codes_List[j].equals(secondLanguageId)) {
                                            second_lang_code = secondLanguageId;
                                            txt_second_lang.setText(languages_List[j]);
                                        }
                                    }
                                    translateForward();


                                }
                            });

                            System.out.println(" divisible by 3 " + clickCount);
                            Log.w("TAG", "Cilck Count IF:--" + clickCount);


                        } catch (Exception e) {

                            // Any exception while setting up the AdMob request skips the ad: the
                            // dialog is dismissed and the translation runs at once.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            count++;
                            String firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                            String secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                            second_lang_code = firstLanguageId;
                            languages_List = getResources().getStringArray(R.array.language_name);
                            language_Codes_List = getResources().getStringArray(R.array.language_code);
                            for (int j = 0; j < language_Codes_List.length; j++) {
                                if (language_Codes_List[j].equals(firstLanguageId)) {
                                    first_lang_code = firstLanguageId;
                                    txt_first_lang.setText(languages_List[j]);
                                }
                                if (language_Codes_List[j].equals(secondLanguageId)) {
                                    second_lang_code = secondLanguageId;
                                    txt_second_lang.setText(languages_List[j]);
                                }
                            }
                            translateForward();

                            e.printStackTrace();
                        }
                    }else{

                        System.out.println("not divisible by 3 " + clickCount);
                        Log.w("TAG", "Cilck Count ELSE:--" + clickCount);

                        // Counter not divisible by 3 (1, 2, 4, 5 and so on): no ad, translate now.
                        count++;
                        String firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                        String secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                        second_lang_code = firstLanguageId;
                        languages_List = getResources().getStringArray(R.array.language_name);
                        language_Codes_List = getResources().getStringArray(R.array.language_code);
                        for (int j = 0; j < language_Codes_List.length; j++) {
                            if (language_Codes_List[j].equals(firstLanguageId)) {
                                first_lang_code = firstLanguageId;
                                txt_first_lang.setText(languages_List[j]);
                            }
                            if (language_Codes_List[j].equals(secondLanguageId)) {
                                second_lang_code = secondLanguageId;
                                txt_second_lang.setText(languages_List[j]);
                            }
                        }
                        translateForward();
                    }

                    // Incremented after either branch, so a click that started an ad has already
                    // stored the next value while the ad is still loading. apply writes
                    // asynchronously but updates the in-memory preferences at once, so the next
                    // click reads the new value.
                    clickCount++;
                    System.out.println("Counter Value"+clickCount);
                    Log.w("TAG", "Cilck Count OUT:--" + clickCount);
                    settings.edit().putInt(KEY_CLICK_COUNT, clickCount).apply();

                    }else {
                        // Offline: only a toast; neither the counter nor the text changes.
                        TastyToast.makeText(context,"No Internet Connection...",TastyToast.LENGTH_LONG,TastyToast.ERROR);
                    }
                    Log.w("TAG", "NetWorkConnectivity");
                }
            });

            // Swap button. It uses the same counter and ad gating as convert, but its action
            // exchanges the two stored codes, clears both text fields and the second label,
            // refreshes the fields and labels and spins the icon, without translating. Offline it
            // swaps straight away and leaves the counter alone.
            img_swap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(Utils.isNetworkAvailable(context)) {

                        SharedPreferences settings = getPreferences(MODE_PRIVATE);
                        int clickCount = settings.getInt(KEY_CLICK_COUNT, 1);
                        if (clickCount % 3 == 0) {

                            try {

                                // Same covering dialog as the convert path, shown while the
                                // interstitial loads.
                                progressDialog = new Dialog(context, android.R.style.Theme_Translucent);
                                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                progressDialog.setContentView(R.layout.custom_progress_dialog);
                                progressDialog.setCancelable(false);

                                if (progressDialog.getWindow() != null) {
                                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                }

                                progressDialog.show();

                                // Fresh AdMob interstitial for this swap click; the swap happens
                                // in onAdClosed or in the failure paths.
                                interstitial = new InterstitialAd(context);
                                interstitial.setAdUnitId(getString(R.string.admob_intertitial_test_unit_id));
                                AdRequest adRequest = new AdRequest.Builder()
                                        .build();
                                interstitial.loadAd(adRequest);
                                interstitial.setAdListener(new AdListener() {
                                    public void onAdLoaded() {
                                        // Code to be executed when an ad finishes loading.
                                        Log.w("TAG", "Admob onAdLoaded() OUT");
                                        // Displays the loaded ad; the swap waits until it closes.
                                        interstitial.show();
                                    }

                                    public void onAdFailedToLoad(int errorCode) {
                                        // Code to be executed when an ad request fails.
                                        Log.w("TAG", "Admob onAdFailedToLoad()");

                                        // Dismissed before the fallback dialog takes over the
                                        // field.
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }

                                        try {

                                            progressDialog = new Dialog(context, android.R.style.Theme_Translucent);
                                            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            progressDialog.setContentView(R.layout.custom_progress_dialog);
                                            progressDialog.setCancelable(false);

                                            if (progressDialog.getWindow() != null) {
                                                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            }

                                            progressDialog.show();

                                            // Facebook fallback for the swap, built with the same
                                            // unit id resource as in the convert path.
                                            interstitialAd = new com.facebook.ads.InterstitialAd(context, getString(R.string.facebook_intertitial_test_unit_id));
                                            AdSettings.addTestDevice("524cb30b-9a75-4d07-89f9-c43898ef0f93");
                                            interstitialAd.setAdListener(new InterstitialAdListener() {
                                                @Override
                                                public void onInterstitialDisplayed(Ad ad) {
                                                    // Interstitial displayed callback
                                                    Log.w("TAG", "FaceBook onInterstitialDisplayed()");
                                                }

                                                @Override
                                                public void onInterstitialDismissed(Ad ad) {
                                                    // Interstitial dismissed callback
                                                    Log.w("TAG", "FaceBook onInterstitialDismissed()");

                                                    // The user closed the Facebook ad: dismiss, then
                                                    // perform the swap.
                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }

                                                    // Worked example: stored en and hi become first hi
                                                    // and second en. second_lang_code is preset to the
                                                    // old first code, which is the new second code, so
                                                    // it ends up correct even if the lookup below finds
                                                    // no label for it.
                                                    String firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                                                    String secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                                                    second_lang_code = firstLanguageId;
                                                    languages_List = getResources().getStringArray(R.array.language_name);
                                                    language_Codes_List = getResources().getStringArray(R.array.language_code);
                                                    // The two codes are written in swapped order and
                                                    // then read back, so the fields below are filled
                                                    // from what FastSave now holds.
                                                    FastSave.getInstance().saveString(MyApplication.FIRST_LANGUAGE_CODE, secondLanguageId);
                                                    FastSave.getInstance().saveString(MyApplication.SECOND_LANGUAGE_CODE, firstLanguageId);
                                                    firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                                                    secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                                                    // Both texts are cleared because the old output no
                                                    // longer matches the new direction. The second label
                                                    // is blanked, so it stays empty if the new second
                                                    // code is missing from the array.
                                                    editText_input.setText("");
                                                    editText_output.setText("");
                                                    txt_second_lang.setText("");

                                                    for (int j = 0; j < language_Codes_List.length; j++) {
                                                        if (language_Codes_List[j].equals(firstLanguageId)) {
                                                            first_lang_code = firstLanguageId;
                                                            txt_first_lang.setText(languages_List[j]);
                                                        }
                                                        if (language_Codes_List[j].equals(secondLanguageId)) {
                                                            second_lang_code = secondLanguageId;
                                                            txt_second_lang.setText(languages_List[j]);
                                                        }
                                                    }

                                                    // mCurrRotation += 180 is the second argument and is
                                                    // evaluated after the first argument has taken the
                                                    // old value, so the animation runs from the old
                                                    // angle to 180 degrees past it, pivoting on the
                                                    // icon's centre in pixels. setFillAfter keeps the
                                                    // icon at the end angle, and reducing modulo 360
                                                    // first keeps the stored value between 0 and 360.
                                                    mCurrRotation %= 360;
                                                    RotateAnimation rotateAnimation = new RotateAnimation(mCurrRotation, mCurrRotation += 180, img_swap.getWidth() / 2, img_swap.getHeight() / 2);
                                                    rotateAnimation.setDuration(200);
                                                    rotateAnimation.setFillAfter(true);
                                                    img_swap.startAnimation(rotateAnimation);
                                                }

                                                @Override
                                                public void onError(Ad ad, AdError adError) {
                                                    // Ad error callback
                                                    Log.w("TAG", "FaceBook onError()");

                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }

                                                    String firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                                                    String secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                                                    second_lang_code = firstLanguageId;
                                                    languages_List = getResources().getStringArray(R.array.language_name);
                                                    language_Codes_List = getResources().getStringArray(R.array.language_code);
                                                    FastSave.getInstance().saveString(MyApplication.FIRST_LANGUAGE_CODE, secondLanguageId);
                                                    FastSave.getInstance().saveString(MyApplication.SECOND_LANGUAGE_CODE, firstLanguageId);
                                                    firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                                                    secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                                                    editText_input.setText("");
                                                    editText_output.setText("");
                                                    txt_second_lang.setText("");

                                                    for (int j = 0; j < language_Codes_List.length; j++) {
                                                        if (language_Codes_List[j].equals(firstLanguageId)) {
                                                            first_lang_code = firstLanguageId;
                                                            txt_first_lang.setText(languages_List[j]);
                                                        }
                                                        if (language_Codes_List[j].equals(secondLanguageId)) {
                                                            second_lang_code = secondLanguageId;
                                                            txt_second_lang.setText(languages_List[j]);
                                                        }
                                                    }

                                                    mCurrRotation %= 360;
                                                    RotateAnimation rotateAnimation = new RotateAnimation(mCurrRotation, mCurrRotation += 180, img_swap.getWidth() / 2, img_swap.getHeight() / 2);
                                                    rotateAnimation.setDuration(200);
                                                    rotateAnimation.setFillAfter(true);
                                                    img_swap.startAnimation(rotateAnimation);
                                                }

                                                @Override
                                                public void onAdLoaded(Ad ad) {
                                                    // Interstitial loaded callback
                                                    Log.w("IntertitialAd", "onAdLoaded");
                                                    // Shows the Facebook ad once it has loaded; the swap
                                                    // runs when it is dismissed.
                                                    interstitialAd.show();
                                                }

                                                @Override
                                                public void onAdClicked(Ad ad) {
                                                    // Ad clicked callback
                                                    Log.w("IntertitialAd", "onAdClicked");
                                                }

                                                @Override
                                                public void onLoggingImpression(Ad ad) {
                                                    // Ad impression logged callback
                                                    Log.w("IntertitialAd", "onLoggingImpression");
                                                }
                                            });
                                            interstitialAd.loadAd();

                                            Log.w("Intertitial", "onAdFailedToLoad:--");

                                        } catch (Exception e) {
                                            // A failure while setting up the fallback performs the
                                            // swap without any ad.
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            String firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                                            String secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                                            second_lang_code = firstLanguageId;
                                            languages_List = getResources().getStringArray(R.array.language_name);
                                            language_Codes_List = getResources().getStringArray(R.array.language_code);
                                            FastSave.getInstance().saveString(MyApplication.FIRST_LANGUAGE_CODE, secondLanguageId);
                                            FastSave.getInstance().saveString(MyApplication.SECOND_LANGUAGE_CODE, firstLanguageId);
                                            firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                                            secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                                            editText_input.setText("");
                                            editText_output.setText("");
                                            txt_second_lang.setText("");

                                            for (int j = 0; j < language_Codes_List.length; j++) {
                                                if (language_Codes_List[j].equals(firstLanguageId)) {
                                                    first_lang_code = firstLanguageId;
                                                    txt_first_lang.setText(languages_List[j]);
                                                }
                                                if (language_Codes_List[j].equals(secondLanguageId)) {
                                                    second_lang_code = secondLanguageId;
                                                    txt_second_lang.setText(languages_List[j]);
                                                }
                                            }

                                            mCurrRotation %= 360;
                                            RotateAnimation rotateAnimation = new RotateAnimation(mCurrRotation, mCurrRotation += 180, img_swap.getWidth() / 2, img_swap.getHeight() / 2);
                                            rotateAnimation.setDuration(200);
                                            rotateAnimation.setFillAfter(true);
                                            img_swap.startAnimation(rotateAnimation);

                                            e.printStackTrace();
                                        }
                                    }

                                    public void onAdLeftApplication() {
                                        // Code to be executed when the user has left the app.
                                        Log.w("TAG", "onAdLeftApplication()");
                                    }

                                    public void onAdOpened() {
                                        Log.w("TAG", "onAdOpened()");
                                    }

                                    // Closing the AdMob ad performs the swap exactly as the no-ad
                                    // branch does.
                                    public void onAdClosed() {
                                        // Code to be executed when the interstitial ad is closed.
                                        Log.w("TAG", "Admob onAdClosed()");
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        String firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                                        String secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                                        second_lang_code = firstLanguageId;
                                        languages_List = getResources().getStringArray(R.array.language_name);
                                        language_Codes_List = getResources().getStringArray(R.array.language_code);
                                        FastSave.getInstance().saveString(MyApplication.FIRST_LANGUAGE_CODE, secondLanguageId);
                                        FastSave.getInstance().saveString(MyApplication.SECOND_LANGUAGE_CODE, firstLanguageId);
                                        firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                                        secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                                        editText_input.setText("");
                                        editText_output.setText("");
                                        txt_second_lang.setText("");

                                        for (int j = 0; j < language_Codes_List.length; j++) {
                                            if (language_Codes_List[j].equals(firstLanguageId)) {
                                                first_lang_code = firstLanguageId;
                                                txt_first_lang.setText(languages_List[j]);
                                            }
                                            if (language_Codes_List[j].equals(secondLanguageId)) {
                                                second_lang_code = secondLanguageId;
                                                txt_second_lang.setText(languages_List[j]);
                                            }
                                        }
                                        mCurrRotation %= 360;
                                        RotateAnimation rotateAnimation = new RotateAnimation(mCurrRotation, mCurrRotation += 180, img_swap.getWidth() / 2, img_swap.getHeight() / 2);
                                        rotateAnimation.setDuration(200);
                                        rotateAnimation.setFillAfter(true);
                                        img_swap.startAnimation(rotateAnimation);
                                    }
                                });

                                System.out.println(" divisible by 3 " + clickCount);
                                Log.w("TAG", "Cilck Count IF:--" + clickCount);


                            } catch (Exception e) {

                                // An exception before any ad loads: dismiss the dialog and swap
                                // immediately.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                String firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                                String secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                                second_lang_code = firstLanguageId;
                                languages_List = getResources().getStringArray(R.array.language_name);
                                language_Codes_List = getResources().getStringArray(R.array.language_code);
                                FastSave.getInstance().saveString(MyApplication.FIRST_LANGUAGE_CODE, secondLanguageId);
                                FastSave.getInstance().saveString(MyApplication.SECOND_LANGUAGE_CODE, firstLanguageId);
                                firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                                secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                                editText_input.setText("");
                                editText_output.setText("");
                                txt_second_lang.setText("");

                                for (int j = 0; j < language_Codes_List.length; j++) {
                                    if (language_Codes_List[j].equals(firstLanguageId)) {
                                        first_lang_code = firstLanguageId;
                                        txt_first_lang.setText(languages_List[j]);
                                    }
                                    if (language_Codes_List[j].equals(secondLanguageId)) {
                                        second_lang_code = secondLanguageId;
                                        txt_second_lang.setText(languages_List[j]);
                                    }
                                }
                                mCurrRotation %= 360;
                                RotateAnimation rotateAnimation = new RotateAnimation(mCurrRotation, mCurrRotation += 180, img_swap.getWidth() / 2, img_swap.getHeight() / 2);
                                rotateAnimation.setDuration(200);
                                rotateAnimation.setFillAfter(true);
                                img_swap.startAnimation(rotateAnimation);

                                e.printStackTrace();
                            }
                        } else {

                            System.out.println("not divisible by 3 " + clickCount);
                            Log.w("TAG", "Cilck Count ELSE:--" + clickCount);

                            // No ad on this count: swap at once, and the counter still advances
                            // below.
                            String firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                            String secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                            second_lang_code = firstLanguageId;
                            languages_List = getResources().getStringArray(R.array.language_name);
                            language_Codes_List = getResources().getStringArray(R.array.language_code);
                            FastSave.getInstance().saveString(MyApplication.FIRST_LANGUAGE_CODE, secondLanguageId);
                            FastSave.getInstance().saveString(MyApplication.SECOND_LANGUAGE_CODE, firstLanguageId);
                            firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                            secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                            editText_input.setText("");
                            editText_output.setText("");
                            txt_second_lang.setText("");

                            for (int j = 0; j < language_Codes_List.length; j++) {
                                if (language_Codes_List[j].equals(firstLanguageId)) {
                                    first_lang_code = firstLanguageId;
                                    txt_first_lang.setText(languages_List[j]);
                                }
                                if (language_Codes_List[j].equals(secondLanguageId)) {
                                    second_lang_code = secondLanguageId;
                                    txt_second_lang.setText(languages_List[j]);
                                }
                            }
                            mCurrRotation %= 360;
                            RotateAnimation rotateAnimation = new RotateAnimation(mCurrRotation, mCurrRotation += 180, img_swap.getWidth() / 2, img_swap.getHeight() / 2);
                            rotateAnimation.setDuration(200);
                            rotateAnimation.setFillAfter(true);
                            img_swap.startAnimation(rotateAnimation);
                        }

                        // Saved only on the online path; the offline branch below does not count
                        // swaps.
                        clickCount++;
                        System.out.println("Counter Value" + clickCount);
                        Log.w("TAG", "Cilck Count OUT:--" + clickCount);
                        settings.edit().putInt(KEY_CLICK_COUNT, clickCount).apply();

                    }else{
                        // Offline the swap runs at once, with no ad and no counter change; the
                        // swap itself makes no network request.
                        String firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                        String secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                        second_lang_code = firstLanguageId;
                        languages_List = getResources().getStringArray(R.array.language_name);
                        language_Codes_List = getResources().getStringArray(R.array.language_code);
                        FastSave.getInstance().saveString(MyApplication.FIRST_LANGUAGE_CODE, secondLanguageId);
                        FastSave.getInstance().saveString(MyApplication.SECOND_LANGUAGE_CODE, firstLanguageId);
                        firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
                        secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
                        editText_input.setText("");
                        editText_output.setText("");
                        txt_second_lang.setText("");

                        for (int j = 0; j < language_Codes_List.length; j++) {
                            if (language_Codes_List[j].equals(firstLanguageId)) {
                                first_lang_code = firstLanguageId;
                                txt_first_lang.setText(languages_List[j]);
                            }
                            if (language_Codes_List[j].equals(secondLanguageId)) {
                                second_lang_code = secondLanguageId;
                                txt_second_lang.setText(languages_List[j]);
                            }
                        }
                        mCurrRotation %= 360;
                        RotateAnimation rotateAnimation = new RotateAnimation(mCurrRotation, mCurrRotation += 180, img_swap.getWidth() / 2, img_swap.getHeight() / 2);
                        rotateAnimation.setDuration(200);
                        rotateAnimation.setFillAfter(true);
                        img_swap.startAnimation(rotateAnimation);
                    }

                }
            });

            // First-language label. It opens LanguageActivity with selected_lang_position set to
            // 1, after an ad on every third counted click. When this screen returns to the front,
            // onResume reads the stored codes again and refreshes the label. Offline it opens the
            // picker at once and does not count.
            rel_first_lang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(Utils.isNetworkAvailable(context)) {

                    SharedPreferences settings = getPreferences(MODE_PRIVATE);
                    int clickCount = settings.getInt(KEY_CLICK_COUNT, 1);
                    if(clickCount % 3 == 0) {

                        try {

                            // Dialog covering the screen until the ad is closed or fails.
                            progressDialog = new Dialog(context, android.R.style.Theme_Translucent);
                            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            progressDialog.setContentView(R.layout.custom_progress_dialog);
                            progressDialog.setCancelable(false);

                            if (progressDialog.getWindow() != null) {
                                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }

                            progressDialog.show();

                            // AdMob interstitial for this click; LanguageActivity opens from
                            // onAdClosed or from a failure path.
                            interstitial = new InterstitialAd(context);
                            interstitial.setAdUnitId(getString(R.string.admob_intertitial_test_unit_id));
                            AdRequest adRequest = new AdRequest.Builder()
                                    .build();
                            interstitial.loadAd(adRequest);
                            interstitial.setAdListener(new AdListener() {
                                public void onAdLoaded() {
                                    // Code to be executed when an ad finishes loading.
                                    Log.w("TAG", "Admob onAdLoaded() OUT");
                                    // Shows the ad as soon as it loads.
                                    interstitial.show();
                                }

                                public void onAdFailedToLoad(int errorCode) {
                                    // Code to be executed when an ad request fails.
                                    Log.w("TAG", "Admob onAdFailedToLoad()");

                                    // Dismiss before the Facebook fallback replaces the dialog
                                    // field.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    try {

                                        progressDialog = new Dialog(context, android.R.style.Theme_Translucent);
                                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        progressDialog.setContentView(R.layout.custom_progress_dialog);
                                        progressDialog.setCancelable(false);

                                        if (progressDialog.getWindow() != null) {
                                            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        }

                                        progressDialog.show();

                                        // Facebook fallback; on dismissal or error it opens the
                                        // picker.
                                        interstitialAd = new com.facebook.ads.InterstitialAd(context, getString(R.string.facebook_intertitial_test_unit_id));
                                        AdSettings.addTestDevice("524cb30b-9a75-4d07-89f9-c43898ef0f93");
                                        interstitialAd.setAdListener(new InterstitialAdListener() {
                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {
                                                // Interstitial displayed callback
                                                Log.w("TAG", "FaceBook onInterstitialDisplayed()");
                                            }

                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {
                                                // Interstitial dismissed callback
                                                Log.w("TAG", "FaceBook onInterstitialDismissed()");

                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                // The position is set before startActivity in every
                                                // path: 1 here, while the second label sets 2.
                                                MyApplication.selected_lang_position = 1;
                                                startActivity(new Intent(TranslatorActivity.this, LanguageActivity.class));
                                            }

                                            @Override
                                            public void onError(Ad ad, AdError adError) {
                                                // Ad error callback
                                                Log.w("TAG", "FaceBook onError()");

                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                // An error still opens the picker, so the tap is not
                                                // lost.
                                                MyApplication.selected_lang_position = 1;
                                                startActivity(new Intent(TranslatorActivity.this, LanguageActivity.class));
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                // Interstitial loaded callback
                                                Log.w("IntertitialAd", "onAdLoaded");
                                                interstitialAd.show();
                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {
                                                // Ad clicked callback
                                                Log.w("IntertitialAd", "onAdClicked");
                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {
                                                // Ad impression logged callback
                                                Log.w("IntertitialAd", "onLoggingImpression");
                                            }
                                        });
                                        interstitialAd.loadAd();

                                        Log.w("Intertitial", "onAdFailedToLoad:--");

                                    } catch (Exception e) {
                                        // Fallback setup failed: open the picker without an ad.
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        MyApplication.selected_lang_position = 1;
                                        startActivity(new Intent(TranslatorActivity.this, LanguageActivity.class));
                                        e.printStackTrace();
                                    }
                                }

                                public void onAdLeftApplication() {
                                    // Code to be executed when the user has left the app.
                                    Log.w("TAG", "onAdLeftApplication()");
                                }

                                public void onAdOpened() {
                                    Log.w("TAG", "onAdOpened()");
                                }

                                public void onAdClosed() {
                                    // Code to be executed when the interstitial ad is closed.
                                    Log.w("TAG", "Admob onAdClosed()");
                                    // AdMob ad closed: dismiss the dialog and open the picker for
                                    // the first language.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    MyApplication.selected_lang_position = 1;
                                    startActivity(new Intent(TranslatorActivity.this, LanguageActivity.class));
                                }
                            });

                            System.out.println(" divisible by 3 " + clickCount);
                            Log.w("TAG", "Cilck Count IF:--" + clickCount);


                        } catch (Exception e) {

                            // AdMob setup failed: skip the ad and open the picker directly.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            MyApplication.selected_lang_position = 1;
                            startActivity(new Intent(TranslatorActivity.this, LanguageActivity.class));
                            e.printStackTrace();
                        }
                    }else{

                        System.out.println("not divisible by 3 " + clickCount);
                        Log.w("TAG", "Cilck Count ELSE:--" + clickCount);

                        // No ad on this count; go straight to the picker.
                        MyApplication.selected_lang_position = 1;
                        startActivity(new Intent(TranslatorActivity.this, LanguageActivity.class));

                    }
                        // The counter advances only on the online path, whichever branch ran.
                        clickCount++;
                        System.out.println("Counter Value" + clickCount);
                        Log.w("TAG", "Cilck Count OUT:--" + clickCount);
                        settings.edit().putInt(KEY_CLICK_COUNT, clickCount).apply();

                }else {
                    // Offline: open the picker with no ad and no count.
                    MyApplication.selected_lang_position = 1;
                    startActivity(new Intent(TranslatorActivity.this, LanguageActivity.class));
                }
                }
            });

            // Second-language label: the same flow as the first label, but with
            // selected_lang_position set to 2 before LanguageActivity starts.
            rel_second_lang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(Utils.isNetworkAvailable(context)) {

                    SharedPreferences settings = getPreferences(MODE_PRIVATE);
                    int clickCount = settings.getInt(KEY_CLICK_COUNT, 1);
                        if (clickCount % 3 == 0) {

                            try {

                                // Same covering dialog as the other ad-gated buttons.
                                progressDialog = new Dialog(context, android.R.style.Theme_Translucent);
                                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                progressDialog.setContentView(R.layout.custom_progress_dialog);
                                progressDialog.setCancelable(false);

                                if (progressDialog.getWindow() != null) {
                                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                }

                                progressDialog.show();

                                // AdMob interstitial whose closing opens the picker for the second
                                // language.
                                interstitial = new InterstitialAd(context);
                                interstitial.setAdUnitId(getString(R.string.admob_intertitial_test_unit_id));
                                AdRequest adRequest = new AdRequest.Builder()
                                        .build();
                                interstitial.loadAd(adRequest);
                                interstitial.setAdListener(new AdListener() {
                                    public void onAdLoaded() {
                                        // Code to be executed when an ad finishes loading.
                                        Log.w("TAG", "Admob onAdLoaded() OUT");
                                        interstitial.show();
                                    }

                                    public void onAdFailedToLoad(int errorCode) {
                                        // Code to be executed when an ad request fails.
                                        Log.w("TAG", "Admob onAdFailedToLoad()");

                                        // Dismiss before the fallback dialog is created.
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        try {

                                            progressDialog = new Dialog(context, android.R.style.Theme_Translucent);
                                            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            progressDialog.setContentView(R.layout.custom_progress_dialog);
                                            progressDialog.setCancelable(false);

                                            if (progressDialog.getWindow() != null) {
                                                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            }

                                            progressDialog.show();

                                            // Facebook fallback for this label; dismissal or error
                                            // opens the picker.
                                            interstitialAd = new com.facebook.ads.InterstitialAd(context, getString(R.string.facebook_intertitial_test_unit_id));
                                            AdSettings.addTestDevice("524cb30b-9a75-4d07-89f9-c43898ef0f93");
                                            interstitialAd.setAdListener(new InterstitialAdListener() {
                                                @Override
                                                public void onInterstitialDisplayed(Ad ad) {
                                                    // Interstitial displayed callback
                                                    Log.w("TAG", "FaceBook onInterstitialDisplayed()");
                                                }

                                                @Override
                                                public void onInterstitialDismissed(Ad ad) {
                                                    // Interstitial dismissed callback
                                                    Log.w("TAG", "FaceBook onInterstitialDismissed()");

                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }
                                                    // Position 2 marks the second label; it is set
                                                    // before the picker starts.
                                                    MyApplication.selected_lang_position = 2;
                                                    startActivity(new Intent(TranslatorActivity.this, LanguageActivity.class));
                                                }

                                                @Override
                                                public void onError(Ad ad, AdError adError) {
                                                    // Ad error callback
                                                    Log.w("TAG", "FaceBook onError()");

                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }
                                                    MyApplication.selected_lang_position = 2;
                                                    startActivity(new Intent(TranslatorActivity.this, LanguageActivity.class));
                                                }

                                                @Override
                                                public void onAdLoaded(Ad ad) {
                                                    // Interstitial loaded callback
                                                    Log.w("IntertitialAd", "onAdLoaded");
                                                    interstitialAd.show();
                                                }

                                                @Override
                                                public void onAdClicked(Ad ad) {
                                                    // Ad clicked callback
                                                    Log.w("IntertitialAd", "onAdClicked");
                                                }

                                                @Override
                                                public void onLoggingImpression(Ad ad) {
                                                    // Ad impression logged callback
                                                    Log.w("IntertitialAd", "onLoggingImpression");
                                                }
                                            });
                                            interstitialAd.loadAd();

                                            Log.w("Intertitial", "onAdFailedToLoad:--");

                                        } catch (Exception e) {
                                            // Fallback setup failed: no ad, open the picker.
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            MyApplication.selected_lang_position = 2;
                                            startActivity(new Intent(TranslatorActivity.this, LanguageActivity.class));
                                            e.printStackTrace();
                                        }
                                    }

                                    public void onAdLeftApplication() {
                                        // Code to be executed when the user has left the app.
                                        Log.w("TAG", "onAdLeftApplication()");
                                    }

                                    public void onAdOpened() {
                                        Log.w("TAG", "onAdOpened()");
                                    }

                                    public void onAdClosed() {
                                        // Code to be executed when the interstitial ad is closed.
                                        Log.w("TAG", "Admob onAdClosed()");
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        // AdMob ad closed: dismiss the dialog and open the picker.
                                        MyApplication.selected_lang_position = 2;
                                        startActivity(new Intent(TranslatorActivity.this, LanguageActivity.class));
                                    }
                                });

                                System.out.println(" divisible by 3 " + clickCount);
                                Log.w("TAG", "Cilck Count IF:--" + clickCount);


                            } catch (Exception e) {

                                // AdMob setup failed: dismiss the dialog and open the picker
                                // directly.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                MyApplication.selected_lang_position = 2;
                                startActivity(new Intent(TranslatorActivity.this, LanguageActivity.class));
                                e.printStackTrace();
                            }
                        } else {

                            System.out.println("not divisible by 3 " + clickCount);
                            Log.w("TAG", "Cilck Count ELSE:--" + clickCount);

                            // Count not divisible by 3: open the picker now.
                            MyApplication.selected_lang_position = 2;
                            startActivity(new Intent(TranslatorActivity.this, LanguageActivity.class));

                        }

                        // The shared counter advances on the online path only.
                        clickCount++;
                        System.out.println("Counter Value" + clickCount);
                        Log.w("TAG", "Cilck Count OUT:--" + clickCount);
                        settings.edit().putInt(KEY_CLICK_COUNT, clickCount).apply();
                    }else {
                        // Offline: picker at once, counter untouched.
                        MyApplication.selected_lang_position = 2;
                        startActivity(new Intent(TranslatorActivity.this, LanguageActivity.class));
                    }
                }
            });

            // Opens HistoryActivity, with the same ad gating and shared counter as the other four
            // buttons; offline it opens directly.
            img_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(Utils.isNetworkAvailable(context)) {

                    SharedPreferences settings = getPreferences(MODE_PRIVATE);
                    int clickCount = settings.getInt(KEY_CLICK_COUNT, 1);
                    if(clickCount % 3 == 0) {

                        try {

                            // Dialog shown while the history interstitial loads.
                            progressDialog = new Dialog(context, android.R.style.Theme_Translucent);
                            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            progressDialog.setContentView(R.layout.custom_progress_dialog);
                            progressDialog.setCancelable(false);

                            if (progressDialog.getWindow() != null) {
                                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }

                            progressDialog.show();

                            // AdMob interstitial for the history click; HistoryActivity opens when
                            // it closes or fails.
                            interstitial = new InterstitialAd(context);
                            interstitial.setAdUnitId(getString(R.string.admob_intertitial_test_unit_id));
                            AdRequest adRequest = new AdRequest.Builder()
                                    .build();
                            interstitial.loadAd(adRequest);
                            interstitial.setAdListener(new AdListener() {
                                public void onAdLoaded() {
                                    // Code to be executed when an ad finishes loading.
                                    Log.w("TAG", "Admob onAdLoaded() OUT");
                                    interstitial.show();
                                }

                                public void onAdFailedToLoad(int errorCode) {
                                    // Code to be executed when an ad request fails.
                                    Log.w("TAG", "Admob onAdFailedToLoad()");

                                    // Dismiss before the fallback dialog replaces the field.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    try {

                                        progressDialog = new Dialog(context, android.R.style.Theme_Translucent);
                                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        progressDialog.setContentView(R.layout.custom_progress_dialog);
                                        progressDialog.setCancelable(false);

                                        if (progressDialog.getWindow() != null) {
                                            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        }

                                        progressDialog.show();

                                        // Facebook fallback for the history button.
                                        interstitialAd = new com.facebook.ads.InterstitialAd(context, getString(R.string.facebook_intertitial_test_unit_id));
                                        AdSettings.addTestDevice("524cb30b-9a75-4d07-89f9-c43898ef0f93");
                                        interstitialAd.setAdListener(new InterstitialAdListener() {
                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {
                                                // Interstitial displayed callback
                                                Log.w("TAG", "FaceBook onInterstitialDisplayed()");
                                            }

                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {
                                                // Interstitial dismissed callback
                                                Log.w("TAG", "FaceBook onInterstitialDismissed()");

                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                // Facebook ad dismissed: open the history screen.
                                                startActivity(new Intent(TranslatorActivity.this, HistoryActivity.class));

                                            }

                                            @Override
                                            public void onError(Ad ad, AdError adError) {
                                                // Ad error callback
                                                Log.w("TAG", "FaceBook onError()");

                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                // A Facebook error still opens the history screen.
                                                startActivity(new Intent(TranslatorActivity.this, HistoryActivity.class));
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                // Interstitial loaded callback
                                                Log.w("IntertitialAd", "onAdLoaded");
                                                interstitialAd.show();
                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {
                                                // Ad clicked callback
                                                Log.w("IntertitialAd", "onAdClicked");
                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {
                                                // Ad impression logged callback
                                                Log.w("IntertitialAd", "onLoggingImpression");
                                            }
                                        });
                                        interstitialAd.loadAd();

                                        Log.w("Intertitial", "onAdFailedToLoad:--");

                                    } catch (Exception e) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        // Fallback setup failed: open history with no ad.
                                        startActivity(new Intent(TranslatorActivity.this, HistoryActivity.class));
                                        e.printStackTrace();
                                    }

                                }

                                public void onAdLeftApplication() {
                                    // Code to be executed when the user has left the app.
                                    Log.w("TAG", "onAdLeftApplication()");
                                }

                                public void onAdOpened() {
                                    Log.w("TAG", "onAdOpened()");
                                }

                                public void onAdClosed() {
                                    // Code to be executed when the interstitial ad is closed.
                                    Log.w("TAG", "Admob onAdClosed()");
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }

                                    // AdMob ad closed: dismiss the dialog, then open history.
                                    startActivity(new Intent(TranslatorActivity.this, HistoryActivity.class));

                                }
                            });

                            System.out.println(" divisible by 3 " + clickCount);
                            Log.w("TAG", "Cilck Count IF:--" + clickCount);


                        } catch (Exception e) {

                            // AdMob setup threw: skip the ad and open history.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            startActivity(new Intent(TranslatorActivity.this, HistoryActivity.class));
                            e.printStackTrace();
                        }
                    }else {

                        System.out.println("not divisible by 3 " + clickCount);
                        Log.w("TAG", "Cilck Count ELSE:--" + clickCount);

                        // No ad on this count; open history directly.
                        startActivity(new Intent(TranslatorActivity.this, HistoryActivity.class));
                    }

                        // The shared counter advances whether or not an ad was started.
                        clickCount++;
                        System.out.println("Counter Value" + clickCount);
                        Log.w("TAG", "Cilck Count OUT:--" + clickCount);
                        settings.edit().putInt(KEY_CLICK_COUNT, clickCount).apply();
                    }else {
                        // Offline: open history without an ad or a count.
                        startActivity(new Intent(TranslatorActivity.this, HistoryActivity.class));

                    }
                }
            });

            //History List
            SharedPreferences mPrefs = getSharedPreferences("mPref", MODE_PRIVATE);
            // Gson.fromJson returns null for the empty default, so the list is extended only when
            // stored JSON parses into a list.
            Gson gson = new Gson();
            String json = mPrefs.getString("History", "");
            ArrayList<Data_Search> list_two = gson.fromJson(json, new TypeToken<ArrayList<Data_Search>>() {
            }.getType());
            if (list_two != null)
                history_list.addAll(list_two);


        // Word-list recycler with a vertical linear layout; showTranslation fills it with an
        // adapter when a dictionary part arrives.
        rcycler_OutputWords = findViewById(R.id.rcycler_OutputWords);
        scroll = findViewById(R.id.svOutput);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rcycler_OutputWords.setLayoutManager(llm);
        editText_output = findViewById(R.id.etOutput);

        progressBar = findViewById(R.id.progressBar1);
        // The spinner starts hidden; onPreExecute shows it and showResult hides it.
        progressBar.setVisibility(View.GONE);

        img_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever the output view shows, through Translator_Utils.copyToClipboard.
                Translator_Utils.copyToClipboard(context, editText_output.getText().toString());
            }
        });
        img_remove_paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button with two roles, chosen by whether the input is empty, which the
                // TextWatcher below also mirrors in its icon. With empty input it pastes the
                // clipboard text and moves the cursor to the end; otherwise it clears both fields,
                // hides the action buttons and refocuses the input.
                if (editText_input.getText().length() == 0) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    try {
                        // ClipboardManager.getText can return null; the equals call then throws
                        // inside the try, and the catch shows the same "Clipboard is Empty" toast.
                        if (!clipboard.getText().equals("")) {
                            editText_input.setText(clipboard.getText());
                            editText_input.setSelection(editText_input.length());
                        } else {
                            TastyToast.makeText(context,"Clipboard is Empty",TastyToast.LENGTH_SHORT,TastyToast.INFO);
                        }
                    } catch (Exception e) {
                        TastyToast.makeText(context,"Clipboard is Empty",TastyToast.LENGTH_SHORT,TastyToast.INFO);
                    }
                } else {
                    // Clearing hides share, copy and both speak buttons, because they act on
                    // output that is about to be removed.
                    img_share.setVisibility(View.GONE);
                    img_copy.setVisibility(View.GONE);
                    img_speak_one.setVisibility(View.GONE);
                    img_speak_two.setVisibility(View.GONE);
                    editText_input.setText("");
                    editText_output.setText("");
                    editText_input.requestFocus();
                    // input_manager is assigned later in onCreate, before any click can arrive;
                    // the null check covers the case where the service lookup returned null.
                    if(input_manager != null){
                        input_manager.showSoftInput(editText_input, 0);
                    }
                }
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares only a non-empty output, through a chooser with an empty title.
                String data_one = editText_output.getText().toString();
                if (data_one.length() > 0) {
                    Intent n = new Intent(android.content.Intent.ACTION_SEND);
                    n.setType("text/plain");
                    n.putExtra(android.content.Intent.EXTRA_TEXT, data_one);
                    startActivity(Intent.createChooser(n, ""));
                }
            }
        });
        img_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts speech input; the recognized text arrives in onActivityResult.
                Voice_Input();
            }
        });
        img_speak_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selected_lang is set before speaking, and onActivityResult later reads the same
                // field.
                selected_lang = first_lang_code;
                speak(0);
            }
        });
        img_speak_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the output; speak(1) picks the target language of the current direction.
                selected_lang = second_lang_code;
                speak(1);
            }
        });
        // Direction saved by an earlier session; showTranslation and restoreState below rely on it
        // being set here first.
        num = Pref_Translator.get(this).direction();
        input_manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // All four action buttons start hidden; showResult reveals them after a successful
        // translation.
        img_copy.setVisibility(View.GONE);
        img_share.setVisibility(View.GONE);
        img_speak_one.setVisibility(View.GONE);
        img_speak_two.setVisibility(View.GONE);
        editText_input.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Paste icon for an empty input, close icon otherwise, matching the two roles of the
            // remove button.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText_input.getText().toString().length() == 0) {

                    img_remove_paste.setImageResource(R.drawable.ic_content_paste);
                } else {
                    img_remove_paste.setImageResource(R.drawable.ic_close);
                }
            }
        });
        editText_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter translates only when enterTranslates() is true, and only on key down. The
                // key is consumed even for empty input, so no newline is inserted. Every other key
                // returns false and passes through.
                if (Pref_Translator.get(TranslatorActivity.this).enterTranslates()
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            if (editText_input.getText().toString().length() != 0) {
                                translate();
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Text shared from another app as ACTION_SEND with type text/plain is put into the input
        // and translated with the current num.
        if (Intent.ACTION_SEND.equals(action) && type != null && "text/plain".equals(type)) {
            translateSharedText(intent);
        }
        // Both text views use the size stored in Pref_Translator.
        float size_text = Pref_Translator.get(this).textSize();
        editText_input.setTextSize(size_text);
        editText_output.setTextSize(size_text);
        Bundle extras = getIntent().getExtras();
        // Launch extras: text1 goes into the input, text2 is shown as the translation, and taal is
        // parsed as the direction and stored. A caller that passes text1 must also pass taal as a
        // decimal string, or parseInt throws.
        if (extras != null && extras.containsKey("text1")) {
            editText_input.setText(extras.getString("text1"));
            String elaborate_text = extras.getString("text2");
            // Cleared because showTranslation appends to the current output.
            editText_output.setText("");
            showTranslation(elaborate_text);
            img_share.setVisibility(View.VISIBLE);
            img_copy.setVisibility(View.VISIBLE);
            num = Integer.parseInt(extras.getString("taal"));
            // Each speak button is shown only if Translator_Utils.canSpeak accepts its direction:
            // num for the first button, otherDirection(num) for the second.
            if (Translator_Utils.canSpeak(num)) {
                img_speak_one.setVisibility(View.VISIBLE);
            }
            if (Translator_Utils.canSpeak(Translator_Utils.otherDirection(num))) {
                img_speak_two.setVisibility(View.VISIBLE);
            }
            Pref_Translator.get(this).setDirection(num);
        }
        // This runs after editText_output, scroll and the recycler are bound, because showTranslation
        // uses all three.
        restoreState(savedInstanceState);
        // Runs after restoreState, so text selected in another app replaces a restored input and
        // is translated again.
        translateProcessText();

        //Voice To Text

        mRecognitionListener = new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle bundle) {

            }

            @Override
            public void onBeginningOfSpeech() {

            }

            @Override
            public void onRmsChanged(float v) {

            }

            @Override
            public void onBufferReceived(byte[] bytes) {

            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onResults(Bundle bundle) {
                // Results delivered to the in-app recognizer are only logged; the text that fills
                // the input comes from the activity result in onActivityResult.
                Log.d("SPEECH RESULTS", ">>> onResults" + bundle.getStringArrayList("results_recognition").toString());
            }

            @Override
            public void onPartialResults(Bundle bundle) {

            }

            @Override
            public void onEvent(int i, Bundle bundle) {

            }
        };
    }

    //ToolBAr Codes
    private void setUpToolbar() {
        // Sets the toolbar as the action bar and hides its title; setUpDrawer needs this field, so
        // this runs first.
        toolbar = findViewById(R.id.title_rel);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    //Drawer Codes
    private void setUpDrawer() {
        // The fragment is found in the layout by id and receives the drawer layout and the
        // toolbar; it is cast without a null check, so the layout must contain it.
        NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.nav_drwr_fragment);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationDrawerFragment.setUpDrawer(R.id.nav_drwr_fragment, drawerLayout, toolbar);

    }

    /**
     * Reports whether the active network is connected or connecting. With no active network,
     * getActiveNetworkInfo returns null, the call on it throws, and the catch turns that into
     * false.
     */
    @SuppressLint("WrongConstant")
    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Each time the screen comes to the front, including after LanguageActivity returns, it
     * reloads the history list and copies both stored codes into the fields and labels.
     */
    @Override
    public void onResume(){
        super.onResume();
        String firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
        String secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
        SharedPreferences mPrefs = getSharedPreferences("mPref", MODE_PRIVATE);
        String json = mPrefs.getString("History", "");
        // The list is replaced only when saved JSON exists, so an empty store keeps what onCreate
        // loaded or showTranslation has added since.
        if (!json.equals("")) {
            Gson gson = new Gson();
            history_list = gson.fromJson(json, new TypeToken<ArrayList<Data_Search>>() {
            }.getType());
        }
            // Example: if the stored second code is not in the array, second_lang_code ends equal
            // to the first code and the second label keeps the text it had before.
            second_lang_code = firstLanguageId;
            languages_List = getResources().getStringArray(R.array.language_name);
            language_Codes_List = getResources().getStringArray(R.array.language_code);
            for (int j = 0; j < language_Codes_List.length; j++) {
                if (language_Codes_List[j].equals(firstLanguageId)) {
                    first_lang_code = firstLanguageId;
                    txt_first_lang.setText(languages_List[j]);
                }
                if (language_Codes_List[j].equals(secondLanguageId)) {
                    second_lang_code = secondLanguageId;
                    txt_second_lang.setText(languages_List[j]);
                }
            }
    }
    /**
     * Starts recognition in two ways with one intent: an in-app SpeechRecognizer reporting to
     * mRecognitionListener, and the system recognition activity through startActivityForResult.
     * Any earlier recognizer is destroyed first, so only one stays alive. If launching the
     * activity throws, the error is logged and a toast is shown.
     */
    @SuppressLint("WrongConstant")
    public void Voice_Input() {
        // Recognition always uses the first language code. onActivityResult compares it with
        // first_lang_code to choose the direction.
        selected_lang = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext());
        mSpeechRecognizer.setRecognitionListener(mRecognitionListener);
        mRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The recognizer is asked to listen in the stored first language, using its code as the
        // language tag.
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, selected_lang);
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                this.getClass().getPackage().getName());
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now...");
        mSpeechRecognizer.startListening(mRecognizerIntent);
        try {
            // startActivityForResult throws when no activity handles ACTION_RECOGNIZE_SPEECH; the
            // catch below handles that case.
            startActivityForResult(mRecognizerIntent, REQUEST_OK);
        } catch (Exception e) {
            Log.e("Speech recognizer", e.toString());
            Toast.makeText(getApplicationContext(),
                    "Your device is not registered with TextToSpeech engine, please register through your device settings.",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores direction 1 and translates only non-empty input; onCreate reads the stored direction
     * into num on the next launch.
     */
    public void translateReverse() {
        num = 1;
        Pref_Translator.get(this).setDirection(num);
        if (editText_input.getText().toString().length() != 0) {
            translate();
        }
    }

    /**
     * Stores direction 0 and translates only non-empty input; the ad and voice paths call it after
     * refreshing the codes.
     */
    public void translateForward() {
        num = 0;
        Pref_Translator.get(this).setDirection(num);
        if (editText_input.getText().toString().length() != 0) {
            translate();
        }
    }

    /**
     * A missing EXTRA_TEXT is ignored; otherwise the text replaces the input and is translated in
     * the current direction.
     */
    public void translateSharedText(Intent intent) {
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (text != null) {
            editText_input.setText(text);

            translate();
        }
    }

    /**
     * EXTRA_PROCESS_TEXT exists from API 23, hence the version check; it carries text the user
     * selected in another app.
     */
    private void translateProcessText() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CharSequence text = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
            if (text != null) {
                editText_input.setText(text.toString());
                translate();
            }
        }
    }

    //Voice To Text
    @Override
    public void onActivityResult(int request_Code, int resultCode, Intent data) {
        // Runs for every activity result. It first refreshes the codes and labels and stops the
        // in-app recognizer; only for REQUEST_OK with RESULT_OK does it take the first recognition
        // hypothesis.
        super.onActivityResult(request_Code, resultCode, data);
        String firstLanguageId = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
        String secondLanguageId = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");
        second_lang_code = firstLanguageId;
        languages_List = getResources().getStringArray(R.array.language_name);
        language_Codes_List = getResources().getStringArray(R.array.language_code);
        for (int j = 0; j < language_Codes_List.length; j++) {
            if (language_Codes_List[j].equals(firstLanguageId)) {
                first_lang_code = firstLanguageId;
                txt_first_lang.setText(languages_List[j]);
            }
            if (language_Codes_List[j].equals(secondLanguageId)) {
                second_lang_code = secondLanguageId;
                txt_second_lang.setText(languages_List[j]);
            }
        }
        // A screen recreated while the speech screen was open has no recognizer of its own.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stopListening();
            mSpeechRecognizer.cancel();
        }
        if (request_Code == REQUEST_OK && resultCode == RESULT_OK) {
            voiceResults = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The best match is appended to any existing input with no separator, so input ab plus
            // spoken cd gives abcd; the cursor then moves to the end.
            String voice_text = voiceResults.get(0);
            if (editText_input.getText().toString().length() > 0) {
                editText_input.setText(editText_input.getText().toString() + voice_text);
            } else {
                editText_input.setText(voice_text);
            }
            editText_input.setSelection(editText_input.length());
            // Voice_Input set selected_lang to the stored first code. It matches first_lang_code
            // when that code was found in the array above, which gives a forward translation;
            // otherwise the reverse direction is used.
            if(selected_lang.equals(first_lang_code)){
                translateForward();
            }else{
                translateReverse();
            }

        }
    }

    /**
     * Cancels any running task with interruption, then starts a fresh one; AsyncTask.execute must
     * be called from the UI thread.
     */
    public void translate() {
        if (this.translatorTask != null) {
            this.translatorTask.cancel(true);
        }
        translatorTask = new TranslatorExecution(this);
        translatorTask.execute();
    }

    //Async Task
    public class TranslatorExecution extends AsyncTask<Void, String, Boolean> {
        /**
         * inputText, sourceLang and targetLang are captured in onPreExecute on the UI thread, so
         * doInBackground works with fixed values even if the screen's fields change while it runs.
         */
        private String inputText;
        private String sourceLang;
        private String targetLang;
        /**
         * onPreExecute, showResult and showProgress do their UI work only while get() still
         * returns the activity.
         */
        private WeakReference<TranslatorActivity> weak_ref;

        TranslatorExecution(TranslatorActivity activity) {
            this.weak_ref = new WeakReference(activity);
        }

        /**
         * Splits the input with Language.splitIntoChunks, passing 300, and translates each chunk
         * in order with Language_Json. Each non-empty result is published to the UI unless the
         * task was cancelled, in which case the loop stops. Example: three chunks that return a,
         * empty and c publish a and c and return true; if every chunk returns empty, the result is
         * false.
         */
        public Boolean translatePieces(Void[]... params) {
            ArrayList<String> split_val = Language.splitIntoChunks(this.inputText, 300);
            boolean translationSuccess = false;
            for (String val : split_val) {
                String translation = Language_Json.translate(val, this.sourceLang, this.targetLang);
                if (translation.length() > 0) {
                    if (isCancelled()) {
                        translationSuccess = false;
                        break;
                    }
                    publishProgress(new String[]{translation});
                    translationSuccess = true;
                }
            }
            // Cancellation is checked again after the loop, so a cancel that arrives during the
            // last request still yields false.
            if (isCancelled() || !translationSuccess) {
                return Boolean.valueOf(false);
            }
            return Boolean.valueOf(true);
        }

        /**
         * Runs on the UI thread once for each published chunk.
         */
        @Override
        public void onProgressUpdate(String... data) {
            showProgress(data);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground. It snapshots the input, hides the
            // keyboard, shows the spinner, hides the action buttons and word list, and clears the
            // output and its tag, so the chunks that follow append to an empty field.
            TranslatorActivity activity = this.weak_ref.get();
            if (activity != null) {
                this.inputText = editText_input.getText().toString();
                Translator_Utils.hideKeyboard(activity, editText_input);
                progressBar.setVisibility(View.VISIBLE);
                img_share.setVisibility(View.GONE);
                img_copy.setVisibility(View.GONE);
                img_speak_one.setVisibility(View.GONE);
                img_speak_two.setVisibility(View.GONE);
                editText_output.setText("");
                editText_output.setTag(null);
                rcycler_OutputWords.setVisibility(View.GONE);
                // cnt starts at 2 and is reset to 0 when it reaches 10, so after this step it is
                // always between 0 and 9.
                TranslatorActivity.this.cnt++;
                if (TranslatorActivity.this.cnt >= 10) {
                    TranslatorActivity.this.cnt = 0;
                }
                // num 1 reverses the direction, translating second_lang_code into first_lang_code.
                // Any other value translates from first_lang_code into second_lang_code.
                if (TranslatorActivity.this.num == 1) {
                    this.targetLang = TranslatorActivity.this.first_lang_code;
                    this.sourceLang = TranslatorActivity.this.second_lang_code;
                    return;
                }
                this.targetLang = TranslatorActivity.this.second_lang_code;
                this.sourceLang = TranslatorActivity.this.first_lang_code;
            }
        }

        /**
         * Runs on a worker thread and passes its varargs to translatePieces, wrapped in a
         * one-element array.
         */
        @Override
        public Boolean doInBackground(Void... voidArr) {
            return translatePieces(new Void[][]{voidArr});
        }

        /**
         * AsyncTask skips onPostExecute for a cancelled task, so a replaced translation never
         * reveals the buttons.
         */
        @Override
        public void onPostExecute(Boolean success) {
            showResult(success);
        }

        /**
         * Hides the spinner in every case. Only on success does it reveal share and copy, plus
         * each speak button whose direction canSpeak accepts. Exceptions are printed, not
         * rethrown.
         */
        @SuppressLint("WrongConstant")
        public void showResult(Boolean success) {
            TranslatorActivity activity = this.weak_ref.get();
            if (activity != null) {
                activity.progressBar.setVisibility(View.GONE);
                try {

                    if (success) {
                        activity.img_share.setVisibility(View.VISIBLE);
                        activity.img_copy.setVisibility(View.VISIBLE);
                        if (Translator_Utils.canSpeak(activity.num)) {
                            activity.img_speak_one.setVisibility(View.VISIBLE);
                        }
                        if (Translator_Utils.canSpeak(Translator_Utils.otherDirection(activity.num))) {
                            activity.img_speak_two.setVisibility(View.VISIBLE);
                        }
                        afterTranslation();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        public void showProgress(String... data) {
            TranslatorActivity activity = this.weak_ref.get();
            if (activity != null) {
                // Each progress value goes to showTranslation, which appends it to the output.
                activity.showTranslation(data[0]);
            }
        }

    }

    public void afterTranslation() {
        editText_input.getText().toString();
        if (editText_output.getTag() != null) {
            editText_output.getTag().toString();
        } else {
            editText_output.getText().toString();
        }
    }

    /**
     * Appends one translated piece to the output and records history. A piece containing the
     * dictionary marker also fills the word list: the text before the marker becomes the first row
     * and each following line another row, all tagged with the target language. null or empty
     * input does nothing.
     */
    @SuppressLint("WrongConstant")
    public void showTranslation(String input_data) {
        String lang;
        // lang is the target language of the current direction (num 1 targets first_lang_code). It
        // is passed to every list row.
        if (this.num == 1) {
            lang = this.first_lang_code;
        } else {
            lang = this.second_lang_code;
        }
        if (input_data != null && input_data.length() > 0) {
            // Example: word\n\n###dictx\ny splits into word and x\ny, which gives rows word, x and
            // y; the appended text becomes word, a blank line, then x and y. With more than one
            // marker, only the part after the first one fills the list.
            String[] translatedParts = input_data.split("\n\n###dict");
            String translation = translatedParts[0];
            String dic_data = "";
            if (translatedParts.length > 1) {
                dic_data = translatedParts[1];
                rcycler_OutputWords.setVisibility(View.VISIBLE);
                scroll.setVisibility(View.GONE);
                ArrayList<Data_List> list = new ArrayList<>();
                list.add(new Data_List(translation, lang));
                String[] split_dic_data = dic_data.split("\n");
                for (String val : split_dic_data) {
                    list.add(new Data_List(val, lang));
                }
                // The adapter is told whether the target side can be spoken; the old adapter is
                // removed before the new one is set.
                MyBaseAdapter adapter = new MyBaseAdapter(list, Translator_Utils.canSpeak(Translator_Utils.otherDirection(this.num)), this);
                rcycler_OutputWords.setAdapter(null);
                rcycler_OutputWords.setAdapter(adapter);
                // The raw text, marker included, is kept in the tag so onSaveInstanceState can
                // save it and showTranslation can rebuild the word list after a restore.
                editText_output.setTag(input_data);
            } else {
                scroll.setVisibility(View.VISIBLE);
            }
            // outputText is never empty here, because input_data is non-empty and the marker is
            // replaced by two characters, so charAt(0) below is in range.
            String outputText = editText_output.getText() + input_data.replace("\n\n###dict", "\n\n");
            // Capitalize the output when the input starts with an upper-case letter
            if (editText_input.getText().length() > 0) {
                // The test compares the input's first character with its upper-case form, so
                // digits and punctuation pass too. Hello or 7 days capitalizes the first character
                // of the whole output; hello leaves it as it is.
                if (editText_input.getText().toString().substring(0, 1).toUpperCase(Locale.getDefault()).equals(editText_input.getText().toString().substring(0, 1))) {
                    outputText = Character.toString(outputText.charAt(0)).toUpperCase(Locale.getDefault()) + String.valueOf(outputText).substring(1);
                }
                editText_output.setText(outputText);
            } else {
                editText_output.setText(outputText);
            }
            //History
            Data_Search data = new Data_Search();
            // Each call adds one entry holding the input and the output so far, then rewrites the
            // whole list as JSON. A translation published in three pieces therefore adds three
            // entries, each with a longer output.
            data.setSearchText(editText_input.getText().toString());
            data.setResultText(editText_output.getText().toString());
            history_list.add(data);
            SharedPreferences mPrefs = getSharedPreferences("mPref", MODE_PRIVATE);
            Gson gson = new Gson();
            String json1 = gson.toJson(history_list);
            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putString("History", json1);
            prefsEditor.apply();
        }
    }

    /**
     * Saves the input, the output in the form restoreState can replay, and the four button
     * visibilities as the raw View visibility constants.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence("etInput", editText_input.getText());
        // When a dictionary was shown, the tag holds the raw text with its marker, so restoring
        // through showTranslation rebuilds the word list. Otherwise the plain output is saved.
        outState.putString("etOutput", editText_output.getTag() != null ? editText_output.getTag().toString() : editText_output.getText().toString());
        outState.putInt("btnCopy", img_copy.getVisibility());
        outState.putInt("btnShare", img_share.getVisibility());
        outState.putInt("btnSpeak1", img_speak_one.getVisibility());
        outState.putInt("btnSpeak2", img_speak_two.getVisibility());
    }

    /**
     * Acts only when the bundle holds etInput, so a fresh launch with a null bundle is skipped.
     * The saved output is replayed through showTranslation, which uses num for the row language
     * and adds one history entry; an empty saved output restores only the input. The button
     * visibilities are then set exactly as they were saved.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("etInput")) {
            editText_input.setText(savedInstanceState.getCharSequence("etInput"));
            String elaborate_text = savedInstanceState.getString("etOutput");
            // Cleared because showTranslation appends instead of replacing.
            editText_output.setText("");
            showTranslation(elaborate_text);
            img_copy.setVisibility(savedInstanceState.getInt("btnCopy"));
            img_share.setVisibility(savedInstanceState.getInt("btnShare"));
            img_speak_one.setVisibility(savedInstanceState.getInt("btnSpeak1"));
            img_speak_two.setVisibility(savedInstanceState.getInt("btnSpeak2"));
        }
    }

    /**
     * Looks up a string resource by name in this package. getIdentifier returns 0 when no such
     * name exists, and getString then throws Resources.NotFoundException.
     */
    private String stringByName(String data) {
        return getString(getResources().getIdentifier(data, "string", getPackageName()));
    }

    /**
     * speech_num 0 speaks the whole input in the source language of the current direction; any
     * other value speaks the output in the target language. Both hand the work to a SpeakThread
     * and return at once.
     */
    public void speak(int speech_num) {
        String langCode;
        String text;
        if (speech_num == 0) {
            try {
                text = this.editText_input.getText().toString();
                if (this.num == 1) {
                    langCode = this.second_lang_code;
                } else {
                    langCode = this.first_lang_code;
                }
                // Speech runs on its own thread, so the Language_Json and Speaker calls stay
                // off the UI thread.
                new SpeakThread(this, langCode, text).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            text = this.editText_output.getText().toString();
            if (this.num == 1) {
                langCode = this.first_lang_code;
            } else {
                langCode = this.second_lang_code;
            }
            // Speak at most the first ten lines of the output
            String[] split_values = text.split("\n");
            int index = split_values.length;
            if (index > 10) {
                index = 10;
            }
            int j = 0;
            text = "";
            while (j < index) {
                text = text + "\n" + split_values[j];
                j++;
            }
            new SpeakThread(this, langCode, text).start();
        }
    }

    /**
     * A thread that passes a language code and a text to
     * Language_Json.forSpeech and hands the result to Speaker.
     */
    class SpeakThread extends Thread {
        /**
         * Fixed at construction, so the thread uses the values speak passed even if the screen's
         * fields change later.
         */
        final String langCode;
        final String text;


        final TranslatorActivity trans_activity;


        SpeakThread(TranslatorActivity trans_activity, String langCode, String text) {
            this.trans_activity = trans_activity;
            this.langCode = langCode;
            this.text = text;
        }

        public void run() {
            Speaker.get(this.trans_activity).speak(Language_Json.forSpeech(this.langCode,this.text));
        }
    }

    /**
     * An open drawer is closed first and the press ends there. Otherwise the first press arms
     * doubleBackToExitPressedOnce and shows a toast, and a second press within 2000 ms performs
     * the normal back action. Presses at 0 s and 1.5 s leave the screen; presses at 0 s and 2.5 s
     * only show the toast twice.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        } else if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The Handler is created on the UI thread, so the flag reset runs there after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Releases the in-app recognizer and dismisses a dialog that is still showing, so neither
     * outlives the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w("TAG", "onDestroy()");
        canLoadInterstitial = false;
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dismisses the ad dialog whenever the screen is paused, for example when another activity
     * opens over it; this is why the ad callbacks check isShowing before dismissing.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.w("TAG", "onPause() HomeFragment");
        canLoadInterstitial = false;
       if(progressDialog != null && progressDialog.isShowing()){
           progressDialog.dismiss();
       }
    }

    /**
     * Same dialog cleanup as onPause, for when the screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.w("TAG", "onStop()");
        canLoadInterstitial = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
