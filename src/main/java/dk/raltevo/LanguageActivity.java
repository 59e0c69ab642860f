/*
 * Lists languages from the language_name and language_code string arrays and saves the code of the
 * tapped one through FastSave, for the slot given by MyApplication.selected_lang_position. Slot 1
 * writes FIRST_LANGUAGE_CODE, slot 2 writes SECOND_LANGUAGE_CODE, and the screen then closes.
 * onCreate first sets up an AdMob banner with a com.facebook.ads fallback, the same as the history
 * screen. It then builds languageItems in array order and drops the language currently saved for
 * the other slot. Text typed into the search view is passed to the adapter's filter.
 */
package dk.raltevo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import dk.raltevo.adapter.Language_Adp;
import dk.raltevo.model.Data_Language;
import dk.raltevo.model.RecyclerItemClickListener;

import java.util.ArrayList;

public class LanguageActivity extends AppCompatActivity {

    Language_Adp mRecyclerViewAdapter;
    RecyclerView mRecyclerview;
    /**
     * Holds one entry per index of the two arrays until onCreate removes the other slot's
     * language.
     */
    ArrayList<Data_Language> languageItems = new ArrayList<Data_Language>();
    private SearchView editText_search;
    String[] languages_List;
    /**
     * Runs parallel to languages_List: index i of both arrays describes the same language. The
     * fill loop reads a code at every name index, so this array must be at least as long as
     * languages_List.
     */
    String[] language_Codes_List;
    RelativeLayout adContainer;
    AdRequest.Builder adRequestBuilder;
    private RelativeLayout nativeBannerAdContainer;
    private LinearLayout mNativeBannerAdContainer;
    private com.facebook.ads.AdView adView1;
    public AdView adView;

    @SuppressLint("WrongConstant")
    private boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languages);

        // Same banner setup as in HistoryActivity: AdMob first, and the listener below adds a
        // com.facebook.ads banner to childLayout if the AdMob load fails.
        MobileAds.initialize(this, getString(R.string.admob_app_id));

        adContainer = findViewById(R.id.childLayout);
        Log.w("TAG", "IntializeId" + getString(R.string.admob_banner_test_unit_id));
        try {
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.admob_banner_test_unit_id));

            adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice(getString(R.string.ads_testDevice_id));

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.w("TAG", "onAdLoaded()");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.w("TAG", "onAdFailedToLoad()");

                    // The failed AdMob view stays in childLayout alongside this fallback banner.
                    adView1 = new com.facebook.ads.AdView(LanguageActivity.this.getApplicationContext(), getString(R.string.facebook_banner_test_unit_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    // Find the Ad Container

                    adContainer = findViewById(R.id.childLayout);
                    // Add the ad view to your activity layout
                    adContainer.addView(adView1);
                    // Request an ad
                    Log.w("TAG", "loadAd()");
                    adView1.loadAd();

                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when the ad is displayed.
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
                    // Code to be executed when when the user is about to return
                    // to the app after tapping on an ad.
                    Log.w("TAG", "onAdClosed()");
                }
            });
            Log.w("TAG", "addView()");

            // Start loading the ad in the background.
            adView.loadAd(adRequestBuilder.build());

            adContainer.addView(adView);

        } catch (Exception e) {
            e.printStackTrace();
        }

        mRecyclerview = findViewById(R.id.rv_lang);
        editText_search = findViewById(R.id.editText_search);
        mRecyclerview.hasFixedSize();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        ImageView iv_back = findViewById(R.id.img_back);
        isOnline();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        languages_List = getResources().getStringArray(R.array.language_name);
        language_Codes_List = getResources().getStringArray(R.array.language_code);
        // These are the saved codes for both slots, defaulting to en and hi when nothing has been
        // saved.
        String lang_code1 = FastSave.getInstance().getString(MyApplication.FIRST_LANGUAGE_CODE, "en");
        String lang_code2 = FastSave.getInstance().getString(MyApplication.SECOND_LANGUAGE_CODE, "hi");

        if (languages_List != null){
            languageItems.clear();
            for (int i = 0; i < languages_List.length; i++) {
                addLanguage(languages_List[i], language_Codes_List[i]);
            }
        }
        // When choosing slot 1, the entry whose code equals slot 2's saved code is removed, and
        // the other way round for slot 2. For any other position nothing is removed. For example,
        // picking slot 1 while slot 2 is saved as hi removes languageItems at the index where
        // language_code holds hi.
        for (int i = 0; i < languages_List.length; i++) {

            if (MyApplication.selected_lang_position == 1 && lang_code2.equals(language_Codes_List[i])) {
                languageItems.remove(i);
            } else if (MyApplication.selected_lang_position == 2 && lang_code1.equals(language_Codes_List[i])) {
                languageItems.remove(i);
            }
            // The adapter is rebuilt on every pass. The one set on the list below is the last,
            // holding languageItems after all removals.
            mRecyclerViewAdapter = new Language_Adp(LanguageActivity.this, languageItems);
        }
        mRecyclerview.setAdapter(mRecyclerViewAdapter);
        editText_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Both branches pass the query to the adapter's filter. Returning false leaves the
                // SearchView's own handling in place.
                if (mRecyclerViewAdapter.getItemCount() > 0) {

                    mRecyclerViewAdapter.filter(s.toString());

                } else {
                    mRecyclerViewAdapter.filter(s.toString());

                }
                return false;
            }
        });
        mRecyclerview.addOnItemTouchListener(
                new RecyclerItemClickListener(LanguageActivity.this, mRecyclerview, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        Data_Language test = languageItems.get(position);

                        // Slot 1 and slot 2 write different FastSave keys. With any other position
                        // nothing is saved and the screen just closes.
                        if (MyApplication.selected_lang_position == 1) {
                            FastSave.getInstance().saveString(MyApplication.FIRST_LANGUAGE_CODE, test.getmLangCode());
                        }
                        if (MyApplication.selected_lang_position == 2) {
                            FastSave.getInstance().saveString(MyApplication.SECOND_LANGUAGE_CODE, test.getmLangCode());
                        }
                        finish();
                    }

                    // Long presses do nothing on this screen.
                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                })
        );
    }


    /**
     * Appends one name/code pair.
     */
    private void addLanguage(String name, String code) {
        Data_Language test = new Data_Language();
        test.set_mLanguage(name);
        test.set_mLanguage_Code(code);
        languageItems.add(test);
    }

    @Override
    public void onBackPressed() {
        // finish runs before the default back handling.
        finish();
        super.onBackPressed();
    }
}
