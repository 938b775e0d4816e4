package app.license2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * The arguments are swapped so that higher mbps sorts first.
 */
public final class MbpsDescending implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(Double.valueOf(((Res) obj2).mbps), Double.valueOf(((Res) obj).mbps));
    }
}
