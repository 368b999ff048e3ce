package android.support.v7.widget;

import android.content.Context;

/** Stand-in for the support library's list layout manager: tells RecyclerView its column count (1). */
public class LinearLayoutManager {

    final int columns;

    public LinearLayoutManager(Context context) {
        this(1);
    }

    LinearLayoutManager(int columns) {
        this.columns = columns;
    }
}
