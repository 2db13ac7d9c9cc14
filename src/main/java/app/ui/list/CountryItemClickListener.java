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
        // Every flag is cleared first, so exactly one record stays active.
        for (int i = 0; i < owner.countries.size(); ++i) {
            owner.countries.get(i).active = false;
        }
        welmenixRecord.active = true;
        owner.selectedCountry = welmenixRecord.title;
        final HashMap<String, String> params = new HashMap<>();
        // The "detay" page receives the id under "ulkeID" and the title under "ulkeAdi". It also
        // gets text, author and category under "dil", "icon" and "sayi".
        params.put("ulkeID", "" + welmenixRecord.id);
        params.put("ulkeAdi", welmenixRecord.title);
        params.put("dil", welmenixRecord.text);
        params.put("icon", welmenixRecord.author);
        params.put("sayi", welmenixRecord.category);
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
