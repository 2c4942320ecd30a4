/*
 * Captures every argument of one UiKitButton call so the button can be drawn again later from just
 * a Composer. When invoked, it passes the stored text, click handler, modifier, style, enabled
 * flag, size, optional icon id and defaults back unchanged, and adjusts only the change flags.
 */
package app.uikit.compose;

import androidx.compose.ui.Modifier;

import fitness.online.app.uiKit.components.UiKitButtonStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UiKitButtonComposable implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;
    public final UiKitButtonStyle style;
    public final boolean enabled;
    public final float size;
    /**
     * Nullable boxed id, passed through as it is, including null.
     */
    public final Integer iconId;
    public final int changed;
    /**
     * Bit mask passed as the last argument untouched; unlike changed, it is not modified.
     */
    public final int defaults;

    public UiKitButtonComposable(String text, Function0 onClick, Modifier modifier, UiKitButtonStyle style, boolean enabled, float size, Integer iconId, int changed, int defaults) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.style = style;
        this.enabled = enabled;
        this.size = size;
        this.iconId = iconId;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // The first argument must be a Composer; the second is unboxed as an Integer and its value
        // ignored.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).intValue();
        // Bit 0 is ORed in before updateChangedFlags, so a stored changed of 2 goes in as 3.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        fitness.online.app.uiKit.components.UiKitButtonKt.UiKitButton_PfoAEA0(text, onClick, modifier, style, enabled, size, iconId, composer, updatedChanged, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
