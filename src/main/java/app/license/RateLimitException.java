/*
 * A distinct IOException subtype, so callers can tell a 429 apart from other refusals and network
 * errors.
 */
package app.license;

import java.io.IOException;

/**
 * The registration API answered HTTP 429.
 */
public final class RateLimitException extends IOException {
   public RateLimitException(String message) {
      super(message);
   }
}
