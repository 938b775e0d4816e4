/*
 * Three reachability states, with no fields or behavior beyond their names.
 */
package app.license;

public enum Reachability {
   REACHABLE,
   BLOCKED,
   UNKNOWN;
}
