/*
 * Lists distinct folder names in a RecyclerView and tells the hosting context which name was
 * tapped. setFolders removes duplicates and redraws the whole list; binding sets the name, hides
 * the lock icon and attaches a click listener that reports the name at that position.
 */
package ru.garretra.npopov.notepad.NavigationUI.folders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.garretra.npopov.notepad.R;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    class FolderViewHolder extends RecyclerView.ViewHolder {
        TextView folderName;
        ImageView lockImage;

        public FolderViewHolder(View itemView) {
            super(itemView);
            folderName = (TextView) itemView.findViewById(R.id.folder_name);
            lockImage = (ImageView) itemView.findViewById(R.id.lockImage);

        }

    }

    private LayoutInflater inflater;
    private List<String> folders;
    private FolderSelectListener listener;

    public interface FolderSelectListener {
         void onFolderSelected(String folderName);
    }

    /**
     * The context must implement FolderSelectListener, or the cast throws ClassCastException.
     */
    FolderAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        listener = (FolderSelectListener) context;
    }

    @Override
    public int getItemCount() {
        if (folders != null)
            return folders.size();
        else return 0;
    }

    public FolderAdapter.FolderViewHolder createItemView(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.folder_item, parent, false);
        return new FolderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        bindFolder(holder, position);

    }

    public void setFolders(List<String> folders) {
        // Duplicates are dropped through a HashSet, so [Work, Home, Work] gives two rows, in the
        // set's iteration order rather than the original order. The caller's list is cleared,
        // refilled in place and then kept, so the caller later sees the de-duplicated contents.
        Set<String> noDuplicates = new HashSet<>(folders);
        // A null argument throws here, unlike getItemCount() and bindFolder, which do handle a null list.
        folders.clear();
        folders.addAll(noDuplicates);
        this.folders = folders;
        notifyDataSetChanged();
    }

    public void bindFolder(FolderViewHolder holder, int position) {
        if (folders != null) {
            holder.folderName.setText(folders.get(position));
            // The listener looks up the name at tap time, using the position captured when the row
            // was bound.
            holder.itemView.setOnClickListener(v -> listener.onFolderSelected(folders.get(position)));
            // Folder rows never show the lock icon.
            holder.lockImage.setVisibility(View.GONE);
        }
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }
}
