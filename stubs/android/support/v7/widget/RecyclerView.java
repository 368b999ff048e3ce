package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;

/**
 * Stand-in for the support library's recycler view: a simple eager list. A ScrollView holds a
 * GridLayout with the layout manager's column count; every item view is made and bound whenever
 * the adapter, the layout manager or the adapter's data is set or changed. Items share the width
 * evenly.
 */
public class RecyclerView extends ScrollView {

    private final GridLayout grid;
    private Adapter<?> adapter;
    private LinearLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridLayout(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        rebuild();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    private void rebuild() {
        grid.removeAllViews();
        if (adapter != null && layoutManager != null) {
            grid.setColumnCount(layoutManager.columns);
            addItems(adapter);
        }
    }

    private <VH extends ViewHolder> void addItems(Adapter<VH> adapter) {
        for (int position = 0; position < adapter.getItemCount(); position++) {
            VH holder = adapter.onCreateViewHolder(grid, 0);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) holder.itemView.getLayoutParams();
            params.width = 0;
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            grid.addView(holder.itemView, params);
        }
    }

    /** Stand-in for the adapter: item count, create holder, bind holder, data set changed. */
    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView recyclerView;

        /** The item count. */
        public abstract int getItemCount();

        /** Creates a holder. */
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        /** Binds the holder to the item at that position. */
        public abstract void onBindViewHolder(VH holder, int position);

        /** The data changed: rebuilds the items of the recycler view showing this adapter. */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }
    }

    /** Stand-in for the view holder. */
    public abstract static class ViewHolder {

        public final View itemView;
        int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The adapter position. */
        public final int getAdapterPosition() {
            return position;
        }
    }
}
