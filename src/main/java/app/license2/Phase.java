/*
 * Connection phases held in UiState.phase: idle, busy, on and off.
 */
package app.license2;

public enum Phase {
    IDLE,
    BUSY,
    ON,
    OFF
}
