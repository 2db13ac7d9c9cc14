/*
 * Orders WelmenixGroup items by name with a Collator built for the default locale's language and
 * country, so the order follows that locale's rules and not raw character codes. A new Collator is
 * fetched on every compare.
 */
package app.ui.group;

import app.model.WelmenixGroup;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class NameComparator implements Comparator {
    public static final NameComparator instance = new NameComparator();

    @Override
    public final int compare(Object obj1, Object obj2) {
        // Because the Comparator is raw, passing anything other than WelmenixGroup fails here with
        // ClassCastException.
        WelmenixGroup a = (WelmenixGroup) obj1;
        WelmenixGroup b = (WelmenixGroup) obj2;
        Collator collator = Collator.getInstance(new Locale(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry()));
        return collator.compare(a.name, b.name);
    }
}
