/*
 * Immutable value for a claim lookup: found flags whether anything matched, and token, plan and
 * expiresAt carry its details, each allowed to be null. Equality and hashing cover all four
 * fields.
 */
package app.license;

public final class ClaimResult {
   public final boolean found;
   public final String token;
   public final String plan;
   public final Double expiresAt;

   /**
    * Arguments come in the order expiresAt, token, plan, found, unlike the field and toString
    * order, so callers passing them positionally must follow this signature.
    */
   public ClaimResult(Double expiresAt, String token, String plan, boolean found) {
      super();
      this.found = found;
      this.token = token;
      this.plan = plan;
      this.expiresAt = expiresAt;
   }

   @Override
   public String toString() {
      return "ClaimResult(found=" + this.found + ", token=" + this.token + ", plan=" + this.plan + ", expiresAt=" + this.expiresAt + ")";
   }

   @Override
   public int hashCode() {
      // Uses the usual 31-multiplier chain over found, token, plan and expiresAt, with any null
      // field counting as 0, so equal objects always hash equally.
      int result = Boolean.hashCode(this.found) * 31;
      String text = this.token;
      int expiresHash = 0;
      int partHash;
      if (text == null) {
         partHash = 0;
      } else {
         partHash = text.hashCode();
      }

      result = (result + partHash) * 31;
      text = this.plan;
      if (text == null) {
         partHash = 0;
      } else {
         partHash = text.hashCode();
      }

      partHash = (result + partHash) * 31;
      Double expires = this.expiresAt;
      if (expires != null) {
         expiresHash = expires.hashCode();
      }

      return partHash + expiresHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ClaimResult)) {
         return false;
      } else {
         ClaimResult that = (ClaimResult)other;
         if (this.found != that.found) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.token, that.token)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.plan, that.plan)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.expiresAt, that.expiresAt);
         }
      }
   }
}
