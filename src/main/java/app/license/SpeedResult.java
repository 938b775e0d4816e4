/*
 * Immutable pair of a ping time in milliseconds and a throughput in mbps, compared by value.
 */
package app.license;

public final class SpeedResult {
   public final long pingMs;
   public final double mbps;

   public SpeedResult(long pingMs, double mbps) {
      super();
      this.pingMs = pingMs;
      this.mbps = mbps;
   }

   @Override
   public String toString() {
      return "SpeedResult(pingMs=" + this.pingMs + ", mbps=" + this.mbps + ")";
   }

   @Override
   public int hashCode() {
      return Long.hashCode(this.pingMs) * 31 + Double.hashCode(this.mbps);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SpeedResult)) {
         return false;
      } else {
         SpeedResult that = (SpeedResult)other;
         if (this.pingMs != that.pingMs) {
            return false;
         } else {
            // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0,
            // matching Double.hashCode, so equal results always hash alike.
            return Double.compare(this.mbps, that.mbps) == 0;
         }
      }
   }
}
