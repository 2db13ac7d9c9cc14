package app.ui.list;

import app.model.WelmenixRecord;

import java.util.Comparator;

public final class CountryComparator implements Comparator {
    public final boolean activeFirst;
    
    @Override
    public final int compare(final Object first, final Object second) {
        final WelmenixRecord left = (WelmenixRecord) first;
        final WelmenixRecord right = (WelmenixRecord) second;
        int result;
        // When activeFirst is true, selected records sort first. When it is false, records sort by
        // count in descending order.
        if (activeFirst) {
            result = Boolean.compare(right.selected, left.selected);
        }
        else {
            result = right.count.compareTo(left.count);
        }
        return result;
    }
    
    public CountryComparator(final boolean activeFirst) {
        this.activeFirst = activeFirst;
    }
}
