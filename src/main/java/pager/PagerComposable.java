/*
 * Holds every argument of one Pager call so that Compose can replay it when the scope recomposes.
 * invoke(composer, changed) calls LazyLayoutPagerKt.Pager_eLwUrMk again with the same captured
 * values and the Composer it is given. All fields are final and set once in the constructor, so
 * each replay uses identical arguments. Only the masks are adjusted per call. The three int fields
 * $$changed, $$changed1 and $$default are the change and default bit masks from the original call.
 */
package pager;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.LazyLayoutPagerKt;
import androidx.compose.foundation.pager.PageSize;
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

// Recomposes the pager with the captured arguments.
public final class PagerComposable implements Function2 {
    public final int $beyondBoundsPageCount;
    public final Alignment.Vertical $verticalAlignment;
    public final NestedScrollConnection $pagerNestedScrollConnection;
    public final SnapPosition $horizontalSnapPosition;
    public final Alignment.Horizontal $horizontalAlignment;
    public final Orientation $orientation;
    public final boolean $userScrollEnabled;
    /**
     * First change mask from the original call, covering the earlier Pager parameters.
     */
    public final int $$changed;
    public final Function1 $key;
    public final PaddingValues $contentPadding;
    /**
     * Second change mask from the original call, for the remaining parameters.
     */
    public final int $$changed1;
    /**
     * Bit mask of parameters that took their default values; it is passed on unchanged.
     */
    public final int $$default;
    public final Modifier $modifier;
    public final boolean $reverseLayout;
    public final float $pageSpacing;
    public final Function4 $pageContent;
    public final OverscrollEffect $overscrollEffect;
    public final TargetedFlingBehavior $flingBehavior;
    public final PageSize $pageSize;
    public final PagerState $state;

    /**
     * Parameter order differs from field order, and nestedScrollConnection and snapPosition are
     * stored as $pagerNestedScrollConnection and $horizontalSnapPosition. Each value is stored as
     * given.
     */
    public PagerComposable(Modifier modifier, PagerState pagerState, PaddingValues contentPadding, boolean reverseLayout, Orientation orientation, TargetedFlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, int beyondBoundsPageCount, float pageSpacing, PageSize pageSize, NestedScrollConnection nestedScrollConnection, Function1 key, Alignment.Horizontal horizontalAlignment, Alignment.Vertical verticalAlignment, SnapPosition snapPosition, Function4 pageContent, int $changed, int $changed1, int $default) {
        this.$modifier = modifier;
        this.$state = pagerState;
        this.$contentPadding = contentPadding;
        this.$reverseLayout = reverseLayout;
        this.$orientation = orientation;
        this.$flingBehavior = flingBehavior;
        this.$userScrollEnabled = userScrollEnabled;
        this.$overscrollEffect = overscrollEffect;
        this.$beyondBoundsPageCount = beyondBoundsPageCount;
        this.$pageSpacing = pageSpacing;
        this.$pageSize = pageSize;
        this.$pagerNestedScrollConnection = nestedScrollConnection;
        this.$key = key;
        this.$horizontalAlignment = horizontalAlignment;
        this.$verticalAlignment = verticalAlignment;
        this.$horizontalSnapPosition = snapPosition;
        this.$pageContent = pageContent;
        this.$$changed = $changed;
        this.$$changed1 = $changed1;
        this.$$default = $default;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // updateChangedFlags rewrites the stored bits before reuse. The | 1 sets the lowest bit of
        // the first mask, which asks Compose to run the call even when its inputs look unchanged.
        // The second mask gets no such bit.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // changedArg is ignored. The captured values go back in the order of the original call,
        // with the new composer placed just before the three masks.
        LazyLayoutPagerKt.Pager_eLwUrMk(this.$modifier, this.$state, this.$contentPadding, this.$reverseLayout, this.$orientation, this.$flingBehavior, this.$userScrollEnabled, this.$overscrollEffect, this.$beyondBoundsPageCount, this.$pageSpacing, this.$pageSize, this.$pagerNestedScrollConnection, this.$key, this.$horizontalAlignment, this.$verticalAlignment, this.$horizontalSnapPosition, this.$pageContent, composer, $dirty, $dirty1, this.$$default);
        // The Function2 result carries no value, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
