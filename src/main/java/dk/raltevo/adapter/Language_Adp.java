/*
 * Binds language names into a RecyclerView and narrows them by a text query. The constructor
 * snapshots the full list into allLanguages, and filter rebuilds the shown list from that snapshot
 * each time, so successive queries never compound.
 */
package dk.raltevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dk.raltevo.R;
import dk.raltevo.model.Data_Language;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows language names. The list passed in is kept as the same reference, so filter narrows the
 * caller's list too.
 */
public class Language_Adp extends RecyclerView.Adapter<Language_Adp.ItemViewHolder> {

    Context context;
    List<Data_Language> mLanguages;
    /**
     * The copy is taken at construction, so entries added to the caller's list later are never
     * seen by filter, which restores only these.
     */
    private final List<Data_Language> allLanguages;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txt_language;

        public ItemViewHolder(View v) {
            super(v);
            txt_language = v.findViewById(R.id.txt_language);
        }
    }

    public Language_Adp(Context context, List<Data_Language> languages) {
        this.context = context;
        this.mLanguages = languages;
        this.allLanguages = new ArrayList<>(languages);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.txt_language.setText(mLanguages.get(position).getmLang());
    }

    @Override
    public int getItemCount() {
        return mLanguages.size();
    }

    /**
     * Keeps the names that contain the query, ignoring case; an empty query brings all back.
     */
    public void filter(String query) {
        // Both the query and each name are lowercased with the device locale. An empty query is
        // contained in every name, so all names return. Example: FRE becomes fre and keeps only
        // French.
        String lower = query.toLowerCase(Locale.getDefault());
        mLanguages.clear();
        for (Data_Language language : allLanguages) {
            if (language.getmLang().toLowerCase(Locale.getDefault()).contains(lower)) {
                mLanguages.add(language);
            }
        }
        // A full refresh is used because any number of rows may have changed.
        notifyDataSetChanged();
    }
}
