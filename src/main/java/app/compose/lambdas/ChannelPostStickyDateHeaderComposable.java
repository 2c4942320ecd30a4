/*
 * Recomposes the channel post sticky date header section from a modifier, header state, visibility
 * flag and two bit masks captured when the object is built. invoke receives a composer and a boxed
 * int, but the int is unboxed only to enforce its type and is otherwise ignored, so the captured
 * masks reach the section instead of the caller's.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.chat.ui.channel.sections.ChannelPostStickyDateHeaderSectionKt;
import fitness.online.app.chat.ui.channel.sections.ChannelPostStickyDateHeaderState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelPostStickyDateHeaderComposable implements Function2 {
    // Selects the branch; both branches recompose the sticky date header.
    public final int kind;
    /**
     * Changed-flags mask; invoke sets its lowest bit and runs the result through
     * updateChangedFlags before passing it on.
     */
    public final int changed;
    /**
     * Passed to the section unchanged as its last argument.
     */
    public final int defaults;
    public final Modifier modifier;
    public final ChannelPostStickyDateHeaderState state;
    public final boolean visible;

    public ChannelPostStickyDateHeaderComposable(Modifier modifier, ChannelPostStickyDateHeaderState channelPostStickyDateHeaderState, boolean visible, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = channelPostStickyDateHeaderState;
        this.visible = visible;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int defaults = this.defaults;
        int changed = this.changed;
        Modifier modifier = this.modifier;
        boolean visible = this.visible;
        ChannelPostStickyDateHeaderState channelPostStickyDateHeaderState = this.state;
        // Every kind value, including 0, leads to the same call, so kind has no effect on the
        // result.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // For example, a captured changed of 6 becomes 7 before updateChangedFlags is
                // applied, and defaults goes through as is.
                ChannelPostStickyDateHeaderSectionKt.ChannelPostStickyDateHeaderSection(modifier, channelPostStickyDateHeaderState, visible, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                ChannelPostStickyDateHeaderSectionKt.ChannelPostStickyDateHeaderSection(modifier, channelPostStickyDateHeaderState, visible, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
        }
    }
}
