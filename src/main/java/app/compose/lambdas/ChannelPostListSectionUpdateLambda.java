/*
 * Lets one class rerun two shapes of composable call, told apart by kind. With kind 0, the six
 * stored slots are cast to their concrete types and passed to ChannelPostsLazyColumn. With any
 * other kind, the first slot is a ComposableLambdaImpl, and the other five slots are its
 * arguments, invoked in slot order. Both paths end by passing the Composer and converted flags,
 * then return Unit.
 */
package app.compose.lambdas;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.paging.compose.LazyPagingItems;

import fitness.online.app.chat.ui.channel.sections.ChannelPostListSectionKt;
import fitness.online.app.chat.ui.channel.video.ChannelVideoPlaybackController;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls one of several six-argument composables again, chosen by {@code kind}.
 */
public final class ChannelPostListSectionUpdateLambda implements Function2 {
    /**
     * 0 selects ChannelPostsLazyColumn. Every other value, negative ones included, selects the
     * lambda branch.
     */
    public final int kind;
    /**
     * For kind 0 this is a LazyPagingItems; otherwise it is the lambda to invoke. Because the
     * slots are typed Object, a value of the wrong type fails with ClassCastException only when
     * invoke runs, not at construction.
     */
    public final Object items;
    public final Object listState;
    public final Object index;
    public final Object groups;
    public final Object videoController;
    public final Object onScroll;
    public final int changedFlags;

    /**
     * kind is the last constructor parameter, after the flags, even though it is the first field
     * assigned.
     */
    public ChannelPostListSectionUpdateLambda(Object items, Object listState, Object index, Object groups, Object videoController, Object onScroll, int changedFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.listState = listState;
        this.index = index;
        this.groups = groups;
        this.videoController = videoController;
        this.onScroll = onScroll;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                LazyPagingItems items = (LazyPagingItems) this.items;
                LazyListState listState = (LazyListState) this.listState;
                // Cast to the boxed Integer rather than unboxed to int, so a null stored in this
                // slot reaches ChannelPostsLazyColumn without a NullPointerException.
                Integer index = (Integer) this.index;
                Map groups = (Map) this.groups;
                ChannelVideoPlaybackController videoController = (ChannelVideoPlaybackController) this.videoController;
                Function1 onScroll = (Function1) this.onScroll;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ChannelPostListSectionKt.ChannelPostsLazyColumn(
                        items, listState, index, groups, videoController, onScroll,
                        composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
            default: {
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) items;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Here bit 0 is set on the result of updateChangedFlags, not on its input, so the
                // returned flags always carry it. Kind 0 instead sets it before conversion.
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags) | 1;
                Object second = this.listState;
                Object index = this.index;
                Object third = this.groups;
                Object videoController = this.videoController;
                Object onScroll = this.onScroll;
                // In this branch the field names do not describe the values. The five slots after
                // the lambda are passed on purely by position, in the order listState, index,
                // groups, videoController, onScroll.
                composableLambdaImpl.invoke(second, index, third, videoController, onScroll, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
