/*
 * Binds one of three document names to a shared open handler, so each legal link becomes a
 * no-argument click callback.
 */
package app.i18n;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class LegalLinkLambda implements Function0 {

    public final int id;

    public final Function1 onOpen;

    public LegalLinkLambda(int id, Function1 openHandler) {
        this.id = id;
        this.onOpen = openHandler;
    }

    @Override
    public final Object invoke() {
        // Id 0 passes "PRIVACY", id 1 passes "TERMS", and any other id passes
        // "THIRD_PARTY_NOTICES". The handler receives only this string, and its result is
        // discarded.
        switch (this.id) {
            case 0:
                this.onOpen.invoke("PRIVACY");
                return Unit.INSTANCE;
            case 1:
                this.onOpen.invoke("TERMS");
                return Unit.INSTANCE;
            default:
                this.onOpen.invoke("THIRD_PARTY_NOTICES");
                return Unit.INSTANCE;
        }
    }
}
