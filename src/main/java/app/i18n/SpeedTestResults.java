package app.i18n;

import app.license2.Candidate;
import app.license2.UiState;

import collections.Iterables;
import collections.Lists;

import ext.Extensions;

import functions.Function3;

import helpers.KeyHashes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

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

import material.ProgressIndicators;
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
import ui.VerticalAlignment;

/**
 * Card body with three progress steps compared against state.step. If candidates exist, a divider
 * and up to the six most recent candidates follow.
 */
public final class SpeedTestResults implements Function3 {
    public final UiState state;

    public SpeedTestResults(UiState uiState) {
        this.state = uiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Iterable recent;
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
        // This is the recompose condition. When the mask has bit 16 set, bit 1 is clear and the
        // composer is skipping, the whole body is skipped.
        if ((intValue & 17) != 16 || !composer.getSkipping()) {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier padded = androidx.compose.foundation.layout.b_2.e(modifierCompanion, 14);
            HorizontalArrangement defaultStart = Arrangements.start;
            ColumnMeasurePolicy columnPolicy = Columns.measurePolicy(new SpacedArrangement(8), Alignments.start, composer, 6);
            int keyHash = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.getCurrentLocalMap();
            Modifier materialized = ComposedModifiers.materialize(composer, padded);
            UiNode.companion.getClass();
            NodeFactory factory = NodeProperties.constructor;
            if (composer.applier instanceof Applier) {
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Nodes.update(composer, columnPolicy, NodeProperties.setMeasurePolicy);
                Nodes.update(composer, localMap, NodeProperties.setLocalMap);
                NodeSetter setKeyHash = NodeProperties.setCompositeKeyHash;
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                    KeyHashes.apply(keyHash, composer, keyHash, setKeyHash);
                }
                Nodes.update(composer, materialized, NodeProperties.setModifier);
                composer.startReplaceGroup(-563401612);
                // Each step pairs its number (first) with a localized label (second). Numbers run
                // 1 to 3 and are compared with state.step.
                HttpResult[] steps = new HttpResult[3];
                Integer num = 1;
                String stepOne = LocalizedStrings.text("st1");
                steps[0] = new HttpResult(num, stepOne);
                Integer num2 = 2;
                String stepTwo = LocalizedStrings.text("st2");
                steps[1] = new HttpResult(num2, stepTwo);
                Integer num3 = 3;
                String stepThree = LocalizedStrings.text("st3");
                steps[2] = new HttpResult(num3, stepThree);
                Iterator it = Lists.listOf(steps).iterator();
                while (it.hasNext()) {
                    HttpResult step = (HttpResult) it.next();
                    int stepNumber = ((Number) step.first).intValue();
                    String label = (String) step.second;
                    VerticalAlignment centerVertically = Alignments.centerVertically;
                    HorizontalArrangement rowStart = Arrangements.start;
                    RowMeasurePolicy rowPolicy = Rows.measurePolicy(new SpacedArrangement(10), centerVertically, composer, 54);
                    int rowKeyHash = composer.compoundKeyHash;
                    CompositionLocalMap rowLocalMap = composer.getCurrentLocalMap();
                    Modifier rowModifier = ComposedModifiers.materialize(composer, modifierCompanion);
                    UiNode.companion.getClass();
                    NodeFactory rowFactory = NodeProperties.constructor;
                    if (composer.applier instanceof Applier) {
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(rowFactory);
                        } else {
                            composer.useNode();
                        }
                        Nodes.update(composer, rowPolicy, NodeProperties.setMeasurePolicy);
                        Nodes.update(composer, rowLocalMap, NodeProperties.setLocalMap);
                        NodeSetter rowSetKeyHash = NodeProperties.setCompositeKeyHash;
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                            KeyHashes.apply(rowKeyHash, composer, rowKeyHash, rowSetKeyHash);
                        }
                        Nodes.update(composer, rowModifier, NodeProperties.setModifier);
                        int currentStep = this.state.step;
                        // Example: with state.step = 2, step 1 shows a check mark, step 2 a
                        // spinner and step 3 a hollow circle. With step 0, all three show circles.
                        // With step 4 or more, all three show check marks.
                        if (stepNumber < currentStep) {
                            // Each of the three indicators has its own replace group key. When a
                            // step changes branch, its slot is replaced rather than mismatched.
                            composer.startReplaceGroup(-1501266339);
                            Texts.text("✓", null, SubscriptionScreenKt.successColor, 0L, null, FontWeight.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196998, 0, 131034);
                            composer.end(false);
                        } else if (stepNumber == currentStep) {
                            composer.startReplaceGroup(705476997);
                            ProgressIndicators.circular(androidx.compose.foundation.layout.c_2.f(modifierCompanion, 16), SubscriptionScreenKt.accentColor, 2, 0L, 0, composer, 438);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1501259680);
                            Texts.text("○", null, SubscriptionScreenKt.mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
                            composer.end(false);
                        }
                        int activeStep = this.state.step;
                        // Labels up to and including the current step use the text color, and
                        // later ones are muted. Only the current step is semibold.
                        Texts.text(label, null, stepNumber <= activeStep ? SubscriptionScreenKt.textColor : SubscriptionScreenKt.mutedColor, 0L, null, stepNumber == activeStep ? FontWeight.semiBold : FontWeight.normal, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131034);
                        composer.end(true);
                    } else {
                        Nodes.invalidApplier();
                        throw null;
                    }
                }
                // This closes the replace group around the step loop. The candidate section opens
                // its own group next.
                composer.end(false);
                composer.startReplaceGroup(-563380541);
                // With no candidates, both the divider and the list are omitted. The group is
                // still opened and closed so the slot layout stays stable.
                if (!this.state.candidates.isEmpty()) {
                    Widgets.divider(null, 0.0f, SubscriptionScreenKt.dividerColor, composer, 384);
                    List<Candidate> list = this.state.candidates;
                    Intrinsics.checkNotNullParameter(list, "<this>");
                    int size = list.size();
                    // keep only the last six candidates
                    if (6 >= size) {
                        recent = Iterables.toList(list);
                    } else {
                        ArrayList arrayList = new ArrayList(6);
                        // Random-access lists are read by index. Other lists are read through a
                        // single iterator starting at size - 6, so the list is not walked from the
                        // head for every element.
                        if (list instanceof RandomAccess) {
                            for (int index = size - 6; index < size; index++) {
                                arrayList.add(list.get(index));
                            }
                        } else {
                            Iterator tail = list.listIterator(size - 6);
                            while (tail.hasNext()) {
                                arrayList.add(tail.next());
                            }
                        }
                        recent = arrayList;
                    }
                    for (Candidate candidate : (Iterable<Candidate>) recent) {
                        float alpha = 1.0f;
                        Modifier fullWidth = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f);
                        // Failed candidates are drawn at 60% opacity.
                        if (!candidate.ok) {
                            alpha = 0.6f;
                        }
                        Modifier faded = Extensions.alpha(fullWidth, alpha);
                        RowMeasurePolicy candidatePolicy = Rows.measurePolicy(Arrangements.spaceBetween, Alignments.top, composer, 6);
                        int candidateKeyHash = composer.compoundKeyHash;
                        CompositionLocalMap candidateLocalMap = composer.getCurrentLocalMap();
                        Modifier candidateModifier = ComposedModifiers.materialize(composer, faded);
                        UiNode.companion.getClass();
                        NodeFactory candidateFactory = NodeProperties.constructor;
                        if (composer.applier instanceof Applier) {
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(candidateFactory);
                            } else {
                                composer.useNode();
                            }
                            Nodes.update(composer, candidatePolicy, NodeProperties.setMeasurePolicy);
                            Nodes.update(composer, candidateLocalMap, NodeProperties.setLocalMap);
                            NodeSetter candidateSetKeyHash = NodeProperties.setCompositeKeyHash;
                            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), candidateKeyHash)) {
                                KeyHashes.apply(candidateKeyHash, composer, candidateKeyHash, candidateSetKeyHash);
                            }
                            Nodes.update(composer, candidateModifier, NodeProperties.setModifier);
                            String str2 = LocalizedStrings.text("candidate") + " " + candidate.index + "  " + candidate.endpoint;
                            long mutedColor = SubscriptionScreenKt.mutedColor;
                            Texts.text(str2, null, mutedColor, Extensions.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
                            String str3 = candidate.mbps + " Mbps · " + candidate.pingMs + " ms";
                            // For a failed candidate the speed and ping text is replaced by the
                            // localized handshake-failed message.
                            if (!candidate.ok) {
                                str3 = LocalizedStrings.text("handshakeFailed");
                            }
                            Texts.text(str3, null, mutedColor, Extensions.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
                            composer.end(true);
                        } else {
                            Nodes.invalidApplier();
                            throw null;
                        }
                    }
                }
                // The first end closes the candidate replace group. The second closes the outer
                // column node.
                composer.end(false);
                composer.end(true);
            } else {
                Nodes.invalidApplier();
                throw null;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
