/*
 * Bundles three small Compose content lambdas into one Function2, chosen by the type tag given at
 * construction. Type 0 draws an outlined button, type 1 a scrollable block of text, and any other
 * tag the key text from a UiState. What value must hold depends on the tag, so the constructor's
 * two arguments have to be paired correctly or the cast in invoke fails.
 */
package app.i18n;

import app.license2.UiState;

import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.ComposablesKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.ColumnKt;

import material.Texts;
import androidx.compose.material3.ButtonKt;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.Nodes;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/**
 * Function2 taking the Composer and change flags; returns Unit for every tag.
 */
public final class StatusContent implements Function2 {
    /**
     * Selects the branch in invoke; 0 and 1 are explicit and any other value falls to the default.
     */
    public final int type;
    /**
     * Click callback for tag 0, the text to show for tag 1, a UiState otherwise; invoke casts it
     * accordingly and a mismatch throws ClassCastException.
     */
    public final Object value;

    public StatusContent(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Skips when the masked flags equal 2 and the composer may skip, keeping the
                // earlier output.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Function3 buttonContent = LicenseComposables.RESET_DEVICE_BUTTON;
                    // The passed callback runs on click; the button content comes from
                    // RESET_DEVICE_BUTTON.
                    ButtonKt.OutlinedButton((Function0) this.value, null, false, null, null, null, null, null, null, buttonContent, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Scroll position starts at 0 and is remembered across recompositions, so long
                    // text keeps its offset.
                    Modifier scrolled = ScrollKt.verticalScroll(Modifier.Companion, ScrollKt.rememberScrollState(0, composer2, 0, 1), true, null, false);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                    int keyHash = composer2.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer2, scrolled);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // Without a Compose Applier the column node cannot be emitted and this path
                    // throws.
                    if (!(composer2.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    Nodes.update(composer2, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Nodes.update(composer2, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash)) {
                        composer2.updateRememberedValue(keyHash);
                        composer2.apply(keyHash, setKeyHash);
                    }
                    Nodes.update(composer2, materialized, ComposeUiNode.Companion.getSetModifier());
                    long fontSize = TextUnitKt.getSp(13);
                    long color = SubscriptionScreenKt.textColor;
                    // The whole text at 13sp in the normal text color; the column scrolls
                    // vertically when it is taller than the space.
                    Texts.text((String) this.value, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3456, 0, 131058);
                    // Closes the scrolling column.
                    composer2.endNode();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    UiState uiState = (UiState) this.value;
                    // With a stored key its masked form is shown; without one a fixed placeholder
                    // of three groups of x is shown.
                    Texts.text(uiState.hasKey ? uiState.keyMasked : "xxxxxxxx-xxxxxxxx-xxxxxxxx", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
