/*
 * Immutable triple of warp, ip and loc strings, with value-based equality, string form and hashing
 * over all three.
 */
package app.license;

public final class TraceResult {
   public final String warp;
   public final String ip;
   public final String loc;

   public TraceResult(String warp, String ip, String loc) {
      super();
      this.warp = warp;
      this.ip = ip;
      this.loc = loc;
   }

   @Override
   public String toString() {
      return "TraceResult(warp=" + this.warp + ", ip=" + this.ip + ", loc=" + this.loc + ")";
   }

   @Override
   public int hashCode() {
      // Each field is dereferenced directly, so hashing throws NullPointerException if any is
      // null, even though equals tolerates nulls.
      int result = this.warp.hashCode();
      result = result * 31 + this.ip.hashCode();
      return result * 31 + this.loc.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TraceResult)) {
         return false;
      } else {
         TraceResult that = (TraceResult)other;
         // Compares warp, ip, then loc, returning false at the first mismatch.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.warp, that.warp)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.ip, that.ip)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.loc, that.loc);
         }
      }
   }
}
