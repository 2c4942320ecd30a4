/*
 * Holds every argument of one OutlinedIconButton call so that call can be replayed later as a
 * (Composer, Int) function. The constructor captures the values. Each invoke passes them unchanged
 * to IconButtonKt.OutlinedIconButton, together with the composer it receives.
 */
package app.ui.wrappers;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Wrapper to call the Composable function 'androidx.compose.material3.IconButtonKt.c'.
 */
public final class IconButtonContent implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final IconButtonColors colors;
    public final BorderStroke border;
    public final MutableInteractionSource interactionSource;
    public final Function2 content;
    /**
     * Change bits from the captured call. invoke sets bit 0 on them before passing them on, and
     * never changes the stored value.
     */
    public final int changedFlags;

    /**
     * Constructor.
     */
    public IconButtonContent(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, IconButtonColors
            colors, BorderStroke border, MutableInteractionSource interactionSource, Function2 content, int
            changedFlags) {

        this.onClick = onClick;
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
        // Setting bit 0 marks the replay as forced, which Compose reads as "do not skip". So the
        // button recomposes even if every stored argument compares equal.
        int updateChangedFlags0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

        // The trailing 0 is fixed here, so nothing from the constructor ever reaches that last int
        // slot.
        IconButtonKt.OutlinedIconButton(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.border,
                this.interactionSource, this.content, composer0, updateChangedFlags0, 0);

        return Unit.INSTANCE;

    }

}
