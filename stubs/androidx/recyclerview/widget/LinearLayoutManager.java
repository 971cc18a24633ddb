package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for the list's vertical layout manager; the stand-in RecyclerView lays rows out vertically itself. */
public class LinearLayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
