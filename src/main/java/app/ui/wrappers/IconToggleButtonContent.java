/*
 * Captures the arguments of one OutlinedIconToggleButton call, including the checked state and its
 * change callback, and replays them when invoked with a composer. Nothing is recomputed: each
 * invoke forwards the same stored values. Because every field is final, a different checked state
 * needs a new instance.
 */
package app.ui.wrappers;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Wrapper to call the Composable function 'androidx.compose.material3.IconButtonKt.d'.
 */
public final class IconToggleButtonContent implements Function2 {
    /**
     * Snapshot of the checked state at capture time. Toggling only reaches the UI through
     * onCheckedChange and a newly built wrapper.
     */
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final IconToggleButtonColors colors;
    public final BorderStroke border;
    public final MutableInteractionSource interactionSource;
    public final Function2 content;
    public final int changedFlags;

    /**
     * Constructor.
     */
    public IconToggleButtonContent(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled,
            Shape shape, IconToggleButtonColors colors, BorderStroke border, MutableInteractionSource
            interactionSource, Function2 content, int changedFlags) {

        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.border = border;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changedFlags = changedFlags;

    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer0 = (Composer)p1;
        ((Integer)p2).intValue();
        // Setting bit 0 forces the replayed call. The passed Integer is unboxed only so that a
        // null or wrong type fails here.
        int updateChangedFlags0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

        // The final 0 means the callee gets no value from this wrapper in that slot. Wrappers that
        // keep a second flags word forward their stored int there instead.
        IconButtonKt.OutlinedIconToggleButton(this.checked, this.onCheckedChange, this.modifier, this.enabled, this.shape, this.colors,
                this.border, this.interactionSource, this.content, composer0, updateChangedFlags0, 0);

        return Unit.INSTANCE;

    }

}
