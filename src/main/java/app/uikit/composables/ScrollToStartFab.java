/*
 * Composable (Composer, Int) function that calls UiKitScrollToStartFab with the modifier,
 * visibility, int, tint and click callback it captured. It supplies the Composer it receives and
 * derives the changed mask from the stored value.
 */
package app.uikit.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import fitness.online.app.uiKit.components.common.UiKitScrollToStartFabKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScrollToStartFab implements Function2 {
    /**
     * Passed unchanged as the third argument of UiKitScrollToStartFab, not used as a mask here.
     */
    public final int changedFlags;
    /**
     * Changed mask. It is ORed with 1 and passed through updateChangedFlags on each call.
     */
    public final int changedFlags2;
    /**
     * Passed through unchanged as the last argument.
     */
    public final int defaultFlags;
    public final Color tint;
    public final Modifier modifier;
    public final boolean visible;

    public final Function0 onClick;

    public ScrollToStartFab(Modifier modifier, boolean visible, int changedFlags, Color tint, Function0 onClick, int changedFlags2, int defaultFlags) {
        this.modifier = modifier;
        this.visible = visible;
        this.changedFlags = changedFlags;
        this.tint = tint;
        this.onClick = onClick;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Example: a changedFlags2 of 4 becomes 5 before updateChangedFlags.
        UiKitScrollToStartFabKt.UiKitScrollToStartFab_Sj8uqqQ(this.modifier, this.visible, this.changedFlags, this.tint, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2 | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
