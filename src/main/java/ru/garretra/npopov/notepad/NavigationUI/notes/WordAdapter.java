/*
 * Binds notes to cards and forwards taps and long presses to the fragment that created the
 * adapter. setWords swaps the whole list, and setTextScale picks a font size from the column
 * count; each of them triggers a full redraw. bindWord applies that size to the name, tag and
 * preview text, and for a note with a password it hides the preview and shows a lock icon.
 */
package ru.garretra.npopov.notepad.NavigationUI.notes;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ru.garretra.npopov.notepad.R;
import ru.garretra.npopov.notepad.Room.InfoEntity;
import ru.garretra.npopov.notepad.listeners.NoteActionListener;
import ru.garretra.npopov.notepad.listeners.NoteNameListener;

public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {

    class WordViewHolder extends RecyclerView.ViewHolder {
        private final TextView primaryText;
        private final TextView subText;
        private final TextView supportingText;
        private final ImageView lockImage;
        private final TextView dateText;

        public WordViewHolder(View itemView) {
            super(itemView);
            primaryText = (TextView) itemView.findViewById(R.id.primary_text);
            subText = (TextView) itemView.findViewById(R.id.sub_text);
            supportingText = (TextView) itemView.findViewById(R.id.supporting_text);
            lockImage = (ImageView) itemView.findViewById(R.id.lockImageView);
            dateText = (TextView) itemView.findViewById(R.id.dateText);
        }

    }

    private final LayoutInflater inflater;
    private List<InfoEntity> words;
    private NoteActionListener clickListener;
    private NoteNameListener longClickListener;
    /**
     * Size in sp shared by the name, tag and preview views; it stays 0 until setTextScale sets it.
     */
    private int textSize;
    private Context context;

    /**
     * The fragment must implement both NoteActionListener and NoteNameListener, or one of the
     * casts throws ClassCastException.
     */
    public WordAdapter(Context context, Fragment fragment) {
        inflater = LayoutInflater.from(context);
        clickListener = (NoteActionListener) fragment;
        longClickListener = (NoteNameListener) fragment;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (words != null)
            return words.size();
        else return 0;
    }

    public WordAdapter.WordViewHolder createItemView(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.recyclerview_item,
                parent, false);
        return new WordViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {
        bindWord(holder, position);
    }

    /**
     * The list is kept by reference, not copied; passing null shows an empty list, because
     * getItemCount then returns 0.
     */
    public void setWords(List<InfoEntity> words) {
        this.words = words;
        notifyDataSetChanged();
    }

    public void bindWord(WordAdapter.WordViewHolder holder, int position) {
        if (words != null) {
            final InfoEntity current = words.get(position);
            holder.primaryText.setText(current.getName());
            int primaryTextSize = textSize;
            holder.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, primaryTextSize);
            holder.subText.setText(current.getTag());
            holder.subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, primaryTextSize);
            // Uses the short date style of the default locale, created anew on every bind.
            java.text.DateFormat df = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT);
            String dateText = df.format(current.getDate());

            holder.dateText.setText(dateText);
            // An empty password means the note is unprotected; a protected note never shows its
            // content in the list.
            if (current.getPassword().equals("")) {
                // Runs of whitespace, line breaks included, collapse to single spaces, so a line
                // break followed by two spaces shows as one space.
                holder.supportingText.setText(current.getContent().replaceAll("\\s+", " "));
                holder.lockImage.setVisibility(View.GONE);
            }
            else {
                holder.supportingText.setText("");
                holder.lockImage.setVisibility(View.VISIBLE);
            }
            holder.supportingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, primaryTextSize);
            holder.itemView.setOnClickListener(v -> clickListener.onNoteClick(current));
            // Returning true consumes the long press, so the tap listener does not also fire.
            holder.itemView.setOnLongClickListener(v -> {
                longClickListener.onNoteLongClick(current);
                return true;
            });
        } else {
            holder.primaryText.setText("No Word");
        }
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         return createItemView(parent, viewType);
    }

    /**
     * The option is the column count: 1 gives 20sp, 2 gives 14sp, and any other value keeps the
     * current size, which is 0 before the first call.
     */
    public void setTextScale(int option) {
        int primaryTextSize = textSize;
        switch (option) {
            case 1:
                primaryTextSize = 20;
                break;
            case 2:
                primaryTextSize = 14;
                break;
        }
        this.textSize = primaryTextSize;
        notifyDataSetChanged();
    }
}
