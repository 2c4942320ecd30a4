/*
 * Holds a coroutine scope, a lazy list state and a callback. Each invoke passes the scope, plus a
 * new ChannelPostListSectionKt$ScrollToBottomFab$1$1$1 built from the state and the callback, to
 * BuildersKt.b, then returns Unit at once without waiting.
 */
package fitness.online.app.chat.ui.channel.sections;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ScrollToBottomAction implements Function0 {
    public final Function0 $callback;
    public final LazyListState $listState;
    public final CoroutineScope $scope;

    public ScrollToBottomAction(CoroutineScope scope, LazyListState lazyListState, Function0 function0) {
        this.$scope = scope;
        this.$listState = lazyListState;
        this.$callback = function0;
    }

    @Override
    public final Object invoke() {
        BuildersKt.b(this.$scope, null, null, new ChannelPostListSectionKt$ScrollToBottomFab$1$1$1(this.$listState, this.$callback, null), 3);
        return Unit.INSTANCE;
    }
}
