/*
 * Binds a list of Data_List rows to tran_item views. bindRow shows each row's first text, copies
 * it to the clipboard on tap and tags the play button with the row position. The play listener is
 * set once per holder in WordHolder's constructor. It reads that tag back and passes the row's
 * second and first values through Language_Json.forSpeech to Speaker. The holder constructor also
 * sizes its views from the text size saved in Pref_Translator.
 */
package dk.raltevo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dk.raltevo.speak.Speaker;
import dk.raltevo.trans.Data_List;
import dk.raltevo.trans.Language_Json;
import dk.raltevo.trans.Pref_Translator;
import dk.raltevo.trans.Translator_Utils;

import java.util.List;

/**
 * Shows Data_List entries as rows. showPlay chooses between rows with a sized play button and rows
 * where the play area is hidden.
 */
public class MyBaseAdapter extends RecyclerView.Adapter<MyBaseAdapter.WordHolder> {

    /**
     * Read only in the WordHolder constructor, so changing it later affects only holders created
     * afterwards.
     */
    public boolean showPlay;
    public Context context;
    /**
     * Kept by reference; both bind and play positions index straight into it.
     */
    private List<Data_List> myList;

    public MyBaseAdapter(List<Data_List> rows, boolean showPlay, Context context) {
        this.myList = rows;
        this.showPlay = showPlay;
        this.context = context;
    }

    public WordHolder inflateHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        return new WordHolder(MyBaseAdapter.this, LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.tran_item, viewGroup, false));
    }

    @Override
    public WordHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(WordHolder holder, int i) {
        bindRow(holder, i);
    }

    public void bindRow(WordHolder holder, int pos) {

        final Data_List row = myList.get(pos);
        holder.txt_WordName.setText(row.getFirst());
        // The tag is reset on every bind because holders are reused for other positions. The play
        // listener in WordHolder reads it back as the current row index.
        holder.btn_Play.setTag(pos);

        // A fresh listener on each bind captures this row, so a tap copies the text of the row now
        // shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a row passes that row's text to Translator_Utils.copyToClipboard.
                Translator_Utils.copyToClipboard(context, row.getFirst());
            }
        });
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    class WordHolder extends RecyclerView.ViewHolder {

        public TextView txt_WordName;
        public ImageButton btn_Play;
        private ProgressBar progressBar_PlayWord;
        private RelativeLayout rel_layout_Play_Word;
        final MyBaseAdapter mAdapter;

        @SuppressLint("WrongConstant")
        public WordHolder(MyBaseAdapter baseAdapter, View itemView) {

            super(itemView);
            mAdapter = baseAdapter;
            txt_WordName = itemView.findViewById(R.id.txt_WordName);
            progressBar_PlayWord = itemView.findViewById(R.id.progressBar_PlayWord);
            rel_layout_Play_Word = itemView.findViewById(R.id.rel_layout_Play_Word);
            btn_Play = itemView.findViewById(R.id.btn_Play);
            btn_Play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag was boxed as an Integer in bindRow; casting to int unboxes it to
                    // look up the row now shown.
                    Data_List row = myList.get((int) view.getTag());
                    Speaker.get(context).speak(Language_Json.forSpeech(row.getSecond(), row.getFirst()));
                }
            });
            // Play button and progress bar are sized from the saved font size
            final float currentFontSize = Pref_Translator.get(baseAdapter.context).textSize();
            // For example, if dpToPx returns 40, height_width is 60 and padding is 10. If it returns
            // 41, 61.5 truncates to 61, and integer division still gives a padding of 10.
            int height_width = (int) (1.5 * Translator_Utils.dpToPx(currentFontSize, baseAdapter.context));
            int padding = height_width / 6;
            // With showPlay, the text takes the saved size and both play views become square at
            // 1.5 times that size in pixels, padded by a sixth of that side.
            if (baseAdapter.showPlay) {
                txt_WordName.setTextSize(currentFontSize);
                btn_Play.getLayoutParams().height = height_width;
                btn_Play.getLayoutParams().width = height_width;
                btn_Play.setPadding(padding, padding, padding, padding);
                progressBar_PlayWord.getLayoutParams().height = height_width;
                progressBar_PlayWord.getLayoutParams().width = height_width;
                progressBar_PlayWord.setPadding(padding, padding, padding, padding);
            } else {
                rel_layout_Play_Word.setVisibility(View.GONE);
                // Without play, the play area is removed from the layout and the text gets a left
                // indent of two paddings, for example 20 px when height_width is 60.
                txt_WordName.setPadding(padding * 2, 0, 0, 0);
            }
        }
    }
}
