package app.i18n;

import app.license2.UiState;

import ext.Extensions;

import functions.Function0;
import functions.Function2;

import helpers.KeyHashes;

import jvm.Intrinsics;

import lambda.ComposableLambda;

import lang.Unit;

import layout.Arrangements;
import layout.ColumnMeasurePolicy;
import layout.Columns;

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

import ui.Alignments;
import ui.ComposedModifiers;
import ui.Modifier;
import ui.ModifierCompanion;

/**
 * One class serves three content lambdas, chosen by type. The value holds something different for
 * each: a click handler for 0, a String for 1, and a UiState for any other type.
 */
public final class StatusContent implements Function2 {
    public final int type;
    public final Object value;

    public StatusContent(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                // Skipped only when the mask's low two bits equal 2 and the composer allows
                // skipping. Otherwise the button is emitted.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposableLambda buttonContent = LicenseComposables.standaloneButtonContent;
                    Widgets.outlinedButton((Function0) this.value, null, false, null, null, null, null, null, null, buttonContent, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The text sits in a vertically scrolling column, so long text can scroll.
                    Modifier scrolled = Extensions.verticalScroll(ModifierCompanion.INSTANCE, Extensions.rememberScrollState(composer2));
                    ColumnMeasurePolicy columnPolicy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer2, 0);
                    int keyHash = composer2.compoundKeyHash;
                    CompositionLocalMap localMap = composer2.getCurrentLocalMap();
                    Modifier materialized = ComposedModifiers.materialize(composer2, scrolled);
                    UiNode.companion.getClass();
                    NodeFactory factory = NodeProperties.constructor;
                    if (!(composer2.applier instanceof Applier)) {
                        Nodes.invalidApplier();
                        throw null;
                    }
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    Nodes.update(composer2, columnPolicy, NodeProperties.setMeasurePolicy);
                    Nodes.update(composer2, localMap, NodeProperties.setLocalMap);
                    NodeSetter setKeyHash = NodeProperties.setCompositeKeyHash;
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash)) {
                        KeyHashes.apply(keyHash, composer2, keyHash, setKeyHash);
                    }
                    Nodes.update(composer2, materialized, NodeProperties.setModifier);
                    long fontSize = Extensions.sp(13);
                    long color = SubscriptionScreenKt.textColor;
                    Texts.text((String) this.value, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3456, 0, 131058);
                    // This closes the scrolling column node opened above.
                    composer2.end(true);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    UiState uiState = (UiState) this.value;
                    // The real key is shown only while keyVisible is true. Otherwise a fixed
                    // placeholder of the same grouped shape is displayed.
                    Texts.text(uiState.keyVisible ? uiState.key : "xxxxxxxx-xxxxxxxx-xxxxxxxx", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
