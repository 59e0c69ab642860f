/*
 * Supplies the contents of a navigation drawer and wires a drawer toggle onto a host toolbar.
 * onCreateView inflates the drawer layout and fills its RecyclerView with
 * NavigationDrawerItem.getData() through NavigationDrawer_Adp. The host must call setUpDrawer
 * separately, after the view exists, to link the DrawerLayout and Toolbar through an
 * ActionBarDrawerToggle. The pause, stop and destroy callbacks share state with the adapter
 * through its static fields: each clears canLoadInterstitial and dismisses the adapter's
 * progressDialog if it is showing.
 */
package dk.raltevo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dk.raltevo.adapter.NavigationDrawer_Adp;

public class NavigationDrawerFragment extends Fragment {

    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        setUpRecyclerView(layout);
        return layout;
    }

    private void setUpRecyclerView(View layout) {
        RecyclerView recyclerView = layout.findViewById(R.id.drawerList);
        // The hosting activity is the adapter's context, so this runs only while the fragment is
        // attached, as it is inside onCreateView.
        recyclerView.setAdapter(new NavigationDrawer_Adp(getActivity(), NavigationDrawerItem.getData()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void setUpDrawer(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        mDrawerLayout = drawerLayout;
        // Each override only calls super, so the toggle keeps its default icon and state handling.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        // Registering the toggle as the drawer's listener lets it follow every open, close and
        // slide.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Posting defers syncState to the UI message queue, so it runs after the current setup and
        // the toggle icon matches the drawer's open or closed state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    //*************************** Life Cycles *******************************************************
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w("TAG", "onDestroy()");

        // The same reset is repeated in onPause and onStop, so the flag is cleared at the earliest
        // of the three callbacks.
        NavigationDrawer_Adp.canLoadInterstitial = false;
        // The null check covers the case where the adapter never created a dialog; isShowing skips
        // a dismiss that has nothing to do.
        if (NavigationDrawer_Adp.progressDialog != null && NavigationDrawer_Adp.progressDialog.isShowing()) {
            NavigationDrawer_Adp.progressDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.w("TAG", "onPause() HomeFragment");
        NavigationDrawer_Adp.canLoadInterstitial = false;
        if (NavigationDrawer_Adp.progressDialog != null && NavigationDrawer_Adp.progressDialog.isShowing()) {
            NavigationDrawer_Adp.progressDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.w("TAG", "onStop()");
        NavigationDrawer_Adp.canLoadInterstitial = false;
        if (NavigationDrawer_Adp.progressDialog != null && NavigationDrawer_Adp.progressDialog.isShowing()) {
            NavigationDrawer_Adp.progressDialog.dismiss();
        }
    }

}
