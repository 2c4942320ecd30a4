/*
 * Composable (Composer, Int) function that calls UiKitEmptyState with the title, subtitle, icon
 * resource, modifier, text colour and both paddings captured at construction. It supplies the
 * Composer given at call time and a changed mask derived from the stored one.
 */
package app.uikit.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.core.commonUiModels.TextUi;
import fitness.online.app.uiKit.components.common.UiKitEmptyStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UiKitEmptyStateComposable implements Function2 {
    public final int changedFlags;
    public final float bottomPadding;
    public final float topPadding;
    public final int defaultFlags;
    public final Modifier modifier;
    public final int iconRes;
    public final long textColor;
    public final TextUi subtitle;
    public final TextUi title;

    /**
     * The constructor keeps the arguments in the same order UiKitEmptyState takes them.
     */
    public UiKitEmptyStateComposable(TextUi title, TextUi subtitle, int iconRes, Modifier modifier, long textColor, float topPadding, float bottomPadding, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.textColor = textColor;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;

        ((Integer) obj2).intValue();
        // The stored mask gets bit 0 set before updateChangedFlags, so 8 becomes 9. The default
        // mask passes through unchanged.
        UiKitEmptyStateKt.UiKitEmptyState_OB_xUEw(this.title, this.subtitle, this.iconRes, this.modifier, this.textColor, this.topPadding, this.bottomPadding, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);

        return Unit.INSTANCE;

    }
}
