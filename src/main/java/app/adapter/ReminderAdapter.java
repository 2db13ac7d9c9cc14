/*
 * Lists WelmenixDetail reminders as a day label and a time. The day label is looked up by item.day
 * in the arr_hattirlatma_tur string array, and the time is set as given. Holders come from
 * list_welmenix_hatirlatma, find their two views once and attach the click listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;
import app.model.WelmenixDetail;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;

/**
 *  Zikirmatik grubu için yapılan hatırlatmalar için verileri gösterir
 */
public class ReminderAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ItemClickListener listener;
    /**
     * Held by reference; a null list makes getItemCount return zero, so onBindViewHolder never
     * reads it.
     */
    public final ArrayList<WelmenixDetail> items;

    public ReminderAdapter(Context context, ItemClickListener listener, ArrayList<WelmenixDetail> items){
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_welmenix_hatirlatma, viewGroup, false);
        return new ReminderViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ReminderViewHolder myHolder = (ReminderViewHolder) holder;

        WelmenixDetail item = items.get(position);
        // item.day must be a valid index into arr_hattirlatma_tur, or binding throws
        // ArrayIndexOutOfBoundsException. The array is read again on every bind.
        String [] hattirlatmaTip = context.getResources().getStringArray(R.array.arr_hattirlatma_tur);

        // With item.day 0 the row shows the array's first entry, and with 2 its third.
        myHolder.dayView.setText(hattirlatmaTip[item.day]);
        myHolder.hourView.setText(item.time);

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0 ;
    }

    public static class ReminderViewHolder extends RecyclerView.ViewHolder {

        public TextView dayView;
        public TextView hourView;


        public ReminderViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            dayView = itemView.findViewById(R.id.tvListZkrHtrGun);
            hourView = itemView.findViewById(R.id.tvListZkrHtrSaat);

            // Attached once per holder rather than on each bind.
            itemView.setOnClickListener(new RowClickListener(this, listener));

        }
    }
}
