/*
 * Captures the arguments of one ChannelPostListSection call, including a Flow and an item count,
 * so the call can be repeated on demand. Invoke forwards each field in constructor order, together
 * with the Composer it receives, and returns Unit. Two int words travel with the call, and they
 * are treated differently on each rerun.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.chat.ui.channel.sections.ChannelPostListSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

/**
 * Recompose lambda for {@code ChannelPostListSection}.
 */
public final class ChannelPostListSectionContent implements Function2 {
    public final Modifier modifier;
    public final Flow flow;
    public final int count;
    public final Function1 onItemClick;
    public final Function0 onRefresh;
    public final Function1 onVisibleChange;
    /**
     * The first int word. Only this one is rebuilt through updateChangedFlags with bit 0 set on
     * invoke.
     */
    public final int changedFlags;
    /**
     * The second int word. It is passed to ChannelPostListSection exactly as stored, as the last
     * argument, with no bit set and no conversion.
     */
    public final int changedFlags2;

    public ChannelPostListSectionContent(Modifier modifier, Flow flow, int count, Function1 onItemClick, Function0 onRefresh, Function1 onVisibleChange, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.flow = flow;
        this.count = count;
        this.onItemClick = onItemClick;
        this.onRefresh = onRefresh;
        this.onVisibleChange = onVisibleChange;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override public final Object invoke(Object composerArg, Object changedArg) {
        Composer it = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // For example, a stored first word of 0 becomes updateChangedFlags(1), so the forced bit
        // is present even if the original call passed no flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ChannelPostListSectionKt.ChannelPostListSection(modifier, flow, count, onItemClick, onRefresh, onVisibleChange, it, changed, changedFlags2);
        return Unit.INSTANCE;
    }
}
