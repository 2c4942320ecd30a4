/*
 * Stores the arguments of one ScrollToBottomFab call so the Compose runtime can run that call
 * again. When invoked with a Composer and an Integer, it rebuilds the change flags from the stored
 * ones. It then passes every captured field to ScrollToBottomFab in the order the constructor took
 * them, followed by the Composer, and returns Unit.
 */
package app.compose.lambdas;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fitness.online.app.chat.ui.channel.sections.ChannelPostListSectionKt;
import fitness.online.app.uiKit.components.common.UiKitScrollToStartButtonState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda for the scroll button shown over the channel post list.
 */
public final class ChannelPostListSectionBoxContent implements Function2 {
    public final BoxScope boxScope;
    public final LazyListState listState;
    public final UiKitScrollToStartButtonState scrollButtonState;
    public final boolean isVisible;
    public final Function0 onScrollToStart;
    /**
     * The change flags of the captured call. Each invoke runs them through updateChangedFlags
     * instead of passing them on raw, so the stored value itself never changes between reruns.
     */
    public final int changedFlags;

    public ChannelPostListSectionBoxContent(BoxScope boxScope, LazyListState listState, UiKitScrollToStartButtonState scrollButtonState, boolean isVisible, Function0 onScrollToStart, int changedFlags) {
        this.boxScope = boxScope;
        this.listState = listState;
        this.scrollButtonState = scrollButtonState;
        this.isVisible = isVisible;
        this.onScrollToStart = onScrollToStart;
        this.changedFlags = changedFlags;
    }

    @Override public final Object invoke(Object composerArg, Object changedArg) {
        Composer it = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set before updateChangedFlags runs. In Compose's flag layout that bit forces
        // the callee to recompose rather than skip. For example, stored flags 0b0110 become 0b0111
        // before conversion.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Arguments follow constructor order, with the Composer and the rebuilt flags last,
        // matching how ScrollToBottomFab takes them.
        ChannelPostListSectionKt.ScrollToBottomFab(boxScope, listState, scrollButtonState, isVisible, onScrollToStart, it, changed);
        return Unit.INSTANCE;
    }
}
