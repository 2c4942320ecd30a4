/*
 * Replays a stored call to Compose's LazyList function when its composition scope restarts. The
 * constructor captures every argument of the original call, including arrangement and alignment
 * for both axes. The invoke method forwards them in LazyList's parameter order together with the
 * composer it receives. Only the change flags are adjusted on the way through.
 */
package app.ui.lazy;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyListContent implements Function2 {
    public final Alignment.Horizontal $horizontalAlignment;
    public final Arrangement.Horizontal $horizontalArrangement;
    public final int $itemCount;
    public final Modifier $modifier;
    public final FlingBehavior flingBehavior;
    public final LazyListState listState;
    public final OverscrollEffect overscrollEffect;
    public final boolean reverseLayout;
    /**
     * Stored separately from reverseLayout and passed to LazyList in its own position; the two
     * booleans go to different parameters and are not interchangeable.
     */
    public final boolean reverseLayoutFlag;
    public final boolean userScrollEnabled;
    public final Alignment.Vertical verticalAlignment;
    public final Arrangement.Vertical verticalArrangement;
    public final Function1 content;
    public final PaddingValues contentPadding;
    public final int changed;
    public final int changedSecond;
    public final int changedThird;

    /**
     * The parameter order differs from the field declaration order. Callers must follow this
     * constructor's order, because several neighbouring parameters share a type and a swap would
     * still compile.
     */
    public LazyListContent(Modifier modifier, LazyListState $listState, PaddingValues paddingValues, boolean reverseLayout, boolean userScrollEnabled, FlingBehavior flingBehavior, boolean reverseLayoutFlag, OverscrollEffect overscrollEffect, int $itemCount, Alignment.Horizontal $horizontalAlignment, Arrangement.Vertical verticalArrangement, Alignment.Vertical verticalAlignment, Arrangement.Horizontal horizontalArrangement, Function1 content, int changed, int changedSecond, int changedThird) {
        this.$modifier = modifier;
        this.listState = $listState;
        this.contentPadding = paddingValues;
        this.reverseLayout = reverseLayout;
        this.userScrollEnabled = userScrollEnabled;
        this.flingBehavior = flingBehavior;
        this.reverseLayoutFlag = reverseLayoutFlag;
        this.overscrollEffect = overscrollEffect;
        this.$itemCount = $itemCount;
        this.$horizontalAlignment = $horizontalAlignment;
        this.verticalArrangement = verticalArrangement;
        this.verticalAlignment = verticalAlignment;
        this.$horizontalArrangement = horizontalArrangement;
        this.content = content;
        this.changed = changed;
        this.changedSecond = changedSecond;
        this.changedThird = changedThird;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The runtime's changed value is read and dropped. The first flag word gets its lowest bit
        // set before updateChangedFlags, the second goes through updateChangedFlags unchanged, and
        // the third is passed raw, so each word is handled differently and must stay in its
        // position.
        LazyListKt.LazyList(this.$modifier, listState, contentPadding, reverseLayout, userScrollEnabled, flingBehavior, reverseLayoutFlag, overscrollEffect, $itemCount, $horizontalAlignment, verticalArrangement, verticalAlignment, $horizontalArrangement, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changedSecond), changedThird);
        return Unit.INSTANCE;
    }
}
