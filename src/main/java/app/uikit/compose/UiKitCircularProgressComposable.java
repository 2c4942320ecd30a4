/*
 * Holds the arguments of one UiKitCircularProgress call and replays them when invoked with a
 * Composer. This lets the progress indicator be drawn again with the same modifier, style,
 * progress value and defaults.
 */
package app.uikit.compose;

import androidx.compose.ui.Modifier;

import fitness.online.app.uiKit.components.UiKitCircularProgressStyle;

import kotlin.jvm.functions.Function2;

public final class UiKitCircularProgressComposable implements Function2 {
    public final Modifier modifier;
    public final UiKitCircularProgressStyle style;
    public final float progress;
    public final int changed;
    public final int defaults;

    public UiKitCircularProgressComposable(Modifier modifier, UiKitCircularProgressStyle style, float progress, int changed, int defaults) {
        this.modifier = modifier;
        this.style = style;
        // Stored as given, with no clamping here.
        this.progress = progress;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).intValue();
        // The lowest bit is set before updateChangedFlags, so a changed of 0 goes in as 1, while
        // defaults is passed through untouched.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        fitness.online.app.uiKit.components.UiKitCircularProgressKt.UiKitCircularProgress_6a0pyJM(modifier, style, progress, composer, updatedChanged, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
