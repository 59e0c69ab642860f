/*
 * Shows search history rows in a RecyclerView. Each list element is cast to Data_Search, and its
 * search text and result text are trimmed and set on two TextViews inflated from data_item.
 * removeItem changes the list the caller passed in, then notifies the RecyclerView of the change.
 */
package dk.raltevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import dk.raltevo.R;
import dk.raltevo.model.Data_Search;

import java.util.List;

public class History_Adp extends RecyclerView.Adapter<History_Adp.ItemViewHolder> {

    Context context;
    public List<Object> mRecyclerViewItems;

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        TextView item_input, item_result;

        public ItemViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.menu_item_card_view);

            item_input = v.findViewById(R.id.item_input);
            item_result = v.findViewById(R.id.item_result);
        }
    }

    public History_Adp(Context context, List<Object> recyclerViewItems) {
        this.mRecyclerViewItems = recyclerViewItems;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // Every element must be a Data_Search, or this cast throws ClassCastException.
        Data_Search data = (Data_Search) mRecyclerViewItems.get(position);

        String item_i = data.getSearchText().trim();
        String item_r = data.getResultText().trim();

        holder.item_input.setText(item_i);
        holder.item_result.setText(item_r);
    }

    /**
     * The list is shared by reference, so the caller sees the removal too; the return value is
     * always false.
     */
    public boolean removeItem(int position) {
        mRecyclerViewItems.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed position onward so their positions refresh; the count
        // passed is the new list size.
        notifyItemRangeChanged(position, mRecyclerViewItems.size());
        return false;
    }
}
