package app.i18n;

import ext.Extensions;

import functions.Function0;
import functions.Function3;

import helpers.KeyHashes;

import jvm.Intrinsics;

import lambda.ComposableLambda;

import lang.Unit;

import layout.Arrangements;
import layout.ColumnMeasurePolicy;
import layout.ColumnScope;
import layout.Columns;
import layout.HorizontalArrangement;
import layout.RowMeasurePolicy;
import layout.Rows;
import layout.SpacedArrangement;

import material.Texts;
import material.Widgets;

import node.NodeFactory;
import node.NodeProperties;
import node.NodeSetter;
import node.UiNode;

import runtime.Applier;
import runtime.Composer;
import runtime.CompositionLocalMap;
import runtime.Nodes;

import text.FontWeight;

import ui.Alignments;
import ui.ComposedModifiers;
import ui.Modifier;
import ui.ModifierCompanion;

/**
 * Card body that shows a title, a subtitle and a row of action buttons. The primary button appears
 * only when kind is in primaryActionKinds. The secondary button is always shown.
 */
public final class TitledCard implements Function3 {
    public final String title;
    public final String subtitle;
    public final String kind;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    public TitledCard(String title, String subtitle, String kind, Function0 onPrimary, Function0 onSecondary) {
        this.title = title;
        this.subtitle = subtitle;
        this.kind = kind;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
        // The body is skipped only when the change mask has bit 16 set and bit 1 clear and the
        // composer allows skipping. Any other mask recomposes everything.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier padded = androidx.compose.foundation.layout.b_2.e(modifierCompanion, 14);
            HorizontalArrangement defaultStart = Arrangements.start;
            ColumnMeasurePolicy columnPolicy = Columns.measurePolicy(new SpacedArrangement(6), Alignments.start, composer, 6);
            int keyHash = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.getCurrentLocalMap();
            Modifier materialized = ComposedModifiers.materialize(composer, padded);
            UiNode.companion.getClass();
            NodeFactory factory = NodeProperties.constructor;
            // The applier check is done once and reused for the nested row. If invalidApplier
            // returns instead of throwing, throw null raises a NullPointerException, so no node is
            // ever started with a foreign applier.
            boolean hasApplier = composer.applier instanceof Applier;
            if (!hasApplier) {
                Nodes.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a new node is created. Afterwards the node already in this slot
            // is reused.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeProperties.setMeasurePolicy;
            Nodes.update(composer, columnPolicy, setMeasurePolicy);
            NodeSetter setLocalMap = NodeProperties.setLocalMap;
            Nodes.update(composer, localMap, setLocalMap);
            NodeSetter setKeyHash = NodeProperties.setCompositeKeyHash;
            // The key hash is written only on insert or when it differs from the remembered value,
            // which avoids redundant node writes.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                KeyHashes.apply(keyHash, composer, keyHash, setKeyHash);
            }
            NodeSetter setModifier = NodeProperties.setModifier;
            Nodes.update(composer, materialized, setModifier);
            long titleColor = SubscriptionScreenKt.textColor;
            FontWeight titleWeight = FontWeight.semiBold;
            Texts.text(this.title, null, titleColor, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131034);
            long subtitleColor = SubscriptionScreenKt.mutedColor;
            long subtitleSize = Extensions.sp(13);
            Texts.text(this.subtitle, null, subtitleColor, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
            RowMeasurePolicy rowPolicy = Rows.measurePolicy(new SpacedArrangement(8), Alignments.top, composer, 6);
            int rowKeyHash = composer.compoundKeyHash;
            CompositionLocalMap rowLocalMap = composer.getCurrentLocalMap();
            Modifier rowModifier = ComposedModifiers.materialize(composer, modifierCompanion);
            if (!hasApplier) {
                Nodes.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Nodes.update(composer, rowPolicy, setMeasurePolicy);
            Nodes.update(composer, rowLocalMap, setLocalMap);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                KeyHashes.apply(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            Nodes.update(composer, rowModifier, setModifier);
            // The optional primary button sits in its own replace group, so the slot layout stays
            // the same whether it is shown or not.
            composer.startReplaceGroup(98742286);
            if (SubscriptionScreenKt.primaryActionKinds.contains(this.kind)) {
                ComposableLambda primaryContent = LicenseComposables.primaryButtonContent;
                Widgets.button(this.onPrimary, null, false, null, null, null, null, null, null, primaryContent, composer, 805306368, 510);
            }
            composer.end(false);
            ComposableLambda secondaryContent = LicenseComposables.secondaryButtonContent;
            Widgets.outlinedButton(this.onSecondary, null, false, null, null, null, null, null, null, secondaryContent, composer, 805306368, 510);
            // Nodes close in reverse order of opening: first the button row, then the outer
            // column.
            composer.end(true);
            composer.end(true);
        }
        return Unit.INSTANCE;
    }
}
