/*
 * Draws the body of a server information card in Compose. The body is a padded column with these
 * rows: the connected server's address, region and latency, download speed, node, plan, and two
 * reachability probe results, followed by a hint line. The three fields are fixed at construction
 * and read again on every recomposition. Each layout node goes through the same steps: start,
 * create or reuse, property updates, then end. Those calls must stay balanced so the composer's
 * slot table lines up. Blank text and non-positive numbers in the address, region, latency and
 * speed rows show as a dash.
 */
package app.i18n;

import app.license.Reachability;
import app.license2.Connected;

import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.ComposablesKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import layout.SpacedArrangement;
import androidx.compose.foundation.layout.RowScopeInstance;

import material.Texts;

import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.layout.SizeKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.Nodes;

import kotlin.text.StringsKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/**
 * Function3 whose arguments are the card's column scope, the Composer and the packed change flags;
 * the result is always Unit.
 */
public final class ServerDetails implements Function3 {
    /**
     * Server snapshot read by every row except the probe row; its ip, location, pingMs, mbps,
     * endpoint and plan are displayed.
     */
    public final Connected connected;
    /**
     * Both reachability values are turned into text through LocalizedStrings.describe and shown
     * side by side in the last row.
     */
    public final Reachability chatGpt;
    public final Reachability tikTok;

    public ServerDetails(Connected connected, Reachability reachability, Reachability reachability2) {
        this.connected = connected;
        this.chatGpt = reachability;
        this.tikTok = reachability2;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope columnScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Throws if the scope is null; the scope is not used further, since the layout calls go
        // through the composer directly.
        Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
        // When the masked flags equal 16 and the composer reports it may skip, the group is
        // skipped and the content drawn last time stays in place.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Outer padding of 14 around the whole column; every row below sits inside it.
            Modifier padded = androidx.compose.foundation.layout.DpModifiers.padding(modifierCompanion, 14);
            Arrangement.Horizontal defaultStart = Arrangement.INSTANCE.getStart();
            // Column children start at the start edge with a gap of 10 between them.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(10), Alignment.Companion.getStart(), composer, 6);
            // Key hash, composition locals and materialized modifier are captured before
            // startReusableNode and written into the node after it, in the same order for every
            // node below.
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Nodes can only be emitted through a Compose Applier; otherwise this path ends in the
            // else branch, which throws.
            if (composer.getApplier() instanceof Applier) {
                composer.startReusableNode();
                // On first composition a fresh node is built with the factory; on recomposition
                // the existing node is reused and only its properties are updated.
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
                // The key hash is written only when inserting or when it differs from the
                // remembered one, so an unchanged node is left alone; it is remembered first so
                // the next pass compares against it.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                    composer.updateRememberedValue(keyHash);
                    composer.apply(keyHash, setKeyHash);
                }
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                Nodes.update(composer, materialized, setModifier);
                Connected server = this.connected;
                String serverIp = server.ip;
                // Full-width address row; a blank or whitespace-only address such as "  " shows
                // "—" instead.
                SubscriptionScreenKt.infoRow("IP", StringsKt.isBlank(serverIp) ? "—" : serverIp, SizeKt.fillMaxWidth(modifierCompanion, 1.0f), composer, 384);
                Modifier rowWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                Arrangement.Horizontal rowStart = Arrangement.INSTANCE.getStart();
                Alignment.Vertical top = Alignment.Companion.getTop();
                // Nested row holding region and latency, children aligned to the top.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowStart, top, composer, 0);
                int rowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, rowWidth);
                if (composer.getApplier() instanceof Applier) {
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
                    String regionLabel = LocalizedStrings.text("region");
                    String location = server.location;
                    // Region and latency each get weight 1 with fill, so each takes exactly half
                    // the row width.
                    SubscriptionScreenKt.infoRow(regionLabel, StringsKt.isBlank(location) ? "—" : location, RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0f, true), composer, 0);
                    String latencyLabel = LocalizedStrings.text("latency");
                    long pingMs = server.pingMs;
                    // Only a positive latency is shown, e.g. 42 becomes "42 ms", while 0 or a
                    // negative value shows "—".
                    SubscriptionScreenKt.infoRow(latencyLabel, pingMs > 0L ? pingMs + " ms" : "—", RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0f, true), composer, 0);
                    // Closes the region and latency row; the rows that follow are children of the
                    // column again even though the code stays nested in this block.
                    composer.endNode();
                    String downloadLabel = LocalizedStrings.text("download");
                    double mbps = server.mbps;
                    // Speed uses Java's double formatting, e.g. 12.5 becomes "12.5 Mbps"; zero or
                    // less shows "—".
                    SubscriptionScreenKt.infoRow(downloadLabel, mbps > 0.0d ? mbps + " Mbps" : "—", SizeKt.fillMaxWidth(modifierCompanion, 1.0f), composer, 384);
                    String nodeLabel = LocalizedStrings.text("node");
                    Modifier nodeWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                    // The node endpoint is shown as stored, with no blank check.
                    SubscriptionScreenKt.infoRow(nodeLabel, server.endpoint, nodeWidth, composer, 384);
                    String planLabel = LocalizedStrings.text("plan");
                    String planId = server.plan;
                    // Throws if the plan id is null.
                    Intrinsics.checkNotNullParameter(planId, "planId");
                    // Any plan other than the exact ids "free" and "unknown" counts as paid, e.g.
                    // "pro" is passed as the "plan" argument to the planPremium template, while
                    // "free" shows the planFree text.
                    SubscriptionScreenKt.infoRow(planLabel, !planId.equals("free") && !planId.equals("unknown") ? LocalizedStrings.format("planPremium", new Pair("plan", planId)) : LocalizedStrings.text("planFree"), SizeKt.fillMaxWidth(modifierCompanion, 1.0f), composer, 384);
                    Modifier probeRowWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                    // The probe row reuses the start arrangement and top alignment of the region
                    // row.
                    MeasurePolicy probeRowPolicy = RowKt.rowMeasurePolicy(rowStart, top, composer, 0);
                    int probeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap probeLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier probeModifier = ComposedModifierKt.materializeModifier(composer, probeRowWidth);
                    if (composer.getApplier() instanceof Applier) {
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Nodes.update(composer, probeRowPolicy, setMeasurePolicy);
                        Nodes.update(composer, probeLocalMap, setLocalMap);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), probeKeyHash)) {
                            composer.updateRememberedValue(probeKeyHash);
                            composer.apply(probeKeyHash, setKeyHash);
                        }
                        Nodes.update(composer, probeModifier, setModifier);
                        // Each probe result takes half the row.
                        SubscriptionScreenKt.infoRow("ChatGPT", LocalizedStrings.describe(this.chatGpt), RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0f, true), composer, 6);
                        SubscriptionScreenKt.infoRow("TikTok", LocalizedStrings.describe(this.tikTok), RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0f, true), composer, 6);
                        // Closes the probe row; the hint text below belongs to the column.
                        composer.endNode();
                        // Small 11sp hint in the muted color beneath the probe results.
                        Texts.text(LocalizedStrings.text("probeHint"), null, SubscriptionScreenKt.mutedColor, TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
                        // Closes the padded column opened at the start of the method.
                        composer.endNode();
                    } else {
                        // If invalidApplier returns, the throw after it still keeps this branch
                        // from falling through.
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                } else {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
            } else {
                ComposablesKt.invalidApplier();
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
