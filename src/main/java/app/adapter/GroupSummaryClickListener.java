package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;

/** Row click of its adapter (see RowClickListener). */
public final class GroupSummaryClickListener extends RowClickListener {
    public GroupSummaryClickListener(RecyclerView.ViewHolder holder, ItemClickListener listener) {
        super(holder, listener);
    }
}
