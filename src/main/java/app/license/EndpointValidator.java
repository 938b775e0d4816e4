package app.license;

import A0.p_2;

import java.util.List;
import java.util.regex.Matcher;

public abstract class EndpointValidator {
   public static final List SUBNET_PREFIXES = o1.l_2.J(new String[]{"162.159.192", "162.159.195", "188.114.96", "188.114.97",
         "188.114.98", "188.114.99"});
   public static final int[] PORTS = {500, 854, 859, 864, 878, 880, 890, 891, 894, 903, 908, 928, 934, 939, 942, 943, 945,
         946, 955, 968, 987, 988, 1002, 1010, 1014, 1018, 1070, 1074, 1180, 1387, 1843, 2371, 2408, 2506, 3138, 3476,
         3581, 3854, 4177, 4198, 4233, 5279, 5956, 7103, 7152, 7156, 7281, 7559, 8319, 8742, 8854, 8886};
   public static final I1.e_2 ENDPOINT_PATTERN = new I1.e_2("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3}):(\\d{1,5})$");

   // Accepts "a.b.c.d:port" with every octet in 0..255 and the port in 1..65535.
   public static boolean isValid(String ep) {
      I1.e_2 pattern = EndpointValidator.ENDPOINT_PATTERN;
      Matcher matcher = pattern.h.matcher(ep);
      p_2 match;
      if (!matcher.matches()) {
         match = null;
      } else {
         match = new p_2(matcher, ep);
      }

      boolean valid = false;
      if (match == null) {
         return false;
      }

      // The group list is created lazily and cached on the match, so later reads reuse it.
      if (match.c == null) {
         match.c = new I1.d_2(match);
      }

      I1.d_2 groups = (I1.d_2) match.c;
      // Groups 1 to 4 are the octets. The regex caps each at three digits, so parseInt cannot
      // overflow.
      o1.a_2 octets = new o1.c_2(groups, 1, 5);
      if (!octets.isEmpty()) {
         A1.a_2 iterator = new A1.a_2(1, octets);
         while (iterator.hasNext()) {
            int octet = Integer.parseInt((String) iterator.next());
            // For example, 256 or 999 passes the regex but is rejected here.
            if (octet < 0 || octet >= 256) {
               return valid;
            }
         }
      }

      if (match.c == null) {
         match.c = new I1.d_2(match);
      }

      I1.d_2 portGroups = (I1.d_2) match.c;
      // Group 5 holds at most five digits, so 99999 parses and is then rejected by the range
      // check.
      int port = Integer.parseInt((String) portGroups.get(5));
      if (1 <= port && port < 65536) {
         valid = true;
      }

      return valid;
   }
}
