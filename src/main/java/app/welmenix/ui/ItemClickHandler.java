/*
 * Turns a tap on a list row into navigation to that welmenix's detail screen, looking up the row's
 * id in the host fragment's zikirs list by adapter position.
 */
package app.welmenix.ui;

import android.view.View;

import java.util.HashMap;

import app.callbacks.ItemClickListener;

public final class ItemClickHandler implements ItemClickListener {
    public final WelmenixListFragment fragment;
    public final void onItemClick(View view, int position) {
        fragment.animator.disableView(view, 200);
        fragment.clickSound.playMenuFeedback();

        //Get actual welmenix id
        int zkrID = fragment.zikirs.get(position).id;
        // Rows whose id is 0 or less open nothing.
        if(zkrID > 0) {

            //Launch Welmenix Details - BEGIN
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("islem", "detay");
            dataMap.put("zkrID", ""+zkrID);
            // The same map, for example islem "detay" with zkrID "12", goes first to "aktifIslem"
            // and then to "detay".
            fragment.navigate("aktifIslem", dataMap);
            fragment.navigate("detay", dataMap);

            //Launch Welmenix Details - END
        }
    }

    public ItemClickHandler(WelmenixListFragment host) {
        fragment = host;
    }
}
