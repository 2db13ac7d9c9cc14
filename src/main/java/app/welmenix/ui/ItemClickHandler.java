package app.welmenix.ui;

import android.view.View;

import java.util.HashMap;

import app.callbacks.ItemClickListener;

public final class ItemClickHandler implements ItemClickListener {
    public final WelmenixListFragment m_blc;
    public final void onItemClick(View view, int position) {
        m_blc.animator.disableView(view, 200);
        m_blc.clickSound.playMenuFeedback();

        //Get actual welmenix id
        int zkrID = m_blc.zikirs.get(position).id;
        // Ids of 0 or less open nothing.
        if(zkrID > 0) {

            //Launch Welmenix Details - BEGIN
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("islem", "detay");
            dataMap.put("zkrID", ""+zkrID);
            // Both calls get the same map, "aktifIslem" first and then "detay".
            m_blc.openDetail("aktifIslem", dataMap);
            m_blc.openDetail("detay", dataMap);

            //Launch Welmenix Details - END
        }
    }

    public ItemClickHandler(WelmenixListFragment blc) {
        m_blc = blc;
    }
}
