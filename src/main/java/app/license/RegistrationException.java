/*
 * Also thrown for replies that fail to parse; as an IOException, it is caught together with
 * network failures.
 */
package app.license;

import java.io.IOException;

/**
 * The registration API refused the request with a status other than 429.
 */
public final class RegistrationException extends IOException {
   public RegistrationException(String message) {
      super(message);
   }
}
