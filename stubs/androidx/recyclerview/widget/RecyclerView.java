package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for the list view: a scrolling column that creates, binds and shows a row for every
 * item of its adapter (no recycling).
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setAdapter(Adapter adapter) {
        rows.removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
            adapter.onBindViewHolder(holder, position);
            rows.addView(holder.itemView);
        }
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(android.view.ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
