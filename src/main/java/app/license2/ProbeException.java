/*
 * Checked exception whose message is also kept in a public field.
 */
package app.license2;

public final class ProbeException extends Exception {
    public final String message;

    public ProbeException(String message) {
        super(message);
        this.message = message;
    }
}
