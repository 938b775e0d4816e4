/*
 * Holds fixed candidate IPv4 prefixes and ports, and checks that an endpoint string is a literal
 * IPv4 address with a port in numeric range. The regex fixes the shape, and isValid then checks
 * the numbers.
 */
package app.license;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import java.util.regex.Matcher;

public abstract class EndpointValidator {
   /**
    * Each entry is the first three octets of an IPv4 address, without a trailing dot.
    */
   public static final List SUBNET_PREFIXES = CollectionsKt.listOf(new String[]{"162.159.192", "162.159.195", "188.114.96", "188.114.97",
         "188.114.98", "188.114.99"});
   /**
    * Sorted ascending, and every value lies in the 1..65535 range that isValid accepts.
    */
   public static final int[] PORTS = {500, 854, 859, 864, 878, 880, 890, 891, 894, 903, 908, 928, 934, 939, 942, 943, 945,
         946, 955, 968, 987, 988, 1002, 1010, 1014, 1018, 1070, 1074, 1180, 1387, 1843, 2371, 2408, 2506, 3138, 3476,
         3581, 3854, 4177, 4198, 4233, 5279, 5956, 7103, 7152, 7156, 7281, 7559, 8319, 8742, 8854, 8886};
   public static final Regex ENDPOINT_PATTERN = new Regex("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3}):(\\d{1,5})$");

   // Accepts "a.b.c.d:port" with every octet in 0..255 and the port in 1..65535.
   public static boolean isValid(String endpoint) {
      Regex pattern = EndpointValidator.ENDPOINT_PATTERN;
      Matcher matcher = pattern.toPattern().matcher(endpoint);
      Matcher match;
      if (!matcher.matches()) {
         match = null;
      } else {
         match = matcher;
      }

      boolean valid = false;
      if (match == null) {
         return false;
      }

      List octets = Arrays.asList(match.group(1), match.group(2), match.group(3), match.group(4));
      if (!octets.isEmpty()) {
         Iterator iterator = octets.iterator();
         while (iterator.hasNext()) {
            int octet = Integer.parseInt((String) iterator.next());
            if (octet < 0 || octet >= 256) {
               return valid;
            }
         }
      }

      int port = Integer.parseInt(match.group(5));
      if (1 <= port && port < 65536) {
         valid = true;
      }

      return valid;
   }
}
