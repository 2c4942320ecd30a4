/*
 * Composable (Composer, Int) function that calls UiKitFab with the int, click callback, modifier
 * and container colour it captured. It supplies the Composer it receives and derives the changed
 * mask from the stored value.
 */
package app.uikit.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.uiKit.components.common.UiKitFabKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UiKitFabComposable implements Function2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final long containerColor;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int mode;

    public UiKitFabComposable(int mode, int changedFlags, int defaultFlags, long containerColor, Modifier modifier, Function0 onClick) {
        this.mode = mode;
        this.onClick = onClick;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;

        ((Integer) obj2).intValue();
        
        // The stored mode is passed as UiKitFab's first argument. The changed mask gets bit 0 set
        // before updateChangedFlags, and the default mask passes unchanged.
        UiKitFabKt.UiKitFab_ww6aTOc(this.mode, this.onClick, this.modifier, this.containerColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);

        return Unit.INSTANCE;

    }
}
