/*
 * Returns a new list of 23 round drawable resource IDs in a fixed order. The list is built afresh
 * on each call, so a caller may change its copy without affecting the next caller.
 */
package app.util.misc;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;

public class RoundIconProvider {
    public ArrayList<Integer> getIconIds() {
        // Any code that keeps a position in this list depends on this order. Inserting an entry
        // shifts every later position, while appending at the end keeps the earlier ones.
        ArrayList<Integer> rIcons = new ArrayList<>();
        rIcons.add(R.drawable.ic_round_allah);
        rIcons.add(R.drawable.ic_round_tesbih);
        rIcons.add(R.drawable.ic_round_tesbih_elde);
        rIcons.add(R.drawable.ic_round_kuran_rahle);
        rIcons.add(R.drawable.ic_round_kuran_kirmizi);
        rIcons.add(R.drawable.ic_round_kuran_yesil);
        rIcons.add(R.drawable.ic_round_seccade);
        rIcons.add(R.drawable.ic_round_kabe);
        rIcons.add(R.drawable.ic_round_dua);
        rIcons.add(R.drawable.ic_round_dua2);
        rIcons.add(R.drawable.ic_round_dua_erkek);
        rIcons.add(R.drawable.ic_round_dua_kadin);
        rIcons.add(R.drawable.ic_round_islami_takvim);
        rIcons.add(R.drawable.ic_round_gece);
        rIcons.add(R.drawable.ic_round_gunduz);
        rIcons.add(R.drawable.ic_round_cami);
        rIcons.add(R.drawable.ic_round_cami_mavi);
        rIcons.add(R.drawable.ic_round_cami_mavi2);
        rIcons.add(R.drawable.ic_round_cami_siyah);
        rIcons.add(R.drawable.ic_round_mezar);
        rIcons.add(R.drawable.ic_round_ay_yildiz_gold);
        rIcons.add(R.drawable.ic_round_ay_yildiz_kirmizi);
        rIcons.add(R.drawable.ic_round_ay_yildiz_yesil);
        return rIcons;
    }
}
