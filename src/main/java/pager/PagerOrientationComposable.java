/*
 * Captures the arguments of one VerticalPager or HorizontalPager call and replays them when
 * Compose recomposes the scope. kind decides which pager invoke calls. A single Object slot holds
 * the cross-axis alignment for both cases and is cast to the matching Alignment type inside
 * invoke. Apart from that cast and the target function, both branches pass the same captured
 * values in the same order. The change masks are prepared identically and $$default is forwarded
 * as stored.
 */
package pager;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PageSize;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class PagerOrientationComposable implements Function2 {
    // 0 recomposes a vertical pager, anything else a horizontal one.
    public final int kind;
    public final OverscrollEffect $overscrollEffect;
    /**
     * The only slot whose real type depends on kind. It is cast in invoke, so a mismatched pairing
     * fails at recomposition rather than at construction.
     */
    public final Object $alignment$inlined;
    public final PaddingValues $contentPadding;
    public final int $$changed;
    public final int $$default;
    public final int $$changed1;
    public final Modifier $modifier;
    public final float $pageSpacing;
    public final SnapPosition $snapPosition;
    public final Function1 $key;
    public final PageSize $pageSize;
    public final Function4 $pageContent;
    public final boolean $reverseLayout;
    public final PagerState $state;
    public final int $beyondBoundsPageCount;
    public final boolean $userScrollEnabled;
    public final NestedScrollConnection $nestedScrollConnection;
    public final TargetedFlingBehavior $flingBehavior;

    // The alignment is an Alignment.Horizontal for kind 0 and an
    // Alignment.Vertical otherwise.
    public PagerOrientationComposable(PagerState state, Modifier modifier, PaddingValues paddingValues, PageSize pageSize, int beyondBoundsPageCount, float pageSpacing, Object alignment, TargetedFlingBehavior flingBehavior, boolean reverseLayout, boolean userScrollEnabled, Function1 key, NestedScrollConnection nestedScrollConnection, SnapPosition snapPosition, OverscrollEffect overscrollEffect, Function4 pageContent, int $changed, int $changed1, int $default, int kind) {
        {
            // Every value is stored as given; paddingValues becomes $contentPadding, and kind is
            // kept for the dispatch in invoke.
            this.kind = kind;
            this.$state = state;
            this.$modifier = modifier;
            this.$contentPadding = paddingValues;
            this.$pageSize = pageSize;
            this.$beyondBoundsPageCount = beyondBoundsPageCount;
            this.$pageSpacing = pageSpacing;
            this.$alignment$inlined = alignment;
            this.$flingBehavior = flingBehavior;
            this.$reverseLayout = reverseLayout;
            this.$userScrollEnabled = userScrollEnabled;
            this.$key = key;
            this.$nestedScrollConnection = nestedScrollConnection;
            this.$snapPosition = snapPosition;
            this.$overscrollEffect = overscrollEffect;
            this.$pageContent = pageContent;
            this.$$changed = $changed;
            this.$$changed1 = $changed1;
            this.$$default = $default;
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 selects the vertical pager. 1, -1 or any other value falls through to the
        // horizontal branch.
        switch (this.kind) {
            case 0: {
                // Throws ClassCastException if the instance was built with kind 0 but an
                // Alignment.Vertical.
                Alignment.Horizontal horizontalAlignment = (Alignment.Horizontal) this.$alignment$inlined;
                Composer composer = (Composer) composerArg;
                // The first mask gets its lowest bit set, which forces the call to run again. Both
                // masks go through updateChangedFlags, the same as in the other branch.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
                // A vertical pager takes a horizontal alignment, for the axis across its scroll
                // direction. changedArg is ignored here as in the other branch.
                PagerKt.VerticalPager__8jOkeI(this.$state, this.$modifier, this.$contentPadding, this.$pageSize, this.$beyondBoundsPageCount, this.$pageSpacing, horizontalAlignment, this.$flingBehavior, this.$reverseLayout, this.$userScrollEnabled, this.$key, this.$nestedScrollConnection, this.$snapPosition, this.$overscrollEffect, this.$pageContent, composer, $dirty, $dirty1, this.$$default);
                return Unit.INSTANCE;
            }
            default: {
                // Throws ClassCastException if a non-zero kind was paired with an
                // Alignment.Horizontal.
                Alignment.Vertical verticalAlignment = (Alignment.Vertical) this.$alignment$inlined;
                Composer composer = (Composer) composerArg;
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
                // Mirrors the vertical call, passing the vertical alignment for the cross axis of
                // a horizontal pager.
                PagerKt.HorizontalPager__8jOkeI(this.$state, this.$modifier, this.$contentPadding, this.$pageSize, this.$beyondBoundsPageCount, this.$pageSpacing, verticalAlignment, this.$flingBehavior, this.$reverseLayout, this.$userScrollEnabled, this.$key, this.$nestedScrollConnection, this.$snapPosition, this.$overscrollEffect, this.$pageContent, composer, $dirty, $dirty1, this.$$default);
                return Unit.INSTANCE;
            }
        }
    }
}
