/*
 * Immutable measurement pairing an endpoint string with its mbps and pingMs; MbpsDescending and
 * ChainedComparator variant 0 sort these.
 */
package app.license2;

import kotlin.jvm.internal.Intrinsics;

public final class Res {
    public final String ep;
    public final double mbps;
    public final long pingMs;

    public Res(String ep, double mbps, long pingMs) {
        // ep is not null-checked here, but hashCode dereferences it, so a Res that is hashed needs
        // a non-null ep.
        this.ep = ep;
        this.mbps = mbps;
        this.pingMs = pingMs;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Res)) {
            return false;
        }
        Res res = (Res) obj;
        if (!Intrinsics.areEqual(this.ep, res.ep)) {
            return false;
        }
        // Double.compare makes NaN match NaN, consistent with Double.hashCode.
        if (Double.compare(this.mbps, res.mbps) != 0) {
            return false;
        }
        if (this.pingMs != res.pingMs) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Long.hashCode(this.pingMs) + ((Double.hashCode(this.mbps) + (this.ep.hashCode() * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Res(ep=" + this.ep + ", mbps=" + this.mbps + ", ping=" + this.pingMs + ')';
    }
}
