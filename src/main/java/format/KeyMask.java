/*
 * Copies the key into a StringBuilder and stars every character that is not a dash from index 4 up
 * to length minus 4. A key of eight characters or fewer has no such index and comes back
 * unchanged.
 */
package format;

/**
 * Display form of the user's own WARP+ key: the first and last four characters stay, the rest
 * become '*' with the dashes kept, so "abcd1234-efgh5678-ijkl9012" shows as
 * "abcd****-********-****9012". A missing key shows as "".
 */
public final class KeyMask {

    public static String mask(String key) {
        if (key == null) {
            return "";
        }
        StringBuilder masked = new StringBuilder(key);
        for (int i = 4; i < key.length() - 4; i++) {
            if (key.charAt(i) != '-') {
                masked.setCharAt(i, '*');
            }
        }
        return masked.toString();
    }
}
