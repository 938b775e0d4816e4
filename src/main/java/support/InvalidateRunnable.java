/*
 * Carries a mode and one captured object, and run switches on the mode. For mode 14, captured must
 * be a ModifierLocalManager or the cast throws ClassCastException; any other mode returns doing
 * nothing.
 */
package support;

import modifier.ModifierLocalManager;

public final class InvalidateRunnable implements Runnable {
    public final int mode;
    public final Object captured;

    public InvalidateRunnable(int mode, Object captured) {
        this.mode = mode;
        this.captured = captured;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Mode 14: the manager's updates are done, so its next invalidate queues again.
            case 14:
                ((ModifierLocalManager) this.captured).invalidated = false;
                return;
        }
    }
}
