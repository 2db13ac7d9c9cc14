package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;

/**
 * Row click of an adapter: hands the row view and its adapter position to the listener, if there
 * is one. The position is NO_POSITION (-1) while the row is being removed.
 */
public class RowClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final ItemClickListener listener;

    public RowClickListener(RecyclerView.ViewHolder holder, ItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(view, holder.getAdapterPosition());
        }
    }
}
