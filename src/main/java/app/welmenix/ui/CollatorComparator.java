package app.welmenix.ui;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import app.model.Welmenix;

/**
 * Shared comparator that sorts Welmenix values by name. Any other element type throws
 * ClassCastException.
 */
public final class CollatorComparator implements Comparator {
    public static final CollatorComparator INSTANCE;

    @Override
    public final int compare(Object first, Object second) {
        Welmenix left = (Welmenix) first;
        Welmenix right = (Welmenix) second;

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
