/*
 * Immutable value for an established connection, holding endpoint, ip, location, measured mbps,
 * pingMs and plan, with equals, hashCode and toString over all six fields.
 */
package app.license2;

import support.HashMixer;

import kotlin.jvm.internal.Intrinsics;

public final class Connected {
    public final String endpoint;
    public final String ip;
    public final String location;
    public final double mbps;
    public final long pingMs;
    public final String plan;

    public Connected(String endpoint, String ip, String location, double mbps, long pingMs, String plan) {
        // endpoint and plan are required; ip and location may be null.
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(plan, "plan");
        this.endpoint = endpoint;
        this.ip = ip;
        this.location = location;
        this.mbps = mbps;
        this.pingMs = pingMs;
        this.plan = plan;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Connected)) {
            return false;
        }
        Connected connected = (Connected) obj;
        if (!Intrinsics.areEqual(this.endpoint, connected.endpoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ip, connected.ip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, connected.location)) {
            return false;
        }
        // Double.compare keeps equals consistent with Double.hashCode, so NaN equals NaN and 0.0
        // differs from -0.0.
        if (Double.compare(this.mbps, connected.mbps) != 0) {
            return false;
        }
        if (this.pingMs != connected.pingMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.plan, connected.plan)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A null ip or location contributes 0. The other fields fold in declaration order with a
        // factor of 31, and pingMs goes through HashMixer.mixLong.
        return this.plan.hashCode() + HashMixer.mixLong((Double.hashCode(this.mbps) + (((this.location == null ? 0 : this.location.hashCode()) + (((this.ip == null ? 0 : this.ip.hashCode()) + (this.endpoint.hashCode() * 31)) * 31)) * 31)) * 31, 31, this.pingMs);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The location field is printed under the label "loc".
        return "Connected(endpoint=" + this.endpoint + ", ip=" + this.ip + ", loc=" + this.location + ", mbps=" + this.mbps + ", pingMs=" + this.pingMs + ", plan=" + this.plan + ')';
    }
}
