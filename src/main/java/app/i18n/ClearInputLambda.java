/*
 * Handles text changes for an input field. It stores the new text in one MutableState and sets a
 * second, message state to an empty string, so an earlier status message disappears as soon as the
 * text changes.
 */
package app.i18n;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ClearInputLambda implements Function1 {

    public final int id;

    public final MutableState input;

    public final MutableState message;

    public ClearInputLambda(MutableState inputState, MutableState messageState, int id) {
        this.id = id;
        this.input = inputState;
        this.message = messageState;
    }

    // Stores the new text and clears the message.
    @Override
    public final Object invoke(Object textArg) {
        int id = this.id;
        String newText = (String) textArg;
        // The three branches are identical, so the id only tells instances apart. A null text
        // throws before either state changes.
        switch (id) {
            case 0:
                Intrinsics.checkNotNullParameter(newText, "it");
                input.setValue(newText);
                message.setValue("");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(newText, "it");
                input.setValue(newText);
                message.setValue("");
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(newText, "it");
                input.setValue(newText);
                message.setValue("");
                return Unit.INSTANCE;
        }
    }
}
