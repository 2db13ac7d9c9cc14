package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;
import app.model.WelmenixRecord;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Rows of WelmenixRecord with a flag image and a mark shown when selected is true. The list passed
 * in is held, not copied, so addItems also grows the caller's list.
 */
public class CountryAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ItemClickListener clickListener;
    public final ArrayList<WelmenixRecord> ulkeler;
    // one image loader for every row, so binding a row starts no new threads
    public final Picasso imageLoader;

    public CountryAdapter(Context context, ItemClickListener listener, ArrayList<WelmenixRecord> list) {
        this.context = context;
        this.clickListener = listener;
        this.ulkeler = list;
        this.imageLoader = new Picasso.Builder(context)
                .listener((picasso, uri, exception) -> exception.printStackTrace())
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_welmenix_ulke_icon, parent, false);
        return new CountryViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder h = (CountryViewHolder) holder;
        WelmenixRecord item = ulkeler.get(position);

        // The title is the country followed by its language in parentheses, for example "X ( Y )".
        String fullAd = item.name + " ( " + item.language + " )";
        h.tvAd.setText(fullAd);

        // msjKayitBulundu is a format string, and count (the row count) fills its placeholder.
        String ozelTuruText = context.getResources().getString(R.string.msjKayitBulundu, item.count);

        h.tvAck.setText(ozelTuruText);

        // flag image from its URL, the globe icon while loading and on error
        imageLoader
                .load(item.iconUrl)
                .placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.ic_dunya)))
                .error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.ic_dunya)))
                .into(h.ivFlag);

        // Both branches are needed because holders are reused. A recycled row would otherwise keep
        // the previous item's visibility.
        if (item.selected) {
            h.ivDrm.setVisibility(View.VISIBLE);
        } else {
            h.ivDrm.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // A list that takes a new adapter on refresh lets this one's image loader and threads go.
        imageLoader.shutdown();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return ulkeler != null ? ulkeler.size() : 0;
    }

    /**
     * The snapshot must be taken before addAll. Taken after, it would equal the grown list and the
     * diff would report no change. With the old items unchanged, only the appended rows are
     * notified.
     */
    public void addItems(ArrayList<WelmenixRecord> newList) {
        ArrayList<WelmenixRecord> oldList = new ArrayList<>(ulkeler);
        ulkeler.addAll(newList);
        DiffUtil.calculateDiff(new CountryDiffCallback(oldList, ulkeler)).dispatchUpdatesTo(this);
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivFlag, ivDrm;
        public TextView tvAd, tvAck;

        public CountryViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            ivFlag = itemView.findViewById(R.id.ivListWelmenixUlkeIcon);
            ivDrm = itemView.findViewById(R.id.ivListWelmenixUlkeIconDrm);
            tvAd = itemView.findViewById(R.id.tvListWelmenixUlkeIconAdi);
            tvAck = itemView.findViewById(R.id.tvListWelmenixUlkeIconAck);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // getAdapterPosition() is NO_POSITION (-1) while the row is being removed or a
                    // layout is pending, and it is passed on unchanged.
                    listener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Rows match by id and their contents by equals(). With no payload, a changed row is
     * rebound in full.
     */
    public static class CountryDiffCallback extends DiffUtil.Callback {

        public ArrayList<WelmenixRecord> oldList;
        public ArrayList<WelmenixRecord> newList;

        public CountryDiffCallback(ArrayList<WelmenixRecord> oldList, ArrayList<WelmenixRecord> newList) {
            this.newList = newList;
            this.oldList = oldList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // The same id means the same row, even if its other fields differ.
            return oldList.get(oldItemPosition).id == newList.get(newItemPosition).id;
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }
}
