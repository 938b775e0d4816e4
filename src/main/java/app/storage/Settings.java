/*
 * Wraps one private SharedPreferences file named "settings" for strings and longs, and adds a
 * static rewriter that every network address in the app can pass through. Writes use apply(), so a
 * read right after a put already sees the new value while the disk write finishes in the
 * background.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store. Secrets live in the same preferences as the plain values, so a key
 * reads the same through getString and getSecret.
 */
public final class Settings {
    public final SharedPreferences prefs;

    public Settings(Context context) {
        this.prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as null.
        return prefs.getString(key, null);
    }

    // A null value removes the key.
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getSecret(String key) {
        return getString(key);
    }

    public void putSecret(String key, String value) {
        putString(key, value);
    }

    // A missing value reads as 0.
    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    // Drops the registered device (every dev_* key), so the next connect registers anew.
    public void clearDevice() {
        SharedPreferences.Editor editor = prefs.edit();
        // Walks a snapshot from getAll() and collects every removal in one editor, so a single
        // apply drops them all together.
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("dev_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * The one address setting: with the system property app.server (for example
     * http://127.0.0.1:8080) set, "https://host/path" is sent to "http://127.0.0.1:8080/host/path";
     * without it every address stays as the code names it.
     */
    public static String address(String url) {
        // The property is read on every call, so setting it at run time, as the tests do, reroutes
        // the very next request.
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        return server.replaceAll("/+$", "") + "/" + url.replaceFirst("^[a-z]+://", "");
    }
}
