/*
 * Immutable snapshot of everything the screen shows: connection phase and stage, probed
 * candidates, the current connection, an error code, key and entitlement status, two reachability
 * probes and trial status. Changes are made by building a new instance with copy$default, whose
 * bit mask chooses which fields carry over. The license coroutines publish each new instance
 * through a MutableStateFlow with compareAndSet. A StateFlow compares values with equals and does
 * not emit one equal to its current value, so equals over all fourteen fields decides which
 * updates observers see.
 */
package app.license2;

import support.HashMixer;

import kotlin.jvm.internal.Intrinsics;

import app.license.Reachability;

import java.util.List;

import hashing.HashCombine;

public final class UiState {
    public final Phase phase;
    public final int stage;
    public final List candidates;
    public final Connected connected;
    public final String errorCode;
    public final boolean hasKey;
    public final String keyMasked;
    public final boolean hasEntitlement;
    public final String entitlementPlan;
    public final Double entitlementExpiresAt;
    public final Reachability openaiProbe;
    public final Reachability tiktokProbe;
    public final boolean trialActive;
    public final long trialRemainingMs;

    public UiState(Phase phase, int stage, List candidates, Connected connected, String errorCode, boolean hasKey, String keyMasked, boolean hasEntitlement, String entPlan, Double entExpires, Reachability openaiProbe, Reachability tiktokProbe, boolean trialActive, long trialRemainingMs) {
        // Only phase, candidates, keyMasked and entitlementPlan are required. connected,
        // errorCode, entitlementExpiresAt and both probes may be null, which is why
        // RestoreEntitlementCoroutine passes "" for a missing plan.
        Intrinsics.checkNotNullParameter(phase, "phase");
        Intrinsics.checkNotNullParameter(candidates, "candidates");
        Intrinsics.checkNotNullParameter(keyMasked, "keyMasked");
        Intrinsics.checkNotNullParameter(entPlan, "entitlementPlan");
        this.phase = phase;
        this.stage = stage;
        this.candidates = candidates;
        this.connected = connected;
        this.errorCode = errorCode;
        this.hasKey = hasKey;
        this.keyMasked = keyMasked;
        this.hasEntitlement = hasEntitlement;
        this.entitlementPlan = entPlan;
        this.entitlementExpiresAt = entExpires;
        this.openaiProbe = openaiProbe;
        this.tiktokProbe = tiktokProbe;
        this.trialActive = trialActive;
        this.trialRemainingMs = trialRemainingMs;
    }

    // Each set bit of mask keeps the matching field of uiState instead of the passed value.
    public static UiState copy$default(UiState uiState, Phase phase, int stage, List candidates, Connected connected, String errorCode, boolean hasKey, String keyMasked, boolean hasEntitlement, String entitlementPlan, Double entitlementExpiresAt, Reachability openaiProbe, Reachability tiktokProbe, boolean trialActive, long trialRemainingMs, int mask) {
        // Bits follow the parameter order, doubling from 1 for phase to 8192 for trialRemainingMs.
        // For example, mask 15487 = 8192+4096+2048+1024+127 keeps every field except 128, 256 and
        // 512, so only hasEntitlement, entitlementPlan and entitlementExpiresAt take the passed
        // values.
        Phase newPhase = (mask & 1) != 0 ? uiState.phase : phase;
        int newStage = (mask & 2) != 0 ? uiState.stage : stage;
        List newCandidates = (mask & 4) != 0 ? uiState.candidates : candidates;
        Connected newConnected = (mask & 8) != 0 ? uiState.connected : connected;
        String newErrorCode = (mask & 16) != 0 ? uiState.errorCode : errorCode;
        boolean newHasKey = (mask & 32) != 0 ? uiState.hasKey : hasKey;
        String newKeyMasked = (mask & 64) != 0 ? uiState.keyMasked : keyMasked;
        boolean newHasEntitlement = (mask & 128) != 0 ? uiState.hasEntitlement : hasEntitlement;
        String newPlan = (mask & 256) != 0 ? uiState.entitlementPlan : entitlementPlan;
        Double newExpiresAt = (mask & 512) != 0 ? uiState.entitlementExpiresAt : entitlementExpiresAt;
        Reachability newOpenaiProbe = (mask & 1024) != 0 ? uiState.openaiProbe : openaiProbe;
        Reachability newTiktokProbe = (mask & 2048) != 0 ? uiState.tiktokProbe : tiktokProbe;
        boolean newTrialActive = (mask & 4096) != 0 ? uiState.trialActive : trialActive;
        long newTrialRemainingMs = (mask & 8192) != 0 ? uiState.trialRemainingMs : trialRemainingMs;
        // Dereferences uiState so a null state fails even when mask is 0 and no field was read
        // from it.
        uiState.getClass();
        // The checks run again after merging because a cleared bit takes the caller's argument,
        // which may be null for a required field.
        Intrinsics.checkNotNullParameter(newPhase, "phase");
        Intrinsics.checkNotNullParameter(newCandidates, "candidates");
        Intrinsics.checkNotNullParameter(newKeyMasked, "keyMasked");
        Intrinsics.checkNotNullParameter(newPlan, "entitlementPlan");
        return new UiState(newPhase, newStage, newCandidates, newConnected, newErrorCode, newHasKey, newKeyMasked, newHasEntitlement, newPlan, newExpiresAt, newOpenaiProbe, newTiktokProbe, newTrialActive, newTrialRemainingMs);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) obj;
        if (this.phase != uiState.phase) {
            return false;
        }
        if (this.stage != uiState.stage) {
            return false;
        }
        // Lists compare element by element through their own equals, so a new list with equal
        // contents still counts as equal.
        if (!Intrinsics.areEqual(this.candidates, uiState.candidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connected, uiState.connected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, uiState.errorCode)) {
            return false;
        }
        if (this.hasKey != uiState.hasKey) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keyMasked, uiState.keyMasked)) {
            return false;
        }
        if (this.hasEntitlement != uiState.hasEntitlement) {
            return false;
        }
        if (!Intrinsics.areEqual(this.entitlementPlan, uiState.entitlementPlan)) {
            return false;
        }
        // entitlementExpiresAt is a boxed Double compared with equals, so two null expiries are
        // equal and NaN matches NaN.
        if (!Intrinsics.areEqual(this.entitlementExpiresAt, uiState.entitlementExpiresAt)) {
            return false;
        }
        // Both probes are compared by reference.
        if (this.openaiProbe != uiState.openaiProbe) {
            return false;
        }
        if (this.tiktokProbe != uiState.tiktokProbe) {
            return false;
        }
        if (this.trialActive != uiState.trialActive) {
            return false;
        }
        return this.trialRemainingMs == uiState.trialRemainingMs;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash folds fields in declaration order, multiplying by 31 at each step, and nullable
        // fields add 0 when null. The int, boolean and long steps go through HashCombine.mixInt,
        // HashMixer.mixBoolean and Long.hashCode.
        int phaseHash = this.phase.hashCode() * 31;
        int stageHash = HashCombine.mixInt(this.stage, phaseHash, 31);
        int candidatesHash = (this.candidates.hashCode() + stageHash) * 31;
        Connected connected = this.connected;
        int connectedHash = (candidatesHash + (connected == null ? 0 : connected.hashCode())) * 31;
        String errorCode = this.errorCode;
        int hasKeyHash = HashMixer.mixBoolean((connectedHash + (errorCode == null ? 0 : errorCode.hashCode())) * 31, 31, this.hasKey);
        int hasEntitlementHash = HashMixer.mixBoolean((this.keyMasked.hashCode() + hasKeyHash) * 31, 31, this.hasEntitlement);
        int planHash = (this.entitlementPlan.hashCode() + hasEntitlementHash) * 31;
        Double expiresAt = this.entitlementExpiresAt;
        int expiresHash = (planHash + (expiresAt == null ? 0 : expiresAt.hashCode())) * 31;
        Reachability openaiProbe = this.openaiProbe;
        int openaiHash = (expiresHash + (openaiProbe == null ? 0 : openaiProbe.hashCode())) * 31;
        Reachability tiktokProbe = this.tiktokProbe;
        int trialHash = HashMixer.mixBoolean((openaiHash + (tiktokProbe != null ? tiktokProbe.hashCode() : 0)) * 31, 31, this.trialActive);
        // trialRemainingMs is added last, without a further multiplication.
        return Long.hashCode(this.trialRemainingMs) + trialHash;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "UiState(phase=" + this.phase + ", stage=" + this.stage + ", candidates=" + this.candidates + ", connected=" + this.connected + ", errorCode=" + this.errorCode + ", hasKey=" + this.hasKey + ", keyMasked=" + this.keyMasked + ", hasEntitlement=" + this.hasEntitlement + ", entitlementPlan=" + this.entitlementPlan + ", entitlementExpiresAt=" + this.entitlementExpiresAt + ", openaiProbe=" + this.openaiProbe + ", tiktokProbe=" + this.tiktokProbe + ", trialActive=" + this.trialActive + ", trialRemainingMs=" + this.trialRemainingMs + ')';
    }
}
