/*
 * Binds NavigationDrawerItem rows, each a title and an icon, into the drawer's RecyclerView and
 * handles taps on them. Every tap closes the drawer held in TranslatorActivity's static
 * drawerLayout, which must already be set. Only the second row starts HistoryActivity, and the row
 * order comes from NavigationDrawerItem.getData.
 */
package dk.raltevo.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import dk.raltevo.HistoryActivity;
import dk.raltevo.NavigationDrawerItem;
import dk.raltevo.R;
import dk.raltevo.TranslatorActivity;

import java.util.List;

/**
 * The drawer's rows. A tap closes the drawer; the history row then opens HistoryActivity.
 */
public class NavigationDrawer_Adp extends RecyclerView.Adapter<NavigationDrawer_Adp.MyViewHolder> {

    public static boolean canLoadInterstitial;
    public static Dialog progressDialog;
    /**
     * Used both to inflate rows and to start HistoryActivity.
     */
    private final Context context;
    /**
     * Kept by reference, not copied; positions in this list decide what a tap does.
     */
    private final List<NavigationDrawerItem> mDataList;

    public NavigationDrawer_Adp(Context context, List<NavigationDrawerItem> data) {
        this.context = context;
        this.mDataList = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached, because RecyclerView attaches
        // rows itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.drawer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        NavigationDrawerItem current = mDataList.get(position);
        holder.title.setText(current.getTitle());
        holder.icon.setImageResource(current.getImageId());
        // A new listener is set on each bind and captures that bind's position, so a recycled row
        // acts for the position it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TranslatorActivity.drawerLayout.closeDrawer(GravityCompat.START);
                // Position 1 is the history row; the translator row only closes the drawer.
                if (position == 1) {
                    context.startActivity(new Intent(context, HistoryActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.drawer_title);
            icon = itemView.findViewById(R.id.drawer_icon);
        }
    }
}
