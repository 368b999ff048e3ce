/*
 * Shows a list of folder names in a RecyclerView and reports a tapped name to a
 * FolderClickListener. Rows are inflated by onCreateViewHolder through createFolderViewHolder and
 * filled by onBindViewHolder through bindFolderView, both reading the list last given to
 * setFolderNames.
 */
package ru.garretra.npopov.notepad.NavigationUI.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ru.garretra.npopov.notepad.R;

public class FolderListAdapter
        extends RecyclerView.Adapter {

    /**
     * Read on every bind and every click, so replacing it through setFolderNames changes what
     * later rows and clicks show.
     */
    private List<String> folderNames;
    private FolderClickListener listener;

    FolderListAdapter(FolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows appear before the first setFolderNames call.
        if (folderNames != null) {
            return folderNames.size();
        } else {
            return 0;
        }
    }

    public FolderViewHolder createFolderViewHolder(ViewGroup parent,
                                                   int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself; passing parent
        // still lets the row's layout parameters be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.folder_item, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
        bindFolderView(folderViewHolder, position);
    }

    void setFolderNames(List<String> folderNames) {
        this.folderNames = folderNames;
        // Redraws every row, since the new list may differ at any position and in length.
        notifyDataSetChanged();
    }

    public void bindFolderView(FolderViewHolder holder, int position) {

        // The position is read from the holder at bind time and captured for the click handler, so
        // a tap reports the name found at that position in the current list.
        final int adapterPosition = holder.getAdapterPosition();

        holder.nameView.setText(folderNames.get(adapterPosition));
        // Both icons are hidden, leaving only the name in each row.
        holder.folderIcon.setVisibility(View.GONE);
        holder.lockIcon.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFolderSelected(folderNames.get(adapterPosition));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFolderViewHolder(parent, viewType);
    }


    class FolderViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView folderIcon;
        private ImageView lockIcon;

        public FolderViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.folder_name);
            folderIcon = view.findViewById(R.id.folderView);
            lockIcon = view.findViewById(R.id.lockImage);
        }
    }

    public interface FolderClickListener {
        void onFolderSelected(String folderName);
    }
}
