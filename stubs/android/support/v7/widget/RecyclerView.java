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
    private a_2<?> adapter;
    private LinearLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridLayout(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(a_2<?> adapter) {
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

    private <VH extends x> void addItems(a_2<VH> adapter) {
        for (int position = 0; position < adapter.a(); position++) {
            VH holder = adapter.b(grid, 0);
            holder.position = position;
            adapter.a(holder, position);
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) holder.a.getLayoutParams();
            params.width = 0;
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            grid.addView(holder.a, params);
        }
    }

    /** Stand-in for the adapter: count, create holder, bind holder, data changed. */
    public abstract static class a_2<VH extends x> {

        RecyclerView recyclerView;

        /** The item count. */
        public abstract int a();

        /** Creates a holder. */
        public abstract VH b(ViewGroup parent, int viewType);

        /** Binds the holder to the item at that position. */
        public abstract void a(VH holder, int position);

        /** The data changed: rebuilds the items of the recycler view showing this adapter. */
        public final void g() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }
    }

    /** Stand-in for the view holder. */
    public abstract static class x {

        public final View a;
        int position;

        public x(View itemView) {
            a = itemView;
        }

        /** The adapter position. */
        public final int g() {
            return position;
        }
    }
}
