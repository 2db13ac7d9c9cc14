package app.ui.list;

import android.view.View;

import app.model.WelmenixRecord;

import java.util.HashMap;

public final class CountryItemClickListener implements app.callbacks.ItemClickListener {
    public final CountryListFragment owner;
    
    @Override
    public final void onItemClick(final View view, int position) {
        owner.guard.disableView(view, 300);
        owner.feedback.playMenuFeedback();
        final WelmenixRecord welmenixRecord = owner.countries.get(position);
        // Every flag is cleared first, so exactly one record stays selected.
        for (int i = 0; i < owner.countries.size(); ++i) {
            owner.countries.get(i).selected = false;
        }
        welmenixRecord.selected = true;
        owner.selectedCountry = welmenixRecord.name;
        final HashMap<String, String> params = new HashMap<>();
        // The "detay" page receives the id under "ulkeID" and the name under "ulkeAdi". It also
        // gets language, iconUrl and count under "dil", "icon" and "sayi".
        params.put("ulkeID", "" + welmenixRecord.id);
        params.put("ulkeAdi", welmenixRecord.name);
        params.put("dil", welmenixRecord.language);
        params.put("icon", welmenixRecord.iconUrl);
        params.put("sayi", welmenixRecord.count);
        // Navigation exceptions are only logged, so this click does not throw.
        try {
            owner.host.onEvent("detay", params);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public CountryItemClickListener(final CountryListFragment owner) {
        this.owner = owner;
    }
}
