/*
 * Replays one of two captured composable calls, and the constructor used picks which one. The
 * first constructor stores icon button arguments and sets mode 0; the second stores tooltip
 * arguments and sets mode 1. Both share the same mostly untyped fields, so what a field means
 * depends on mode, and invoke casts each field back to the type its branch expects. Read a field
 * only together with mode: reading it under the other mode's type throws ClassCastException.
 */
package app.ui.wrappers;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class IconButtonOrTooltipContent implements Function2 {
    /**
     * 0 selects IconButtonKt.a and any other value selects BasicTooltipKt.a. The constructors only
     * ever set 0 or 1, and the field is final.
     */
    public final int mode;
    public final Object modifier;
    public final Function0 onClick;
    public final boolean enabled;
    public final Object shape;
    public final Object colors;
    public final Object interactionSource;
    public final Function2 content;
    public final int changedFlags0;

    /**
     * Constructor for the IconButton implementation.
     */
    public IconButtonOrTooltipContent(Modifier modifier, Function0 onClick, boolean enabled, Shape shape, IconButtonColors colors, MutableInteractionSource interactionSource, Function2 content, int changedFlags0) {
        this.mode = 0;

        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changedFlags0 = changedFlags0;

    }

    /**
     * Constructor for the Tooltip implementation.
     */
    public IconButtonOrTooltipContent(PopupPositionProvider popupPositionProvider, TooltipState tooltipState, Function0 onClick, CoroutineScope coroutineScope, boolean persistent, MutableState mutableState, Function2 content, int changedFlags0) {
        this.mode = 1;

        // Slots are reused in this constructor: modifier holds the position provider, shape the
        // tooltip state, colors the coroutine scope, enabled the persistent flag and
        // interactionSource the mutable state.
        this.modifier = popupPositionProvider;
        this.shape = tooltipState;
        this.onClick = onClick;
        this.colors = coroutineScope;
        this.enabled = persistent;
        this.interactionSource = mutableState;
        this.content = content;
        this.changedFlags0 = changedFlags0;

    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                Composer composer0 = (Composer)p1;
                ((Integer)p2).intValue();
                // Bit 0 forces the replayed call. The Integer argument is unboxed only for its
                // type check, and its value is dropped.
                int updateChangedFlags0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1);

                IconButtonKt.a((Modifier)this.modifier, this.onClick, this.enabled, (Shape)this.shape, (IconButtonColors)this.colors, (MutableInteractionSource)this.interactionSource, this.content, composer0, updateChangedFlags0);

                return Unit.INSTANCE;

            default:
                Composer composer1 = (Composer)p1;
                ((Integer)p2).intValue();
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1);

                // Each cast here mirrors one assignment in the tooltip constructor. Changing one
                // without the other still compiles but fails at runtime.
                BasicTooltipKt.a((PopupPositionProvider)this.modifier, (TooltipState)this.shape, this.onClick, (CoroutineScope)this.colors, this.enabled, (MutableState)this.interactionSource, this.content, composer1, updateChangedFlags1);

                return Unit.INSTANCE;

        }

    }

}
