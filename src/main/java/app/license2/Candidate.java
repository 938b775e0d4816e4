/*
 * Immutable value describing one candidate endpoint with its index, ok flag, measured mbps and
 * pingMs, with value-based equals, hashCode and toString over all five fields.
 */
package app.license2;

import support.HashMixer;

import kotlin.jvm.internal.Intrinsics;

public final class Candidate {
    public final int index;
    public final String endpoint;
    public final boolean ok;
    public final double mbps;
    public final long pingMs;

    public Candidate(int index, String endpoint, boolean ok, double mbps, long pingMs) {
        // endpoint must be non-null, because hashCode dereferences it without a check.
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        this.index = index;
        this.endpoint = endpoint;
        this.ok = ok;
        this.mbps = mbps;
        this.pingMs = pingMs;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Candidate)) {
            return false;
        }
        Candidate candidate = (Candidate) obj;
        if (this.index != candidate.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endpoint, candidate.endpoint)) {
            return false;
        }
        if (this.ok != candidate.ok) {
            return false;
        }
        // Double.compare rather than == makes NaN equal to NaN and 0.0 differ from -0.0, which
        // matches Double.hashCode.
        if (Double.compare(this.mbps, candidate.mbps) != 0) {
            return false;
        }
        if (this.pingMs != candidate.pingMs) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Fields are folded in declaration order, multiplying by 31 at each step, so equal
        // candidates hash alike; the boolean step is handed to HashMixer.mixBoolean.
        return Long.hashCode(this.pingMs) + ((Double.hashCode(this.mbps) + HashMixer.mixBoolean((this.endpoint.hashCode() + (Integer.hashCode(this.index) * 31)) * 31, 31, this.ok)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Candidate(index=" + this.index + ", endpoint=" + this.endpoint + ", ok=" + this.ok + ", mbps=" + this.mbps + ", pingMs=" + this.pingMs + ')';
    }
}
