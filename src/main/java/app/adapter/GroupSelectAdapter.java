package app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;
import app.model.WelmenixGroup;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;

/**
 *  Çoklu seçime uygun bir welmenix grubu seçimi için verileri tutar
 */
public class GroupSelectAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ItemClickListener listener;
    /**
     * The list is kept by reference, so a change to an item's selected shows only after that position is
     * notified and rebound.
     */
    public final ArrayList<WelmenixGroup> items;

    public GroupSelectAdapter(Context context, ItemClickListener listener, ArrayList<WelmenixGroup> items){
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.list_welmenix_grup_sec, parent, false);
        return new GroupSelectViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This cast holds because onCreateViewHolder only returns GroupSelectViewHolder.
        GroupSelectViewHolder myHolder = (GroupSelectViewHolder) holder;

        WelmenixGroup item = items.get(position);

        myHolder.nameView.setText(item.name);

        // The checkbox reflects selected only at bind time. Each branch replaces both the icon and the
        // tint, so a recycled holder never mixes a checked icon with an unchecked color.
        if (item.selected) {
            // A null theme resolves the drawable without theme attributes.
            myHolder.checkIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_check_box_24, null));
            myHolder.checkIconView.setColorFilter(context.getResources().getColor(R.color.colorCyanLight), PorterDuff.Mode.MULTIPLY);
        }
        else {
            myHolder.checkIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_check_box_outline_blank_24, null));
            myHolder.checkIconView.setColorFilter(context.getResources().getColor(R.color.colorOrangeLight), PorterDuff.Mode.MULTIPLY);
        }


    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0 ;
    }

    public static class GroupSelectViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView checkIconView;

        public GroupSelectViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tvListWelmenixGrupSecAdi);
            checkIconView = itemView.findViewById(R.id.ivListWelmenixGrupSec);

            // This is attached once per holder and not on every bind.
            itemView.setOnClickListener(new RowClickListener(this, listener));

        }
    }
}
