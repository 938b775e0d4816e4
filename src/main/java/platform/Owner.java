/*
 * pendingInvalidations is backed by a Runnable[], and Arrays.copyOf keeps that type when the
 * vector grows, so storing anything but a Runnable throws ArrayStoreException.
 */
package platform;

import collection.MutableVector;

import layout.ModifierOwner;

/**
 * The root that a node tree belongs to; pendingInvalidations holds the runnables to run once the
 * current changes are applied.
 */
public final class Owner implements ModifierOwner {
    public final MutableVector pendingInvalidations = new MutableVector(new Runnable[16]);
}
