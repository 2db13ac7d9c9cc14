/*
 * Lists PageInfo entries, one row each with a date, a count and a duration, inflated from
 * list_welmenix_detay. onBindViewHolder reads the item at the position, shows the date as given,
 * turns count into text and formats the duration with the shared AppUtils. Holders find their
 * three views once and attach the click listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;
import app.model.PageInfo;
import app.util.AppUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;

/**
 *  Welmenix detay listesinin elemanlarını gösterir
 */
public class WelmenixDetailAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ItemClickListener listener;
    /**
     * Held by reference; when null, getItemCount reports zero rows, so binding never reads it.
     */
    public final ArrayList<PageInfo> items;
    public final AppUtils formatter = new AppUtils();

    public WelmenixDetailAdapter(Context context, ItemClickListener listener, ArrayList<PageInfo> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_welmenix_detay, parent, false);
        return new WelmenixDetailViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This cast holds because onCreateViewHolder only returns WelmenixDetailViewHolder.
        WelmenixDetailViewHolder myHolder = (WelmenixDetailViewHolder) holder;
        PageInfo item  = items.get(position);

        // Made into text so setText does not read count as a resource id; a count of 7 shows "7".
        String counter = "" + item.count;

        myHolder.dateView.setText(item.date);
        myHolder.countView.setText(counter);
        // Each bind overwrites all three texts, so a recycled holder shows nothing from its
        // earlier row.
        myHolder.durationView.setText(formatter.formatDuration(item.duration));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0 ;
    }

    public static class WelmenixDetailViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public TextView countView;
        public TextView durationView;

        public WelmenixDetailViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            dateView = itemView.findViewById(R.id.tvListWelmenixDetayTarih);
            countView = itemView.findViewById(R.id.tvListWelmenixDetayTopSayi);
            durationView = itemView.findViewById(R.id.tvListWelmenixDetayTopSure);

            // Attached once per holder, not on each bind.
            itemView.setOnClickListener(new RowClickListener(this, listener));
        }

    }
}
