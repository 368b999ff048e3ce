package android.support.v7.widget;

import android.content.Context;

/** Stand-in for the support library's grid layout manager: tells RecyclerView its column count. */
public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(spanCount);
    }
}
