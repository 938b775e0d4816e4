/*
 * Turns a private key, a Device and an endpoint into tunnel configuration text with one
 * [Interface] section and one [Peer] section. Every input is checked against the static patterns
 * first, so a malformed value raises IllegalArgumentException instead of producing a broken file.
 */
package app.license;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class ConfigBuilder {
   /**
    * A 32-byte key in standard base64 is 43 characters plus one padding '=', 44 in total.
    */
   public static final Regex KEY_PATTERN = new Regex("^[A-Za-z0-9+/]{43}=$");
   /**
    * Either a bracketed IPv6 literal or a host name or IPv4 address, then a 1 to 5 digit port; the
    * port value is not range-checked, so host:70000 matches.
    */
   public static final Regex ENDPOINT_PATTERN = new Regex("^(\\[[0-9a-fA-F:]+]|[A-Za-z0-9.\\-]+):\\d{1,5}$");
   public static final Regex IPV4_PATTERN = new Regex("^[0-9]{1,3}(\\.[0-9]{1,3}){3}(/[0-9]{1,2})?$");
   public static final Regex IPV6_PATTERN = new Regex("^[0-9a-fA-F:]{2,39}(/[0-9]{1,3})?$");

   // Validates all inputs, then renders a WireGuard configuration text.
   public static String buildConfig(String privateKeyB64, Device device, String endpoint) {
      // Checks run in a fixed order (private key, peer key, endpoint, IPv4, then IPv6), and the
      // first failure decides the message.
      if (!KEY_PATTERN.matches(privateKeyB64)) {
         throw new IllegalArgumentException("bad private key");
      } else {
         String peerKey = device.peerPublicKey;
         String message = "bad peer key";
         if (!KEY_PATTERN.matches(peerKey)) {
            throw new IllegalArgumentException(message);
         } else if (!ENDPOINT_PATTERN.matches(endpoint)) {
            throw new IllegalArgumentException("bad endpoint");
         } else {
            Regex v4Pattern = IPV4_PATTERN;
            String addressV4 = device.addressV4;
            message = "bad v4 address";
            if (!v4Pattern.matches(addressV4)) {
               throw new IllegalArgumentException(message);
            } else {
               String addressV6 = device.addressV6;
               // The IPv6 address is optional; when null it is neither validated nor written.
               if (addressV6 != null) {
                  if (!IPV6_PATTERN.matches(addressV6)) {
                     message = "bad v6 address";
                     throw new IllegalArgumentException(message);
                  }
               }

               // Addresses without a prefix length become single-host routes.
               char slash = '/';
               String v4Entry = addressV4;
               if (!StringsKt.contains(addressV4, slash, false)) {
                  v4Entry = addressV4 + "/32";
               }

               ArrayList addresses = new ArrayList(10);
               addresses.add(v4Entry);
               if (addressV6 != null) {
                  String v6Entry = addressV6;
                  if (!StringsKt.contains(addressV6, slash, false)) {
                     v6Entry = addressV6 + "/128";
                  }

                  addresses.add(v6Entry);
               }

               List entries;
               if (addresses.isEmpty()) {
                  entries = Collections.emptyList();
               } else {
                  entries = addresses;
               }

               String joined = CollectionsKt.joinToString(entries, ", ", "", "", -1, "...", null);
               return "[Interface]\nPrivateKey = " + privateKeyB64 + "\nAddress = " + joined + "\nDNS = 1.1.1.1, 1.0.0.1, 2606:4700:4700::1111, 2606:4700:4700::1001\nMTU = 1280\n\n[Peer]\nPublicKey = " + peerKey + "\nAllowedIPs = 0.0.0.0/0, ::/0\nPersistentKeepalive = 25\nEndpoint = " + endpoint + "\n";
            }
         }
      }
   }
}
