/*
 * Shows Welmenix rows with name, description, total count, total duration and a degree label, and
 * grows its list through addItems. addItems snapshots the current rows, appends the new ones to
 * the same list, then runs DiffUtil with WelmenixDiffCallback over the snapshot and the grown
 * list. It sends the resulting change notices to this adapter, so only affected rows are bound.
 * The callback pairs rows by id and compares paired rows with equals.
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
import app.model.Welmenix;
import app.util.AppUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;

/**
 *  Zikirmatik listesi verilerini döner
 */
public class WelmenixAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ItemClickListener listener;
    /**
     * The list passed to the constructor, which addItems appends to in place, so the caller's list
     * grows too.
     */
    public final ArrayList<Welmenix> items;

    public final AppUtils formatter = new AppUtils();

    public WelmenixAdapter(Context context, ItemClickListener listener, ArrayList<Welmenix> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.list_welmenix, parent, false);
        return new WelmenixViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This cast holds because onCreateViewHolder only returns WelmenixViewHolder.
        WelmenixViewHolder myHolder = (WelmenixViewHolder) holder;
        Welmenix item = items.get(position);

        // item.degree must be a valid index into arr_welmenix_dereceleri, or binding throws
        // ArrayIndexOutOfBoundsException. The array is read again on every bind.
        String [] derecelerArray = context.getResources().getStringArray(R.array.arr_welmenix_dereceleri);
        // setText(int) would read the count as a resource id, so it becomes text first; a
        // totalCount of 250 shows "250".
        String total = "" + item.totalCount;

        myHolder.nameView.setText(item.name);
        // The description is passed through truncateText with 45 before display.
        myHolder.descriptionView.setText(formatter.truncateText(item.description, 45));
        myHolder.countView.setText(total);
        myHolder.durationView.setText(formatter.formatDuration(item.totalDuration));
        // With item.degree 1 the row shows the array's second entry.
        myHolder.degreeView.setText(derecelerArray[item.degree]);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0 ;
    }


    public static class WelmenixViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView descriptionView;
        public TextView countView;
        public TextView durationView;
        public TextView degreeView;

        public WelmenixViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tvListWelmenixAdi);
            descriptionView = itemView.findViewById(R.id.tvListWelmenixAck);
            countView = itemView.findViewById(R.id.tvListWelmenixTopOkunan);
            durationView = itemView.findViewById(R.id.tvListWelmenixTopSure);
            degreeView = itemView.findViewById(R.id.tvListWelmenixDereceAdi);

            itemView.setOnClickListener(new RowClickListener(this, listener));

        }

    }


    /**
     * Listeye yeni veli ekler, Recycler View ların refresh için kullanılır
     *
     * @param newItems      eski veriye göre yeni eklenecek veriler
     */
    public void addItems(ArrayList<Welmenix> newItems) {

        // The copy must come before addAll. Otherwise old and new would be the same list, the diff
        // would find nothing, and the new rows would never be announced.
        ArrayList<Welmenix> oldItems = new ArrayList<>(items);
        // Example: 3 rows plus 2 new ones whose ids match none of the first three give lists of 3
        // and 5, and the diff reports two insertions at positions 3 and 4.
        items.addAll(newItems);

        final WelmenixDiffCallback diffCallback = new WelmenixDiffCallback(oldItems, items);
        // calculateDiff compares the two lists on the calling thread before anything is
        // dispatched.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

        // Sends item-level insert, change and move notices rather than a full data change, so
        // existing rows keep their holders.
        diffResult.dispatchUpdatesTo(this);
    }


    /**
     *  Welmenix adapter da eski veri ile içeriğini güncellerken kullanılır.
     */
    public static class WelmenixDiffCallback extends DiffUtil.Callback {

        /**
         * The snapshot taken before the append; newList is the adapter's live list.
         */
        public ArrayList<Welmenix> oldList;
        public ArrayList<Welmenix> newList;

        public WelmenixDiffCallback (ArrayList<Welmenix> oldList, ArrayList<Welmenix> newList) {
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

        /**
         * Nesnelerin aynı olup olmadığı kontrolünü karşılaştırdığımız kod bloğu
         */
        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {

            // Two rows pair up when their ids are equal by ==. Only pairs that match here are
            // passed to areContentsTheSame.
            return oldList.get(oldPosition).id == newList.get(newPosition).id;
        }

        /**
         * Nesnelerin içerik karşılaştırılmasına yarayan method
         */
        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            // Only called for pairs already matched by id; false marks the row as changed, so it
            // is rebound.
            return oldList.get(oldPosition).equals(newList.get(newPosition));
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // With no payload, a changed row is rebound through the full onBindViewHolder rather
            // than a partial update.
            return null;
        }
    }

}
