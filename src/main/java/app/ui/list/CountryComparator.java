package app.ui.list;

import app.model.WelmenixRecord;

import java.util.Comparator;

public final class CountryComparator implements Comparator {
    public final boolean ascending;
    
    @Override
    public final int compare(final Object first, final Object second) {
        final boolean ascending = this.ascending;
        final WelmenixRecord left = (WelmenixRecord) first;
        final WelmenixRecord right = (WelmenixRecord) second;
        int result;
        // When ascending is true, active records sort first. When it is false, records sort by
        // sortKey in descending order.
        if (ascending) {
            result = Boolean.compare(right.active, left.active);
        }
        else {
            result = right.category.compareTo(left.category);
        }
        return result;
    }
    
    public CountryComparator(final boolean ascending) {
        this.ascending = ascending;
    }
}
