/*
 * Shows WelmenixGroup rows with name, description, two counts, a formatted duration, a round icon
 * and a status-tinted mark. onCreateViewHolder inflates list_welmenix_grup into a GroupViewHolder
 * that finds its views once and attaches the click listener; onBindViewHolder then fills those
 * views from the item at each position. The adapter reads the caller's list by reference, so edits
 * to it appear only after the matching notify call and rebind.
 */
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
import app.util.AppUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;

/**
 *  Welmenix grubu için veri elemanlarını tutar
 */
public class GroupAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ItemClickListener listener;
    /**
     * When this is null, getItemCount reports zero rows, so RecyclerView never asks
     * onBindViewHolder to read from it.
     */
    public final ArrayList<WelmenixGroup> items;

    /**
     * One instance serves every bind, for the duration text and the round icon id.
     */
    public final AppUtils formatter = new AppUtils();

    public GroupAdapter(Context context, ItemClickListener listener, ArrayList<WelmenixGroup> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent gives the row its layout params, and attachToRoot stays false
        // because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_welmenix_grup, parent, false);
        return new GroupViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GroupViewHolder myHolder = (GroupViewHolder) holder;

        try {

            WelmenixGroup item = items.get(position);

            // Counts become strings first because TextView.setText(int) reads an int as a resource
            // id; an entryCount of 12 shows "12".
            String total = "" + item.entryCount;
            String readTotal = "" + item.count;

            myHolder.nameView.setText(item.name);
            myHolder.descriptionView.setText(item.description);
            myHolder.countView.setText(total);
            myHolder.durationView.setText(formatter.formatDuration(item.duration));
            myHolder.readCountView.setText(readTotal);
            myHolder.iconView.setImageResource(formatter.getRoundIconId(item.icon));

            // Only a positive status gets the cyan tint, and zero or negative gets grey. Both branches
            // set a filter, so a recycled holder never keeps the previous row's color.
            if (item.status > 0) {
                myHolder.colorIconView.setColorFilter(context.getResources().getColor(R.color.colorCyanLight), PorterDuff.Mode.MULTIPLY);
            }
            else {
                myHolder.colorIconView.setColorFilter(context.getResources().getColor(R.color.colorGrey600), PorterDuff.Mode.MULTIPLY);
            }
        }
        catch (Exception e) {
            // A failure anywhere in the bind is only printed. Views set before the failing step
            // show the new row, and the rest keep what the holder showed before.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0 ;
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView descriptionView;
        public TextView countView;
        public TextView readCountView;
        public TextView durationView;

        public ImageView iconView;
        public ImageView colorIconView;


        public GroupViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tvListWelmenixGrupAdi);
            descriptionView = itemView.findViewById(R.id.tvListWelmenixGrupAck);
            countView = itemView.findViewById(R.id.tvListWelmenixGrupWelmenixSayi);
            readCountView = itemView.findViewById(R.id.tvListWelmenixGrupWelmenixOkunan);
            durationView = itemView.findViewById(R.id.tvListWelmenixGrupWelmenixSure);

            iconView = itemView.findViewById(R.id.ivListWelmenixGrup);
            colorIconView = itemView.findViewById(R.id.ivListWelmenixGrupDrm);

            // The click listener is attached once per holder here, not on each bind.
            itemView.setOnClickListener(new RowClickListener(this, listener));

        }

    }
}
