package app.license2;

import java.util.Comparator;

import comparisons.Comparisons;

/**
 * The arguments are swapped so that higher mbps sorts first.
 */
public final class MbpsDescending implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return Comparisons.compareValues(Double.valueOf(((Res) obj2).mbps), Double.valueOf(((Res) obj).mbps));
    }
}
