package app.welmenix.ui;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import app.model.WelmenixItem2;

/**
 * Shared comparator that sorts WelmenixItem2 values by name. Any other element type throws
 * ClassCastException.
 */
public final class CollatorComparator implements Comparator {
    public static final CollatorComparator INSTANCE;

    @Override
    public final int compare(Object first, Object second) {
        WelmenixItem2 left = (WelmenixItem2) first;
        WelmenixItem2 right = (WelmenixItem2) second;

        // Adları cihazın diline göre karşılaştırıyoruz
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        Locale locale = new Locale(language, country);

        Collator collator = Collator.getInstance(locale);

        return collator.compare(left.name, right.name);
    }

    static {
        INSTANCE = new CollatorComparator();
    }
}
