/*
 * Replays a UiKitPagerDots call with the modifier, page count, selected page, dot size, spacing
 * and both tints captured at construction, using the Composer passed to invoke.
 */
package app.uikit.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.uiKit.components.pager.UiKitPagerDotsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerDotsLambda implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final float $dotSize;
    public final float $dotSpacing;
    public final Modifier $modifier;
    public final int $pageCount;
    public final int $selectedPage;
    public final long $selectedTint;
    public final long $unselectedTint;

    public PagerDotsLambda(Modifier modifier, int i, int i2, float f, float f2, long j, long j2, int i3, int i4) {
        this.$modifier = modifier;
        this.$pageCount = i;
        this.$selectedPage = i2;
        this.$dotSize = f;
        this.$dotSpacing = f2;
        this.$selectedTint = j;
        this.$unselectedTint = j2;
        this.$changed = i3;
        this.$changed1 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of $changed before updateChangedFlags adjusts it, while $changed1
        // passes through as given.
        UiKitPagerDotsKt.UiKitPagerDots_X_DZ_kE(this.$modifier, this.$pageCount, this.$selectedPage, this.$dotSize, this.$dotSpacing, this.$selectedTint, this.$unselectedTint, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
        return Unit.INSTANCE;
    }
}
