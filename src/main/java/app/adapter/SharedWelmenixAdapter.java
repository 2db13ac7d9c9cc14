/*
 * Binds shared dhikr entries into RecyclerView rows. Each row shows id, name, member, time, like,
 * dislike and view counts, and a description cut to 40 characters. Rows are inflated once per
 * holder and rebound on scroll. Row clicks go to one listener with the row position. addZikirler
 * appends a page, snapshots the earlier contents, and lets WelmenixDiffCallback work out which
 * rows to animate in.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;
import app.model.DhikrItem;
import app.util.AppUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;

public class SharedWelmenixAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ItemClickListener clickListener;
    /**
     * Held, not copied, so addZikirler also grows the caller's list; getItemCount treats null as
     * empty.
     */
    public final ArrayList<DhikrItem> zikirler;
    /**
     * One AppUtils per adapter, used here only to cut descriptions.
     */
    public final AppUtils utils = new AppUtils();

    public SharedWelmenixAdapter(Context context, ItemClickListener listener, ArrayList<DhikrItem> list) {
        this.context = context;
        this.clickListener = listener;
        this.zikirler = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_welmenix_paylasilan_zikirler, parent, false);
        return new WelmenixViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only WelmenixViewHolder.
        WelmenixViewHolder h = (WelmenixViewHolder) holder;
        DhikrItem item = zikirler.get(position);


        // The numbers become strings first because TextView.setText(int) treats an int as a string
        // resource id, not as text to show.
        String id = "" + item.id;
        String like = "" + item.likes;
        String dislike = "" + item.dislikes;
        String visit = "" + item.views;

        h.tvWelmenixID.setText(id);
        h.tvWelmenixAd.setText(item.name);
        // A description over 40 characters becomes its first 37 characters plus "...", 40 in all,
        // so a 50-character text loses its last 13. Null or empty shows as empty text.
        h.tvWelmenixAck.setText(utils.truncateText(item.description, 40));
        h.tvWelmenixUye.setText(item.memberName);
        h.tvWelmenixTarih.setText(item.time);
        h.tvWelmenixLike.setText(like);
        h.tvWelmenixDisLike.setText(dislike);
        h.tvWelmenixGorunme.setText(visit);
    }

    @Override
    public int getItemCount() {
        return zikirler != null ? zikirler.size() : 0;
    }

    public void addZikirler(ArrayList<DhikrItem> newList) {
        // Copy before addAll, or old and new would be one list and DiffUtil would report no
        // insertions; 10 rows plus 5 with new ids give insertions at positions 10 to 14.
        ArrayList<DhikrItem> oldList = new ArrayList<>(zikirler);
        zikirler.addAll(newList);
        // The diff runs on the calling thread before updates are dispatched to this adapter.
        DiffUtil.calculateDiff(new WelmenixDiffCallback(oldList, zikirler)).dispatchUpdatesTo(this);
    }

    public static class WelmenixViewHolder extends RecyclerView.ViewHolder {

        public TextView tvWelmenixID, tvWelmenixAd, tvWelmenixAck, tvWelmenixUye, tvWelmenixTarih, tvWelmenixLike, tvWelmenixDisLike, tvWelmenixGorunme;

        public WelmenixViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            tvWelmenixID = itemView.findViewById(R.id.tvListWelmenixPayZikirlerID);
            tvWelmenixAd = itemView.findViewById(R.id.tvListWelmenixPayZikirlerAdi);
            tvWelmenixAck = itemView.findViewById(R.id.tvListWelmenixPayZikirlerAck);
            tvWelmenixUye = itemView.findViewById(R.id.tvListWelmenixPayZikirlerUye);
            tvWelmenixTarih = itemView.findViewById(R.id.tvListWelmenixPayZikirlerTrh);
            tvWelmenixLike = itemView.findViewById(R.id.tvListWelmenixPayZikirlerLike);
            tvWelmenixDisLike = itemView.findViewById(R.id.tvListWelmenixPayZikirlerDislike);
            tvWelmenixGorunme = itemView.findViewById(R.id.tvListWelmenixPayZikirlerGorunme);

            itemView.setOnClickListener(v -> {
                // A null listener makes clicks no-ops; the position may be NO_POSITION (-1) while
                // the row is leaving or a layout is pending.
                if (listener != null) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            });

        }

    }

    /**
     * Rows match by id and their contents by equals(). A null payload means a full rebind.
     */
    public static class WelmenixDiffCallback extends DiffUtil.Callback {

        /**
         * oldList is the snapshot; newList is the adapter's live list and must stay unchanged
         * while the diff runs.
         */
        public ArrayList<DhikrItem> oldList;
        public ArrayList<DhikrItem> newList;

        public WelmenixDiffCallback(ArrayList<DhikrItem> oldList, ArrayList<DhikrItem> newList) {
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
            return oldList.get(oldItemPosition).id == newList.get(newItemPosition).id;
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }
}
