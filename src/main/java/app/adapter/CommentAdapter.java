/*
 * Binds comment rows into a RecyclerView. onCreateViewHolder inflates the comment row and wires
 * row clicks to the shared listener. onBindViewHolder copies a summary's comment, member name and
 * time into three text views. addComments appends a page and lets DiffUtil work out the row
 * changes against a snapshot of the earlier contents.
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
import app.model.WelmenixSummary;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;

/**
 * Text-only rows of WelmenixSummary. The list passed in is held, not copied, so addComments also
 * grows the caller's list.
 */
public class CommentAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ItemClickListener clickListener;
    /**
     * Backing list shared with the caller; getItemCount reports 0 when it is null.
     */
    public final ArrayList<WelmenixSummary> yorumlar;

    public CommentAdapter(Context context, ItemClickListener listener, ArrayList<WelmenixSummary> list) {
        this.context = context;
        this.clickListener = listener;
        this.yorumlar = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.list_welmenix_paylasilan_yorum, parent, false);
        return new CommentViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only CommentViewHolder, the adapter's
        // single view type.
        CommentViewHolder h = (CommentViewHolder) holder;
        WelmenixSummary item = yorumlar.get(position);

        h.tvAck.setText(item.comment);
        h.tvAd.setText(item.memberName);
        h.tvZmn.setText(item.time);
    }

    @Override
    public int getItemCount() {
        return yorumlar != null ? yorumlar.size() : 0;
    }

    public void addComments(ArrayList<WelmenixSummary> newList) {
        // The snapshot must be taken before addAll. Without it, old and new would be the same
        // list, DiffUtil would find no change, and nothing would be dispatched. With 3 rows and 2
        // new rows of unseen ids, the diff of 3 against 5 dispatches insertions at positions 3 and
        // 4.
        ArrayList<WelmenixSummary> oldList = new ArrayList<>(yorumlar);
        yorumlar.addAll(newList);
        // calculateDiff runs on the calling thread, so that thread pays for the whole comparison.
        DiffUtil.calculateDiff(new CommentDiffCallback(oldList, yorumlar)).dispatchUpdatesTo(this);
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder so binding does no view searches.
         */
        public TextView tvAck, tvAd, tvZmn;

        public CommentViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            tvAck = itemView.findViewById(R.id.tvListWelmenixPayYorum);
            tvAd = itemView.findViewById(R.id.tvListWelmenixPayYorumAdi);
            tvZmn = itemView.findViewById(R.id.tvListWelmenixPayYorumZmn);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time and is RecyclerView.NO_POSITION (-1)
                    // while the row is being removed or a layout is pending; with a null listener,
                    // clicks do nothing.
                    if (listener != null) {
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Rows match by id and their contents by equals(). A null payload means a full rebind.
     */
    public static class CommentDiffCallback extends DiffUtil.Callback {

        /**
         * oldList is the snapshot copy and newList is the adapter's live list, so the live list
         * must not change while the diff runs.
         */
        public ArrayList<WelmenixSummary> oldList;
        public ArrayList<WelmenixSummary> newList;

        public CommentDiffCallback(ArrayList<WelmenixSummary> oldList, ArrayList<WelmenixSummary> newList) {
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
