/*
 * Immutable value holding the token, plan and optional expiry returned together from one
 * activation, with value-based equality and hashing over all three fields.
 */
package app.license;

public final class ActivateResult {
   public final String token;
   public final String plan;
   public final Double expiresAt;

   public ActivateResult(String token, String plan, Double expiresAt) {
      super();
      this.token = token;
      this.plan = plan;
      this.expiresAt = expiresAt;
   }

   @Override
   public String toString() {
      return "ActivateResult(token=" + this.token + ", plan=" + this.plan + ", expiresAt=" + this.expiresAt + ")";
   }

   @Override
   public int hashCode() {
      // token and plan are dereferenced directly, so hashing throws NullPointerException if either
      // is null; only expiresAt may be null, and then it contributes 0.
      int result = this.token.hashCode();
      result = result * 31 + this.plan.hashCode();
      Double expires = this.expiresAt;
      return result * 31 + (expires == null ? 0 : expires.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActivateResult)) {
         return false;
      } else {
         ActivateResult that = (ActivateResult)other;
         // Fields compare with null-safe equality, in the same order that hashCode combines them.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.token, that.token)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.plan, that.plan)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.expiresAt, that.expiresAt);
         }
      }
   }
}
