/*
 * IOException whose reason also serves as its message; the no-argument form uses "NETWORK".
 */
package app.license;

import java.io.IOException;

public final class NetworkException extends IOException {
   public final String reason;

   public NetworkException(String reason) {
      super(reason);
      this.reason = reason;
   }

   public NetworkException() {
      this("NETWORK");
   }
}
