/*
 * Replays a stored call to Compose's LazyColumn or LazyRow when the runtime asks the composition
 * scope to recompose. All arguments of the original call are captured in final fields. The invoke
 * method passes them through unchanged except for the change flags, and variant picks the vertical
 * or the horizontal list. Arrangement and alignment are held as Object because their types differ
 * between the two lists, and they are cast back inside invoke.
 */
package app.ui.lazy;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyColumnOrRowContent implements Function2 {
    // 0: LazyColumn, otherwise LazyRow
    public final int variant;
    /**
     * Cast in invoke to Alignment.Horizontal for variant 0 and to Alignment.Vertical otherwise; an
     * object of any other type makes that cast throw ClassCastException.
     */
    public final Object $alignment;
    /**
     * Cast to Arrangement.Vertical for variant 0 and to Arrangement.Horizontal otherwise, under
     * the same ClassCastException rule.
     */
    public final Object $arrangement;
    /**
     * Change flags from the original call; invoke sets their lowest bit before forwarding them.
     */
    public final int $changed;
    public final int $changedSecond;
    public final Function1 $content;
    public final boolean $reverseLayout;
    public final PaddingValues $contentPadding;
    public final Modifier $modifier;
    public final boolean $userScrollEnabled;
    public final FlingBehavior flingBehavior;
    public final LazyListState listState;
    public final OverscrollEffect overscrollEffect;

    public LazyColumnOrRowContent(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean reverseLayout, Object arrangement, Object alignment, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, Function1 content, int changed, int changedSecond, int variant) {
        this.variant = variant;
        this.$modifier = modifier;
        this.listState = lazyListState;
        this.$contentPadding = paddingValues;
        this.$reverseLayout = reverseLayout;
        this.$arrangement = arrangement;
        this.$alignment = alignment;
        this.flingBehavior = flingBehavior;
        this.$userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.$content = content;
        this.$changed = changed;
        this.$changedSecond = changedSecond;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Arrangement.Vertical vertical = (Arrangement.Vertical) this.$arrangement;
                Alignment.Horizontal horizontal = (Alignment.Horizontal) this.$alignment;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The changed value supplied by the runtime is unboxed and ignored, and the stored
                // flags are used instead. Their lowest bit is set, which in the Compose calling
                // convention marks the call as forced. The second flag word is forwarded as is.
                LazyDslKt.LazyColumn(this.$modifier, this.listState, this.$contentPadding, this.$reverseLayout, vertical, horizontal, this.flingBehavior, this.$userScrollEnabled, this.overscrollEffect, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changedSecond);
                return Unit.INSTANCE;
            }
            default: {
                Arrangement.Horizontal horizontal2 = (Arrangement.Horizontal) this.$arrangement;
                Alignment.Vertical vertical2 = (Alignment.Vertical) this.$alignment;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Same forwarding as the column branch, with arrangement and alignment cast to the
                // row's axis types.
                LazyDslKt.LazyRow(this.$modifier, this.listState, this.$contentPadding, this.$reverseLayout, horizontal2, vertical2, this.flingBehavior, this.$userScrollEnabled, this.overscrollEffect, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changedSecond);
                return Unit.INSTANCE;
            }
        }
    }
}
