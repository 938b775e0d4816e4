/*
 * Immutable record of one registered device: identifiers, the peer public key and tunnel addresses
 * that ConfigBuilder reads, a default endpoint and an account type. Every field is final, so
 * withAccountType builds a new instance rather than modifying one. Equality covers all seven
 * fields.
 */
package app.license;

public final class Device {
   public final String id;
   public final String token;
   public final String peerPublicKey;
   public final String addressV4;
   public final String addressV6;
   public final String defaultEndpoint;
   public final String accountType;

   /**
    * Parameters follow field declaration order, unlike the result classes whose constructors
    * reorder theirs.
    */
   public Device(String id, String token, String peerPublicKey, String addressV4, String addressV6, String defaultEndpoint, String accountType) {
      super();
      this.id = id;
      this.token = token;
      this.peerPublicKey = peerPublicKey;
      this.addressV4 = addressV4;
      this.addressV6 = addressV6;
      this.defaultEndpoint = defaultEndpoint;
      this.accountType = accountType;
   }

   // Returns a copy of the device with only the account type replaced.
   public static Device withAccountType(Device device, String accountType) {
      // All other fields are passed through as the same String references, so the copy differs
      // only in accountType.
      return new Device(device.id, device.token, device.peerPublicKey, device.addressV4, device.addressV6, device.defaultEndpoint, accountType);
   }

   @Override
   public String toString() {
      return "Device(id=" + this.id + ", token=" + this.token + ", peerPublicKey=" + this.peerPublicKey + ", addressV4=" + this.addressV4 + ", addressV6=" + this.addressV6 + ", defaultEndpoint=" + this.defaultEndpoint + ", accountType=" + this.accountType + ")";
   }

   @Override
   public int hashCode() {
      // Only addressV6 is null-tolerant here; hashing throws NullPointerException if any other
      // field is null, which matches ConfigBuilder treating addressV6 as the one optional address.
      int result = this.id.hashCode();
      result = result * 31 + this.token.hashCode();
      result = result * 31 + this.peerPublicKey.hashCode();
      result = result * 31 + this.addressV4.hashCode();
      String v6 = this.addressV6;
      result = (result * 31 + (v6 == null ? 0 : v6.hashCode())) * 31;
      result = (result + this.defaultEndpoint.hashCode()) * 31;
      return result + this.accountType.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Device)) {
         return false;
      } else {
         Device that = (Device)other;
         // Fields compare in declaration order with null-safe equality, stopping at the first
         // difference.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, that.id)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.token, that.token)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.peerPublicKey, that.peerPublicKey)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.addressV4, that.addressV4)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.addressV6, that.addressV6)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.defaultEndpoint, that.defaultEndpoint)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.accountType, that.accountType);
         }
      }
   }
}
