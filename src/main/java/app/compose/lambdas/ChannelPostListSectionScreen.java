/*
 * Holds the ten inputs of one Content call for the channel post list, so the runtime can run the
 * call again with identical values. The inputs are the modifier, paging items, list state, scroll
 * button state, visibility flag, a Map, the video controller and two callbacks. Invoke casts its
 * first argument to a Composer, derives fresh change flags from the captured ones and forwards
 * everything in constructor order. The same field values are reused on every rerun, since all
 * fields are final.
 */
package app.compose.lambdas;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import fitness.online.app.chat.ui.channel.sections.ChannelPostListSectionKt;
import fitness.online.app.chat.ui.channel.video.ChannelVideoPlaybackController;
import fitness.online.app.uiKit.components.common.UiKitScrollToStartButtonState;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda for the channel post list content.
 */
public final class ChannelPostListSectionScreen implements Function2 {
    public final Modifier modifier;
    public final LazyPagingItems items;
    public final LazyListState listState;
    public final UiKitScrollToStartButtonState scrollButtonState;
    public final boolean isVisible;
    public final Map dateGroups;
    public final ChannelVideoPlaybackController videoController;
    public final Function0 onScrollToStart;
    public final Function1 onClick;
    /**
     * The flags of the captured call. They are only read, never updated, so every invoke starts
     * from the same value.
     */
    public final int changedFlags;

    public ChannelPostListSectionScreen(Modifier modifier, LazyPagingItems items, LazyListState listState, UiKitScrollToStartButtonState scrollButtonState, boolean isVisible, Map dateGroups, ChannelVideoPlaybackController videoController, Function0 onScrollToStart, Function1 onClick, int changedFlags) {
        this.modifier = modifier;
        this.items = items;
        this.listState = listState;
        this.scrollButtonState = scrollButtonState;
        this.isVisible = isVisible;
        this.dateGroups = dateGroups;
        this.videoController = videoController;
        this.onScrollToStart = onScrollToStart;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override public final Object invoke(Object composerArg, Object changedArg) {
        Composer it = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The low bit is set before updateChangedFlags runs, which forces Content to run its body
        // instead of skipping. For example, stored flags 0b1000 are converted as 0b1001.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Arguments go in the order the constructor received them, with the Composer and the
        // converted flags appended last; reordering fields here would pass values to the wrong
        // parameters.
        ChannelPostListSectionKt.Content(
                modifier,
                items,
                listState,
                scrollButtonState,
                isVisible,
                dateGroups,
                videoController,
                onScrollToStart,
                onClick,
                it,
                changed
        );
        // The Function2 contract requires a return value, so Unit is returned after the call.
        return Unit.INSTANCE;
    }
}
