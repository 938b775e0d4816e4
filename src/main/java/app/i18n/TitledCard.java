/*
 * Draws the body of a prompt card: a padded column with a semi-bold title, a smaller muted
 * subtitle and a row of action buttons. The outlined secondary button is always present. The
 * primary button appears only when kind is contained in SubscriptionScreenKt.primaryActionKinds.
 * The two callbacks given at construction go to the buttons and run on click; the card itself
 * keeps no state.
 */
package app.i18n;

import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.ComposablesKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import layout.SpacedArrangement;

import material.Texts;
import androidx.compose.material3.ButtonKt;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.Nodes;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/**
 * Function3 taking the card's column scope, the Composer and change flags; returns Unit.
 */
public final class TitledCard implements Function3 {
    public final String title;
    public final String subtitle;
    /**
     * Looked up in primaryActionKinds to decide whether the primary button is shown.
     */
    public final String kind;
    /**
     * Wired to the primary button, so it can only run when that button is shown.
     */
    public final Function0 onPrimary;
    /**
     * Always wired to the outlined secondary button.
     */
    public final Function0 onSecondary;

    public TitledCard(String title, String subtitle, String kind, Function0 onPrimary, Function0 onSecondary) {
        this.title = title;
        this.subtitle = subtitle;
        this.kind = kind;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope columnScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
        // Skipped when the masked flags equal 16 and the composer may skip; the earlier content
        // stays.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier padded = androidx.compose.foundation.layout.DpModifiers.padding(modifierCompanion, 14);
            Arrangement.Horizontal defaultStart = Arrangement.INSTANCE.getStart();
            // Column children are start-aligned and spaced by 6, inside a padding of 14.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(6), Alignment.Companion.getStart(), composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Checked once and reused for the nested row, since both nodes go through the same
            // composer.
            boolean hasApplier = composer.getApplier() instanceof Applier;
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // Opens the column node; it stays open until the last endNode, so title, subtitle and
            // button row all become its children.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            Nodes.update(composer, columnPolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Nodes.update(composer, localMap, setLocalMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insert or when it changed, with the new value
            // remembered first.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(keyHash);
                composer.apply(keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Nodes.update(composer, materialized, setModifier);
            long titleColor = SubscriptionScreenKt.textColor;
            FontWeight titleWeight = FontWeight.Companion.getSemiBold();
            // Title in the normal text color and semi-bold weight at the default size.
            Texts.text(this.title, null, titleColor, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131034);
            long subtitleColor = SubscriptionScreenKt.mutedColor;
            long subtitleSize = TextUnitKt.getSp(13);
            // Subtitle at 13sp in the muted color.
            Texts.text(this.subtitle, null, subtitleColor, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
            // Button row with a gap of 8 between buttons, aligned to the top.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(8), Alignment.Companion.getTop(), composer, 6);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            // The row gets only the plain companion modifier, so it just wraps its buttons.
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // The row node reuses the factory and setter functions fetched for the column.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Nodes.update(composer, rowPolicy, setMeasurePolicy);
            Nodes.update(composer, rowLocalMap, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                composer.updateRememberedValue(rowKeyHash);
                composer.apply(rowKeyHash, setKeyHash);
            }
            Nodes.update(composer, rowModifier, setModifier);
            // Replace group around the optional primary button, so showing or hiding it as kind
            // changes does not shift the slots of the secondary button.
            composer.startReplaceGroup(98742286);
            if (SubscriptionScreenKt.primaryActionKinds.contains(this.kind)) {
                Function3 primaryContent = LicenseComposables.GO_BUY_BUTTON;
                ButtonKt.Button(this.onPrimary, null, false, null, null, null, null, null, null, primaryContent, composer, 805306368, 510);
            }
            composer.endReplaceGroup();
            Function3 secondaryContent = LicenseComposables.CLOSE_SECONDARY_BUTTON;
            // The secondary button is emitted after the primary one, so it comes after it along
            // the row.
            ButtonKt.OutlinedButton(this.onSecondary, null, false, null, null, null, null, null, null, secondaryContent, composer, 805306368, 510);
            // The first end closes the button row and the second the column; dropping either would
            // unbalance the node tree.
            composer.endNode();
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
