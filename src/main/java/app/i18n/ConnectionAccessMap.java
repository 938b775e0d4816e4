/*
 * Builds a lookup table that turns a Reachability constant's position into a case number for
 * switch statements: positions 0, 1 and 2 get 1, 2 and 3.
 */
package app.i18n;

import app.license.Reachability;

public abstract class ConnectionAccessMap {
    public static final int[] $SwitchMap$app$license$Reachability;

    static {
        int[] is = new int[Reachability.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$license$Reachability = is;
    }
}
