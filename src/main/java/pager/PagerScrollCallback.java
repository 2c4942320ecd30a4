/*
 * One Function1 serves two pager roles, chosen by kind. Kind 0 takes a Float scroll delta and
 * folds it into the PagerState's scroll offset. It then tries to shift the current measure results
 * without remeasuring, and otherwise adjusts the scroll position and requests a remeasure. It
 * returns either the delta it was given or the amount actually moved. Any other kind takes a
 * NestedPrefetchScope and calls scope.a with state.e while snapshot read observation is switched
 * off. Both roles read and write the same PagerState, so they act on the state of the pager that
 * created them.
 */
package pager;

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.foundation.lazy.layout.ObservableScopeInvalidator;
import androidx.compose.foundation.pager.PagerMeasureResult;
import androidx.compose.foundation.pager.PagerScrollPosition;
import androidx.compose.foundation.pager.PagerScrollPositionKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.layout.Remeasurement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class PagerScrollCallback implements Function1 {
    public final PagerState $state;
    // 0 applies a scroll delta, anything else schedules a nested prefetch.
    public final int kind;


    /**
     * Both branches store the same two values, so kind has no effect on construction.
     */
    public PagerScrollCallback(PagerState state, int kind) {
        switch (kind) {
            case 0:
                this.kind = kind;
                this.$state = state;
                break;
            default:
                this.kind = kind;
                this.$state = state;
                break;
        }
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        PagerMeasureResult lookaheadLayoutInfo = null;
        switch (kind) {
            case 0:
                float delta = ((Number) (Float) arg).floatValue();
                long currentScrollOffset = PagerScrollPositionKt.currentAbsoluteScrollOffset(this.$state);
                float accumulated = this.$state.i + delta;
                long fraction = MathKt.d(accumulated);
                // state.i keeps what is left of the accumulated value after subtracting the long
                // from MathKt.d. It is written before the near-zero check, so even a tiny delta is
                // folded in.
                this.$state.i = accumulated - (float) fraction;
                // A delta below 1.0E-4 in size is returned as-is without moving the offset, though
                // it has already been added to state.i.
                if (Math.abs(delta) < 1.0E-4F) {
                    return delta;
                } else {
                    long absolutePosition = currentScrollOffset + fraction;
                    long absoluteTarget = RangesKt.e(absolutePosition, this.$state.h, this.$state.g);
                    // Example: offset 100 and fraction 5 give 105. If RangesKt.e with h and g
                    // yields 103, hasLostDelta is true and consumed is 3. The caller is then told
                    // 3.0 was used instead of the original delta.
                    boolean hasLostDelta = absolutePosition != absoluteTarget;
                    long consumed = absoluteTarget - currentScrollOffset;
                    this.$state.j = (float) consumed;
                    if (Math.abs(consumed) != 0L) {
                        this.$state.H.setValue(this.$state.j > 0.0F);
                        this.$state.I.setValue(this.$state.j < 0.0F);
                    }

                    PagerMeasureResult measureResult = this.$state.p.getValue();
                    // The long is narrowed with a plain int cast, which keeps the low 32 bits for
                    // values outside the int range.
                    int intScrolledBy = (int) consumed;
                    PagerMeasureResult result = measureResult.copyWithScrollDeltaWithoutRemeasure(-intScrolledBy);
                    // When state.b exists, both copies must succeed; if the copy of b returns
                    // null, the fallback below runs even though result was non-null. Without b,
                    // result is used directly and may itself be null.
                    if (result != null && this.$state.b != null) {
                        PagerMeasureResult approachResult = this.$state.b.copyWithScrollDeltaWithoutRemeasure(-intScrolledBy);
                        if (approachResult != null) {
                            PagerState approachState = this.$state;
                            approachState.b = approachResult;
                            lookaheadLayoutInfo = result;
                        }
                    } else {
                        lookaheadLayoutInfo = result;
                    }

                    if (lookaheadLayoutInfo != null) {
                        PagerState measuredState = this.$state;
                        measuredState.applyMeasureResult$foundation_release(lookaheadLayoutInfo, measuredState.a, true);
                        PagerState invalidatedState = this.$state;
                        // After the shifted result is applied, D is invalidated so that its
                        // observers run again without a full remeasure.
                        ObservableScopeInvalidator.b(invalidatedState.D);
                    } else {
                        // No cheap relayout possible: move the scroll position and request a remeasure.
                        PagerState scrolledState = this.$state;
                        PagerScrollPosition scrollPosition = scrolledState.d;
                        PagerState positionState = scrollPosition.a;
                        MutableFloatState offsetFraction = scrollPosition.c;
                        // Guards the division by l(). Example: 30 pixels moved with l() = 300 adds
                        // 0.1 to the float in c. When l() is 0, nothing is added.
                        float delta1 = positionState.l() != 0 ? (float) intScrolledBy / (float) positionState.l() : 0.0F;
                        offsetFraction.j(offsetFraction.a() + delta1);

                        scrolledState = this.$state;
                        Remeasurement remeasurement = scrolledState.getRemeasurement$foundation_release();
                        // With no remeasurement attached yet, the offset change stays recorded but
                        // no remeasure is requested.
                        if (remeasurement != null) {
                            remeasurement.e();
                        }
                    }

                    // The long consumed value becomes a float here. The original delta is reported
                    // unless the move was cut short.
                    Float consumedDelta = hasLostDelta ? consumed : delta;
                    return consumedDelta;
                }

            default:
                NestedPrefetchScope scope = (NestedPrefetchScope) arg;
                Snapshot.Companion companion = Snapshot.Companion;
                Snapshot snapshot = companion.getCurrentThreadSnapshot();
                // The current read observer is kept so that the finally block can restore it
                // together with the previous snapshot.
                Function1 function1 = snapshot != null ? snapshot.getReadObserver() : null;
                Snapshot previous = companion.makeCurrentNonObservable(snapshot);
                try {
                    scope.a(this.$state.e);
                } finally {
                    companion.restoreNonObservable(snapshot, previous, function1);
                }
                return Unit.INSTANCE;
        }

    }

}
