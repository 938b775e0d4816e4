/*
 * Immutable outcome of a verification: the valid flag, with plan, expiresAt and reason for detail,
 * any of which may be null. Equality and hashing cover all four fields.
 */
package app.license;

public final class VerifyResult {
   public final boolean valid;
   public final String plan;
   public final Double expiresAt;
   public final String reason;

   /**
    * Arguments come as expiresAt, plan, reason, valid, not in field order, so positional callers
    * must follow this signature.
    */
   public VerifyResult(Double expiresAt, String plan, String reason, boolean valid) {
      super();
      this.valid = valid;
      this.plan = plan;
      this.expiresAt = expiresAt;
      this.reason = reason;
   }

   @Override
   public String toString() {
      return "VerifyResult(valid=" + this.valid + ", plan=" + this.plan + ", expiresAt=" + this.expiresAt + ", reason=" + this.reason + ")";
   }

   @Override
   public int hashCode() {
      // Chains valid, plan, expiresAt and reason with multiplier 31, counting null as 0; for
      // example, with all three nullable fields null the result is Boolean.hashCode(valid) *
      // 29791.
      int result = Boolean.hashCode(this.valid) * 31;
      String text = this.plan;
      int reasonHash = 0;
      int partHash;
      if (text == null) {
         partHash = 0;
      } else {
         partHash = text.hashCode();
      }

      result = (result + partHash) * 31;
      Double expires = this.expiresAt;
      if (expires == null) {
         partHash = 0;
      } else {
         partHash = expires.hashCode();
      }

      partHash = (result + partHash) * 31;
      text = this.reason;
      if (text != null) {
         reasonHash = text.hashCode();
      }

      return partHash + reasonHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VerifyResult)) {
         return false;
      } else {
         VerifyResult that = (VerifyResult)other;
         // valid is compared first as a primitive, then the three nullable fields with null-safe
         // equality.
         if (this.valid != that.valid) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.plan, that.plan)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.expiresAt, that.expiresAt)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.reason, that.reason);
         }
      }
   }
}
