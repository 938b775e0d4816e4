/*
 * Handles the submit action for the license or code input. It reads the entered text from the
 * input state and then either saves it at once or hands it to a coroutine on the controller's
 * scope. The local path updates the controller's UiState flow in a compare-and-set retry loop,
 * writes an outcome message into the message state and empties the input only on success. The
 * coroutine paths return immediately and leave any reporting to the PlanStatusUpdater built from
 * the same two states.
 */
package app.i18n;

import app.license2.ActivateKeyCoroutine;

import app.license2.RedeemCodeTask;

import app.license2.TunnelController;

import app.license2.UiState;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import format.KeyMask;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.storage.Settings;

import kotlin.text.StringsKt;

/**
 * Id 0 validates and stores a key locally. Id 1 starts key activation and any other id starts code
 * redemption; both report back through PlanStatusUpdater (ids 0 and 1).
 */
public final class SubmitLicenseAction implements Function0 {

    public final int id;

    public final TunnelController controller;

    public final MutableState input;

    public final MutableState message;

    public SubmitLicenseAction(TunnelController tunnelController, MutableState mutableState, MutableState mutableState2, int id) {
        this.id = id;
        this.controller = tunnelController;
        this.input = mutableState;
        this.message = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Used as a boolean. It stays 0 when the trimmed key is non-empty but does not match
        // LICENSE_KEY_PATTERN.
        int saved = 0;
        Unit unit = Unit.INSTANCE;
        TunnelController tunnelController = this.controller;
        MutableState messageState = this.message;
        MutableState inputState = this.input;
        switch (id) {
            case 0: {
                String enteredKey = (String) inputState.getValue();
                // getClass here only forces a null check on the controller.
                tunnelController.getClass();
                Intrinsics.checkNotNullParameter(enteredKey, "k");
                // Because of trimming, whitespace-only input counts as empty and clears the stored
                // key. For example, "  " trims to "" with length 0.
                String trimmedKey = StringsKt.trim(enteredKey).toString();
                int length = trimmedKey.length();
                MutableStateFlow state = tunnelController.state;
                Settings settings = tunnelController.settings;
                // An empty key clears the stored license; a valid one is stored.
                if (length == 0) {
                    // Writes null under "user_license" before the UI state is updated.
                    settings.putString("user_license", null);
                    Object value;
                    // The loop re-reads the value and retries until no other writer has changed it
                    // in between. The copy passes false and "" for the sixth and seventh
                    // arguments, which the valid-key branch sets to true and the masked key.
                    while (!state.compareAndSet(value = state.getValue(),
                            UiState.copy$default((UiState) value, null, 0, null, null, null, false, "", false, null, null, null,
                            null, false, 0L, 16287))) {}
                    saved = 1;
                } else if (TunnelController.LICENSE_KEY_PATTERN.matches(trimmedKey)) {
                    settings.putString("user_license", trimmedKey);
                    Object current;
                    UiState uiState;
                    // Settings get the trimmed key unmasked, while the UI state gets only
                    // KeyMask.mask of it. The same retry loop and the same 16287 mask are used
                    // here.
                    do {
                        Object value;
                        current = value = state.getValue();
                        uiState = (UiState) value;
                    } while (!state.compareAndSet(current,
                            UiState.copy$default(uiState, null, 0, null, null, null, true, KeyMask.mask(trimmedKey), false, null, null, null,
                            null, false, 0L, 16287)));
                    saved = 1;
                }
                // The message is chosen from the input's current value, not the trimmed key: saved
                // with blank input gives "keyCleared", saved with other input gives "keySaved",
                // and not saved gives "keyBad".
                messageState.setValue(saved != 0 ? StringsKt.isBlank((String) inputState.getValue()) ? LocalizedStrings.translate("keyCleared") : LocalizedStrings.translate("keySaved")
                        : LocalizedStrings.translate("keyBad"));
                // The input is emptied only after the message has been chosen, because that choice
                // reads the input's value.
                if (saved != 0) {
                    inputState.setValue("");
                }
                return unit;
            }
            case 1: {
                String enteredKey = (String) inputState.getValue();
                PlanStatusUpdater callback = new PlanStatusUpdater(messageState, inputState, 0);
                tunnelController.getClass();
                // Unlike case 0, this passes the raw, untrimmed input to the activation coroutine.
                Intrinsics.checkNotNullParameter(enteredKey, "key");
                ActivateKeyCoroutine task = new ActivateKeyCoroutine(enteredKey, tunnelController, callback, null);
                // launch returns at once, so invoke finishes before activation does, and nothing
                // in this branch touches the message or input state.
                BuildersKt.launch(tunnelController.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                return unit;
            }
            default: {
                String enteredKey = (String) inputState.getValue();
                PlanStatusUpdater callback = new PlanStatusUpdater(messageState, inputState, 1);
                tunnelController.getClass();
                // The same raw, untrimmed input text is sent as the redemption code.
                Intrinsics.checkNotNullParameter(enteredKey, "code");
                RedeemCodeTask task = new RedeemCodeTask(enteredKey, tunnelController, callback, null);
                BuildersKt.launch(tunnelController.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                return unit;
            }
        }
    }
}
