/*
 * Shows WelmenixCounters icons, each with a selection mark. onCreateViewHolder inflates
 * list_welmenix_grup_icon into a GroupIconViewHolder that finds both image views once and attaches
 * the click listener. onBindViewHolder sets the icon from iconId and shows the mark only for
 * selected items.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;
import app.model.WelmenixCounters;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;

/**
 *  Zikirmatik grubuna ait ikonları gösterir
 */
public class GroupIconAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ItemClickListener listener;
    /**
     * Held by reference, so flipping an item's selected changes its mark only after that position
     * is notified and rebound.
     */
    public final ArrayList<WelmenixCounters> items;

    public GroupIconAdapter(Context context, ItemClickListener listener, ArrayList<WelmenixCounters> items){
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.list_welmenix_grup_icon, viewGroup, false);
        return new GroupIconViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GroupIconViewHolder myHolder = (GroupIconViewHolder) holder;

        WelmenixCounters item = items.get(position);

        // item.iconId is passed as a drawable resource id, so it must name an existing drawable.
        myHolder.iconView.setImageResource(item.iconId);
        // Both states set visibility, so a recycled holder never keeps an earlier row's mark. GONE
        // also removes the mark from layout, unlike INVISIBLE.
        myHolder.selectedIconView.setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind reads it.
        return items != null ? items.size() : 0 ;
    }

    public static class GroupIconViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public ImageView selectedIconView;


        public GroupIconViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            iconView = itemView.findViewById(R.id.ivListIcon);
            selectedIconView = itemView.findViewById(R.id.ivListIconSec);

            itemView.setOnClickListener(new RowClickListener(this, listener));
        }
    }
}
