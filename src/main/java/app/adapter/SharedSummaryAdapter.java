package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;
import app.model.DhikrItem;
import app.util.AppUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Objects;

/**
 *  Paylaşılan zikirleri listesinin özet görünümü sunar
 */
public class SharedSummaryAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ItemClickListener listener;
    public final ArrayList<DhikrItem> items;

    public final AppUtils formatter = new AppUtils();
    // one image loader for every row, so binding a row starts no new threads
    public final Picasso imageLoader;

    public SharedSummaryAdapter(Context context, ItemClickListener listener, ArrayList<DhikrItem> items){
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.imageLoader = new Picasso.Builder(context).listener((picasso, uri, exception) -> exception.printStackTrace()).build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.list_welmenix_paylasilan_ozet, parent, false);
        return new SharedSummaryViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This cast holds because onCreateViewHolder only returns SharedSummaryViewHolder.
        SharedSummaryViewHolder myHolder = (SharedSummaryViewHolder) holder;

        DhikrItem item = items.get(position);

        myHolder.nameView.setText(item.name);
        myHolder.descriptionView.setText(formatter.truncateText(item.description, 50));
        myHolder.countView.setText(item.time);

        // The adapter's one image loader serves each bind. The same ic_dunya drawable shows while the
        // image loads and after a failed load, and the listener only prints the failure.
        // requireNonNull throws at once if that drawable cannot be loaded. With a null callback,
        // nothing is told when the load ends.
        imageLoader.load(item.icon).placeholder(Objects.requireNonNull(context.getDrawable(R.drawable.ic_dunya))).error(Objects.requireNonNull(context.getDrawable(R.drawable.ic_dunya))).into(myHolder.avatarView, null);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // A list that takes a new adapter on refresh lets this one's image loader and threads go.
        imageLoader.shutdown();
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return items != null ? items.size() : 0 ;
    }

    public static class SharedSummaryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView descriptionView;
        public TextView countView;

        public ImageView avatarView;

        public SharedSummaryViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tvListWelmenixPaylasilanOzetAdi);
            descriptionView = itemView.findViewById(R.id.tvListWelmenixPaylasilanOzetAck);
            countView = itemView.findViewById(R.id.tvListWelmenixPaylasilanOzetZmn);
            avatarView = itemView.findViewById(R.id.ivListWelmenixPaylasilanOzet);

            // This is attached once per holder and not on every bind.
            itemView.setOnClickListener(new RowClickListener(this, listener));

        }

    }
}
