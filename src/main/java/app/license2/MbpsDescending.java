/*
 * Orders Res values by mbps from highest to lowest by comparing right against left, so 80 sorts
 * before 40.
 */
package app.license2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MbpsDescending implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        return ComparisonsKt.compareValues(Double.valueOf(((Res) right).mbps), Double.valueOf(((Res) left).mbps));
    }
}
