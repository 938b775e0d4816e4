package app.i18n;

import app.license.Reachability;
import app.license2.Connected;

import ext.Extensions;

import functions.Function3;

import helpers.KeyHashes;

import java.util.List;

import jvm.Intrinsics;

import lang.HttpResult;
import lang.Unit;

import layout.Arrangements;
import layout.ColumnMeasurePolicy;
import layout.ColumnScope;
import layout.Columns;
import layout.HorizontalArrangement;
import layout.RowMeasurePolicy;
import layout.Rows;
import layout.SpacedArrangement;
import layout.Weights;

import material.Texts;

import node.NodeFactory;
import node.NodeProperties;
import node.NodeSetter;
import node.UiNode;

import runtime.Applier;
import runtime.Composer;
import runtime.CompositionLocalMap;
import runtime.Nodes;

import strings.Strings;

import ui.Alignments;
import ui.ComposedModifiers;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.VerticalAlignment;

/**
 * Card listing details of the connected server and the reachability of two services.
 */
public final class ServerDetails implements Function3 {
    public final Connected connected;
    public final Reachability chatGpt;
    public final Reachability tikTok;

    public ServerDetails(Connected connected, Reachability reachability, Reachability reachability2) {
        this.connected = connected;
        this.chatGpt = reachability;
        this.tikTok = reachability2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
        // The body is skipped only when the mask has bit 16 set, bit 1 is clear and the composer
        // allows skipping.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier padded = androidx.compose.foundation.layout.b_2.e(modifierCompanion, 14);
            HorizontalArrangement defaultStart = Arrangements.start;
            ColumnMeasurePolicy columnPolicy = Columns.measurePolicy(new SpacedArrangement(10), Alignments.start, composer, 6);
            int keyHash = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.getCurrentLocalMap();
            Modifier materialized = ComposedModifiers.materialize(composer, padded);
            UiNode.companion.getClass();
            NodeFactory factory = NodeProperties.constructor;
            // Every nested node repeats the applier check. If invalidApplier returns, throw null
            // raises a NullPointerException, so no node is started on a foreign applier.
            if (composer.applier instanceof Applier) {
                composer.startReusableNode();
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
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                    KeyHashes.apply(keyHash, composer, keyHash, setKeyHash);
                }
                NodeSetter setModifier = NodeProperties.setModifier;
                Nodes.update(composer, materialized, setModifier);
                List list = LocalizedStrings.locales;
                Connected server = this.connected;
                String str = server.ip;
                // An IP that is empty or only whitespace is shown as a dash.
                SubscriptionScreenKt.infoRow("IP", Strings.isBlank(str) ? "—" : str, androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f), composer, 384);
                Modifier rowWidth = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f);
                HorizontalArrangement rowStart = Arrangements.start;
                VerticalAlignment top = Alignments.top;
                // Region and latency share one row, each taking an even weight.
                RowMeasurePolicy rowPolicy = Rows.measurePolicy(rowStart, top, composer, 0);
                int rowKeyHash = composer.compoundKeyHash;
                CompositionLocalMap rowLocalMap = composer.getCurrentLocalMap();
                Modifier rowModifier = ComposedModifiers.materialize(composer, rowWidth);
                if (composer.applier instanceof Applier) {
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
                    String regionLabel = LocalizedStrings.text("region");
                    String location = server.location;
                    SubscriptionScreenKt.infoRow(regionLabel, Strings.isBlank(location) ? "—" : location, Weights.even(), composer, 0);
                    String latencyLabel = LocalizedStrings.text("latency");
                    long pingMs = server.pingMs;
                    // A ping of zero or less shows a dash. For example, 42 shows as "42 ms".
                    SubscriptionScreenKt.infoRow(latencyLabel, pingMs > 0L ? pingMs + " ms" : "—", Weights.even(), composer, 0);
                    // This closes the region/latency row, so the following rows are full-width
                    // children of the column.
                    composer.end(true);
                    String downloadLabel = LocalizedStrings.text("download");
                    double mbps = server.mbps;
                    // A speed of zero or less shows a dash. For example, 87.5 shows as "87.5
                    // Mbps".
                    SubscriptionScreenKt.infoRow(downloadLabel, mbps > 0.0d ? mbps + " Mbps" : "—", androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f), composer, 384);
                    String nodeLabel = LocalizedStrings.text("node");
                    Modifier nodeWidth = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f);
                    SubscriptionScreenKt.infoRow(nodeLabel, server.endpoint, nodeWidth, composer, 384);
                    String planLabel = LocalizedStrings.text("plan");
                    String planId = server.plan;
                    // A null plan throws here, before any comparison.
                    Intrinsics.checkNotNullParameter(planId, "planId");
                    // Any plan other than exactly "free" or "unknown" counts as premium and is
                    // passed to the format as the "plan" argument. The comparison is
                    // case-sensitive, so "Free" is shown as premium.
                    SubscriptionScreenKt.infoRow(planLabel, !planId.equals("free") && !planId.equals("unknown") ? LocalizedStrings.format("planPremium", new HttpResult("plan", planId)) : LocalizedStrings.text("planFree"), androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f), composer, 384);
                    Modifier probeRowWidth = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f);
                    RowMeasurePolicy probeRowPolicy = Rows.measurePolicy(rowStart, top, composer, 0);
                    int probeKeyHash = composer.compoundKeyHash;
                    CompositionLocalMap probeLocalMap = composer.getCurrentLocalMap();
                    Modifier probeModifier = ComposedModifiers.materialize(composer, probeRowWidth);
                    if (composer.applier instanceof Applier) {
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Nodes.update(composer, probeRowPolicy, setMeasurePolicy);
                        Nodes.update(composer, probeLocalMap, setLocalMap);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), probeKeyHash)) {
                            KeyHashes.apply(probeKeyHash, composer, probeKeyHash, setKeyHash);
                        }
                        Nodes.update(composer, probeModifier, setModifier);
                        SubscriptionScreenKt.infoRow("ChatGPT", LocalizedStrings.describe(this.chatGpt), Weights.even(), composer, 6);
                        SubscriptionScreenKt.infoRow("TikTok", LocalizedStrings.describe(this.tikTok), Weights.even(), composer, 6);
                        // This closes the probe row, so the hint text appears below it inside the
                        // column. The next end closes the column.
                        composer.end(true);
                        Texts.text(LocalizedStrings.text("probeHint"), null, SubscriptionScreenKt.mutedColor, Extensions.sp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
                        composer.end(true);
                    } else {
                        Nodes.invalidApplier();
                        throw null;
                    }
                } else {
                    Nodes.invalidApplier();
                    throw null;
                }
            } else {
                Nodes.invalidApplier();
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
