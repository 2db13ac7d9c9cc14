/*
 * Shows a short WelmenixGroup row with name, description, round icon and a status-tinted mark,
 * using list_welmenix_grup_ozet. Each GroupSummaryViewHolder finds its four views once and
 * attaches the click listener. Each bind fills them from the item at its position, and the whole
 * bind runs inside one try block.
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
 *  Zikirmatik grubu için listede gösterimlik mobil bilgilendirmeyi gösterir
 */
public class GroupSummaryAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ItemClickListener listener;
    public final ArrayList<WelmenixGroup> items;

    /**
     * Shared by every bind to turn item.icon into the drawable id for the round icon.
     */
    public final AppUtils formatter = new AppUtils();

    public GroupSummaryAdapter(Context context, ItemClickListener listener, ArrayList<WelmenixGroup> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_welmenix_grup_ozet, parent, false);
        return new GroupSummaryViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GroupSummaryViewHolder myHolder = (GroupSummaryViewHolder) holder;

        try {

            WelmenixGroup item = items.get(position);

            myHolder.nameView.setText(item.name);
            myHolder.descriptionView.setText(item.description);
            // The id returned by getRoundIconId must name an existing drawable for
            // setImageResource.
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
            // Any failure is only printed. Views set before the failing step show the new item,
            // and later views keep the holder's previous content.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0 ;
    }

    public static class GroupSummaryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView descriptionView;

        public ImageView iconView;
        public ImageView colorIconView;


        public GroupSummaryViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tvListWelmenixGrupOzetAdi);
            descriptionView = itemView.findViewById(R.id.tvListWelmenixGrupOzetAck);
            iconView = itemView.findViewById(R.id.ivListWelmenixGrupOzet);
            colorIconView = itemView.findViewById(R.id.ivListWelmenixGrupOzetDrm);

            // The click listener is attached once per holder, not on each bind.
            itemView.setOnClickListener(new RowClickListener(this, listener));

        }

    }
}
