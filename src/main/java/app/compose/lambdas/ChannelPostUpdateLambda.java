/*
 * Reruns one of three five-argument composable calls, selected by kind. Kind 0 casts the slots for
 * ScrollToBottomOnNewPosts. Kind 1 passes a Transition and its animation state to TransitionKt.a.
 * Any other kind treats the first slot as a ComposableLambdaImpl and passes it the remaining four
 * slots by position. Every path passes the Composer with converted change flags and returns Unit.
 */
package app.compose.lambdas;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.paging.compose.LazyPagingItems;

import fitness.online.app.chat.ui.channel.sections.ChannelPostListEffectsKt;
import fitness.online.app.uiKit.components.common.UiKitScrollToStartButtonState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls one of several five-argument composables again, chosen by {@code kind}.
 */
public final class ChannelPostUpdateLambda implements Function2 {
    /**
     * 0 and 1 select the two typed calls; every other value, including negatives, falls through to
     * the lambda branch.
     */
    public final int kind;
    /**
     * Slots hold Object so one class fits all three shapes. What each slot means depends entirely
     * on kind, and a mismatch shows up as ClassCastException only at invoke time.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int changedFlags;

    /**
     * kind comes last in the parameter list, after the flags.
     */
    public ChannelPostUpdateLambda(Object first, Object second, Object third, Object fourth, Object fifth, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                LazyPagingItems lazyPagingItems = (LazyPagingItems) first;
                LazyListState lazyListState = (LazyListState) second;
                UiKitScrollToStartButtonState ui = (UiKitScrollToStartButtonState) third;
                Function1 function1 = (Function1) fourth;
                Function0 function0 = (Function0) fifth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Slots map in order to paging items, list state, scroll button state, a Function1
                // and a Function0. Bit 0 is set before updateChangedFlags.
                ChannelPostListEffectsKt.ScrollToBottomOnNewPosts(lazyPagingItems, lazyListState, ui, function1, function0, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Transition transition = (Transition) first;
                // The local name second shadows the field of the same name. Later reads in this
                // branch therefore see the cast value, not the field.
                Transition.TransitionAnimationState second = (Transition.TransitionAnimationState) this.second;
                FiniteAnimationSpec finiteAnimationSpec = (FiniteAnimationSpec) fifth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // third and fourth are passed without any cast, while the other three slots are
                // cast first. Slot fifth supplies the FiniteAnimationSpec.
                TransitionKt.a(transition, second, third, fourth, finiteAnimationSpec, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) first;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is added after conversion here, unlike the two typed branches, so the
                // flags handed to the lambda always have it set.
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags) | 1;
                Object second = this.second;
                // The lambda gets four values by position: second, third, fourth, fifth. The
                // Composer and flags follow.
                composableLambdaImpl.invoke(second, third, fourth, fifth, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
