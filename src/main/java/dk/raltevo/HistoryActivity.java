/*
 * Shows the saved translation history, newest first, under a banner ad, and lets the user reopen
 * or delete entries or clear them all. The history is stored in the private preferences file
 * "mPref" under the key "History" as a Gson JSON list of Data_Search. onCreate parses that list
 * into storedHistory and fills historyItems with copies in reverse order. Each delete path removes
 * the entry from both static lists, writes storedHistory back as JSON, rebuilds the adapter and
 * shows or hides the empty-list text. Tapping a row puts its two texts into TranslatorActivity's
 * static input and output fields and closes the screen.
 */
package dk.raltevo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import dk.raltevo.adapter.History_Adp;
import dk.raltevo.model.Data_Search;
import dk.raltevo.model.RecyclerItemClickListener;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {
    public static final int ITEMS_PER_ADS = 4;
    /**
     * Holds the entries in stored order. Because it is static it outlives this activity, but
     * onCreate reassigns it from the preference on every launch, so it reflects the saved JSON
     * from that point on.
     */
    public static ArrayList<Data_Search> storedHistory;
    /**
     * Display list in reverse stored order. It is static and created only once per process, so
     * onCreate clears it before refilling it; without that, each visit would append another copy
     * of the history. It is typed as Object, so code that reads it casts each element to
     * Data_Search.
     */
    public static ArrayList<Object> historyItems = new ArrayList<>();
    Toolbar mTopToolbar;
    History_Adp mRecyclerViewAdapter;
    RecyclerView mRecyclerview;
    TextView txt_empty;
    RelativeLayout adContainer;
    AdRequest.Builder adRequestBuilder;
    int size;
    private com.facebook.ads.AdView adView1;
    public AdView adView;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // Initializes the mobile ads SDK with the app id string before the banner below is built
        // and loaded.
        MobileAds.initialize(this, getString(R.string.admob_app_id));

        adContainer = findViewById(R.id.childLayout);
        Log.w("TAG", "IntializeId" + getString(R.string.admob_banner_test_unit_id));
        // Ad setup is wrapped so that any exception is only printed and onCreate still goes on to
        // build the toolbar and the list.
        try {
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.admob_banner_test_unit_id));

            adRequestBuilder = new AdRequest.Builder();
            // Marks requests from the device whose id is in ads_testDevice_id as test traffic.
            adRequestBuilder.addTestDevice(getString(R.string.ads_testDevice_id));

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.w("TAG", "onAdLoaded()");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.w("TAG", "onAdFailedToLoad()");

                    // When the AdMob banner fails, a com.facebook.ads banner of height 50 is built
                    // with the application context, added to the same childLayout container and
                    // loaded. The failed AdMob view is not removed from the container.
                    adView1 = new com.facebook.ads.AdView(HistoryActivity.this.getApplicationContext(), getString(R.string.facebook_banner_test_unit_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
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

            // Adds the AdMob view to childLayout. Loading has already started above, and its
            // outcome arrives through the listener.
            adContainer.addView(adView);

        } catch (Exception e) {
            e.printStackTrace();
        }

        mTopToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mTopToolbar);
        // Hides the action bar title. This relies on setSupportActionBar having run just before.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mRecyclerview = findViewById(R.id.rv_historylist);
        txt_empty = findViewById(R.id.txt_empty);
        mRecyclerview.hasFixedSize();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        SharedPreferences settings_textField = getSharedPreferences("mPref", MODE_PRIVATE);
        // Returns the stored JSON, or the empty default when the key was never written.
        String json_textfield = settings_textField.getString("History", "");
        ImageView iv_back = findViewById(R.id.img_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The anonymous TypeToken subclass keeps the generic type ArrayList<Data_Search>, so Gson
        // builds Data_Search elements rather than generic maps.
        storedHistory = new Gson().fromJson(json_textfield, new TypeToken<ArrayList<Data_Search>>() {
        }.getType());
        if (storedHistory != null) {
            // data is not null

            historyItems.clear();
            // Walks from the last stored index down to 0, so the last stored entry becomes row 0:
            // stored [A, B, C] gives rows [C, B, A]. Each row is a new Data_Search copy, not the
            // stored object.
            for (size = storedHistory.size() - 1; size >= 0; size--) {
                addHistoryItem(storedHistory.get(size).getSearchText(), storedHistory.get(size).getResultText());
            }

        }
        // The adapter is built even when the list is empty; the check below then shows txt_empty
        // instead.
        mRecyclerViewAdapter = new History_Adp(HistoryActivity.this, historyItems);
        mRecyclerview.setAdapter(mRecyclerViewAdapter);
        if (mRecyclerViewAdapter.getItemCount() > 0) {
            txt_empty.setVisibility(View.GONE);
        } else {
            txt_empty.setVisibility(View.VISIBLE);
        }
        mRecyclerview.addOnItemTouchListener(
                new RecyclerItemClickListener(HistoryActivity.this, mRecyclerview, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        Log.w("TAG", "TouchClickActivity");
                        // The cast holds because in this class historyItems only receives
                        // Data_Search objects, all added by addHistoryItem.
                        Data_Search test = (Data_Search) historyItems.get(position);


                        // Writes into static views of TranslatorActivity, so that activity must
                        // have assigned editText_input and editText_output before this screen is
                        // used.
                        TranslatorActivity.editText_input.setText(test.getSearchText());
                        TranslatorActivity.editText_output.setText(test.getResultText());

                        // Closes this screen so the user returns to the previous one with the
                        // texts filled in.
                        finish();

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                        // The list shows the stored entries newest first, so row position stands
                        // at the mirrored index of the stored list.
                        storedHistory.remove(storedHistory.size() - 1 - position);
                        // For example, with three stored entries a long press on row 0 removes
                        // stored index 2. Removing the row at the same position here keeps
                        // historyItems the exact reverse of storedHistory.
                        historyItems.remove(position);
                        // Serializes the whole remaining list and overwrites the History key.
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background.
                        String json_textfield = new Gson().toJson(storedHistory);

                        SharedPreferences settings_textField = getSharedPreferences("mPref", MODE_PRIVATE);
                        SharedPreferences.Editor editor_textField = settings_textField.edit();
                        editor_textField.putString("History", json_textfield);
                        editor_textField.apply();

                        // A new adapter is set instead of notifying the old one, so the list
                        // redraws from historyItems as it now stands.
                        mRecyclerViewAdapter = new History_Adp(HistoryActivity.this, historyItems);
                        mRecyclerview.setAdapter(mRecyclerViewAdapter);

                        // Shows txt_empty once the last row has been deleted.
                        if (mRecyclerViewAdapter.getItemCount() > 0) {

                            txt_empty.setVisibility(View.GONE);

                        } else {
                            txt_empty.setVisibility(View.VISIBLE);

                        }
                    }
                })
        );
    }

    private void DeleteDialog(final int i) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog message
        alertDialogBuilder.setMessage("Are you sure you want do delete this text?");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(DialogInterface dialog, int id) {

                Log.w("TAG", "i:=" + id);
                storedHistory.remove(id);
                historyItems.remove(id);
                String json_textfield = new Gson().toJson(storedHistory);

                SharedPreferences settings_textField = getSharedPreferences("mPref", MODE_PRIVATE);
                SharedPreferences.Editor editor_textField = settings_textField.edit();
                editor_textField.putString("History", json_textfield);
                editor_textField.apply();

                mRecyclerViewAdapter = new History_Adp(HistoryActivity.this, historyItems);
                mRecyclerview.setAdapter(mRecyclerViewAdapter);

                if (mRecyclerViewAdapter.getItemCount() > 0) {

                    txt_empty.setVisibility(View.GONE);

                } else {
                    txt_empty.setVisibility(View.VISIBLE);

                }
                dialog.cancel();
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Appends a new Data_Search built from one stored entry to the display list.
     */
    private void addHistoryItem(String searchText, String resultText) {

        Data_Search test = new Data_Search();
        test.setSearchText(searchText);
        test.setResultText(resultText);

        historyItems.add(test);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the clear-history action from menu_clear_history to the toolbar.
        getMenuInflater().inflate(R.menu.menu_clear_history, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the clear-history action is handled here; any other item falls through to the
        // default handling.
        if(id == R.id.action_clear_history){
            clearAllHistory();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("WrongConstant")
    private void clearAllHistory() {

        // storedHistory is null when nothing was stored. In that case only the toast below
        // runs.
        if (storedHistory!= null && historyItems != null) {
            // Both lists are emptied in place and the empty storedHistory is still written back.
            // The key then holds an empty JSON array, and the next onCreate loads zero entries.
            storedHistory.clear();
            historyItems.clear();
            String json_textfield = new Gson().toJson(storedHistory);

            SharedPreferences settings_textField = getSharedPreferences("mPref", MODE_PRIVATE);
            SharedPreferences.Editor editor_textField = settings_textField.edit();
            editor_textField.putString("History", json_textfield);
            editor_textField.apply();
            mRecyclerViewAdapter = new History_Adp(this, historyItems);
            mRecyclerview.setAdapter(mRecyclerViewAdapter);

            if (mRecyclerViewAdapter.getItemCount() > 0) {

                txt_empty.setVisibility(View.GONE);

            } else {
                txt_empty.setVisibility(View.VISIBLE);

            }
        }
        // The toast appears after a clear as well as when there was nothing to clear.
        TastyToast.makeText(HistoryActivity.this, "Empty !!!", TastyToast.LENGTH_LONG, 6);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
