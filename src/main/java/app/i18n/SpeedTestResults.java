/*
 * Draws the body of a speed-test card in Compose. The top part is a checklist of three steps that
 * follows the progress stage in the UiState. Once candidates exist, a divider follows, then rows
 * for the latest six candidate results. invoke reads state.stage and state.candidates on every
 * recomposition. Each row is a layout node emitted with balanced start and end calls. The
 * conditional parts sit in replace groups with their own keys, so they can appear or vanish
 * without disturbing the surrounding slots.
 */
package app.i18n;

import app.license2.Candidate;
import app.license2.UiState;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.ComposablesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import layout.SpacedArrangement;

import material.ProgressIndicators;
import material.Texts;
import material.Widgets;

import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.layout.SizeKt;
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
import androidx.compose.ui.draw.AlphaKt;

/**
 * Function3 taking the card's column scope, the Composer and change flags; returns Unit.
 */
public final class SpeedTestResults implements Function3 {
    /**
     * Its stage sets the icon and style of each step; its candidates list fills the lower part.
     */
    public final UiState state;

    public SpeedTestResults(UiState uiState) {
        this.state = uiState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Holds either a copy of the whole candidate list or its last six entries.
        Iterable recent;
        ColumnScope columnScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
        // Content is rebuilt unless the masked flags equal 16 and the composer may skip; in that
        // case the final else keeps the earlier output.
        if ((intValue & 17) != 16 || !composer.getSkipping()) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier padded = androidx.compose.foundation.layout.DpModifiers.padding(modifierCompanion, 14);
            Arrangement.Horizontal defaultStart = Arrangement.INSTANCE.getStart();
            // Column children are spaced by 8 from the start edge, inside a padding of 14.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(8), Alignment.Companion.getStart(), composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (composer.getApplier() instanceof Applier) {
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Nodes.update(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                Nodes.update(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // Written only on insert or when the hash changed since the last pass.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                    composer.updateRememberedValue(keyHash);
                    composer.apply(keyHash, setKeyHash);
                }
                Nodes.update(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                // Groups the step rows so the fixed three-step list keeps its own slot range.
                composer.startReplaceGroup(-563401612);
                // Three fixed steps, each pairing its number 1, 2 or 3 with a localized label from
                // the keys st1, st2 and st3.
                Pair[] steps = new Pair[3];
                Integer num = 1;
                String stepOne = LocalizedStrings.text("st1");
                steps[0] = new Pair(num, stepOne);
                Integer num2 = 2;
                String stepTwo = LocalizedStrings.text("st2");
                steps[1] = new Pair(num2, stepTwo);
                Integer num3 = 3;
                String stepThree = LocalizedStrings.text("st3");
                steps[2] = new Pair(num3, stepThree);
                Iterator it = CollectionsKt.listOf(steps).iterator();
                while (it.hasNext()) {
                    Pair step = (Pair) it.next();
                    int stepNumber = ((Number) step.getFirst()).intValue();
                    String label = (String) step.getSecond();
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    Arrangement.Horizontal rowStart = Arrangement.INSTANCE.getStart();
                    // Each step row centers icon and label vertically with a gap of 10 between
                    // them.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(10), centerVertically, composer, 54);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                    ComposeUiNode.Companion.getClass();
                    Function0 rowFactory = ComposeUiNode.Companion.getConstructor();
                    if (composer.getApplier() instanceof Applier) {
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowFactory);
                        } else {
                            composer.useNode();
                        }
                        Nodes.update(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Nodes.update(composer, rowLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 rowSetKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                            composer.updateRememberedValue(rowKeyHash);
                            composer.apply(rowKeyHash, rowSetKeyHash);
                        }
                        Nodes.update(composer, rowModifier, ComposeUiNode.Companion.getSetModifier());
                        int currentStep = this.state.stage;
                        // Step number against stage: with stage 2, step 1 gets the check mark,
                        // step 2 the progress indicator and step 3 the hollow circle; stage 0
                        // leaves all three hollow, and any stage above 3 checks all three.
                        if (stepNumber < currentStep) {
                            // Each icon branch opens a replace group with its own key, so
                            // switching icons replaces the group instead of reusing slots from
                            // another branch.
                            composer.startReplaceGroup(-1501266339);
                            Texts.text("✓", null, SubscriptionScreenKt.successColor, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196998, 0, 131034);
                            composer.endReplaceGroup();
                        } else if (stepNumber == currentStep) {
                            composer.startReplaceGroup(705476997);
                            // The current step shows a circular progress indicator sized 16 in the
                            // accent color.
                            ProgressIndicators.circular(androidx.compose.foundation.layout.DpModifiers.square(modifierCompanion, 16), SubscriptionScreenKt.accentColor, 2, 0L, 0, composer, 438);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1501259680);
                            Texts.text("○", null, SubscriptionScreenKt.mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
                            composer.endReplaceGroup();
                        }
                        int activeStep = this.state.stage;
                        // Finished and current steps use the normal text color and later ones the
                        // muted color; only the current step is semi-bold, e.g. with stage 2
                        // labels 1 and 2 use the text color, label 2 is semi-bold and label 3 is
                        // muted.
                        Texts.text(label, null, stepNumber <= activeStep ? SubscriptionScreenKt.textColor : SubscriptionScreenKt.mutedColor, 0L, null, stepNumber == activeStep ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131034);
                        // Closes this step's row before the next pair is drawn.
                        composer.endNode();
                    } else {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                }
                // Ends the step-list group.
                composer.endReplaceGroup();
                // Separate group for the candidate section; with an empty list only this empty
                // group is recorded.
                composer.startReplaceGroup(-563380541);
                if (!this.state.candidates.isEmpty()) {
                    // Divider separating the checklist from the candidate rows.
                    Widgets.divider(null, 0.0f, SubscriptionScreenKt.dividerColor, composer, 384);
                    List<Candidate> list = this.state.candidates;
                    // Throws if the candidates list is null.
                    Intrinsics.checkNotNullParameter(list, "<this>");
                    int size = list.size();
                    // keep only the last six candidates
                    if (6 >= size) {
                        // Six or fewer entries are copied whole, e.g. 4 candidates are all shown.
                        recent = CollectionsKt.toList(list);
                    } else {
                        // For a longer list, e.g. size 10, the copy holds indices 4 through 9 in
                        // their original order.
                        ArrayList arrayList = new ArrayList(6);
                        // Random-access lists are read by index; other lists are walked once with
                        // a list iterator starting at size minus 6, avoiding a positional lookup
                        // for each element.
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
                    // Each kept candidate becomes one full-width row, the oldest of the six first.
                    for (Candidate candidate : (Iterable<Candidate>) recent) {
                        float alpha = 1.0f;
                        Modifier fullWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                        // Failed candidates are drawn at 60 percent opacity, successful ones fully
                        // opaque.
                        if (!candidate.ok) {
                            alpha = 0.6f;
                        }
                        Modifier faded = AlphaKt.alpha(fullWidth, alpha);
                        // SpaceBetween pushes the label to the start edge and the result to the
                        // end edge.
                        MeasurePolicy candidatePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getTop(), composer, 6);
                        int candidateKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap candidateLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier candidateModifier = ComposedModifierKt.materializeModifier(composer, faded);
                        ComposeUiNode.Companion.getClass();
                        Function0 candidateFactory = ComposeUiNode.Companion.getConstructor();
                        if (composer.getApplier() instanceof Applier) {
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(candidateFactory);
                            } else {
                                composer.useNode();
                            }
                            Nodes.update(composer, candidatePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                            Nodes.update(composer, candidateLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                            Function2 candidateSetKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), candidateKeyHash)) {
                                composer.updateRememberedValue(candidateKeyHash);
                                composer.apply(candidateKeyHash, candidateSetKeyHash);
                            }
                            Nodes.update(composer, candidateModifier, ComposeUiNode.Companion.getSetModifier());
                            // Left text is the localized label, a space, the index, two spaces,
                            // then the endpoint; e.g. index 3 gives the label followed by " 3  "
                            // and the endpoint.
                            String candidateLabel = LocalizedStrings.text("candidate") + " " + candidate.index + "  " + candidate.endpoint;
                            long mutedColor = SubscriptionScreenKt.mutedColor;
                            Texts.text(candidateLabel, null, mutedColor, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
                            // Result text, e.g. 8.4 and 120 give "8.4 Mbps · 120 ms"; a failed
                            // candidate replaces it with the handshakeFailed text whatever its
                            // numbers are.
                            String candidateResult = candidate.mbps + " Mbps · " + candidate.pingMs + " ms";
                            if (!candidate.ok) {
                                candidateResult = LocalizedStrings.text("handshakeFailed");
                            }
                            Texts.text(candidateResult, null, mutedColor, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
                            // Closes the candidate row.
                            composer.endNode();
                        } else {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                    }
                }
                // Ends the candidate group even when the list was empty, keeping starts and ends
                // balanced.
                composer.endReplaceGroup();
                // Closes the padded column.
                composer.endNode();
            } else {
                ComposablesKt.invalidApplier();
                throw null;
            }
        } else {
            // Skipped: the previously drawn card content is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
