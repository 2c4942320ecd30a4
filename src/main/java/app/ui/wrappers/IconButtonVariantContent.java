/*
 * Replays a captured call to one of three material3 icon buttons (IconButton, FilledIconButton or
 * FilledTonalIconButton) as a (Composer, Int) function. The first constructor always yields mode
 * 0; the second takes the mode from its caller. Both fill the same typed fields, only in a
 * different parameter order, so the second constructor can also produce mode 0 and thus
 * IconButton. On invoke, the stored arguments and the second flags word pass through unchanged;
 * only the first flags word is adjusted.
 */
package app.ui.wrappers;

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
 * This wrapper consists the logic of multiple similar Composable's
 */
public final class IconButtonVariantContent implements Function2 {
    /**
     * Chooses the target: 0 is IconButton, 1 is FilledIconButton, and every other value, such as 2
     * or -1, falls to FilledTonalIconButton.
     */
    public final int mode;

    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final IconButtonColors colors;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final Function2 content;
    /**
     * First flags word from the captured call. invoke sets its force bit before passing it on.
     */
    public final int changedFlags0;
    /**
     * Passed unchanged as the final argument of every target call.
     */
    public final int changedFlags1;

    /**
     * Constructor for the IconButton implementation.
     */
    public IconButtonVariantContent(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors, MutableInteractionSource interactionSource, Shape shape, Function2 content, int changedFlags0, int changedFlags1) {
        this.mode = 0;

        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.content = content;
        this.changedFlags0 = changedFlags0;
        this.changedFlags1 = changedFlags1;

    }

    /**
     * Constructor for the FilledIconButton and FilledTonalIconButton implementations.
     */
    public IconButtonVariantContent(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, IconButtonColors colors, MutableInteractionSource interactionSource, Function2 content, int changedFlags0, int changedFlags1, int mode) {
        // No check limits mode here. Any value other than 0 or 1 passed in selects the tonal
        // variant.
        this.mode = mode;

        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changedFlags0 = changedFlags0;
        this.changedFlags1 = changedFlags1;

    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;

        switch (this.mode) {
            case 0:
                composer = (Composer)p1;
                ((Integer)p2).intValue();
                int updateChangedFlags0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1);

                // IconButton takes colors before shape, the reverse of the filled variants below.
                // The arguments are named fields, so this order only matters when editing these
                // calls.
                IconButtonKt.IconButton(this.onClick, this.modifier, this.enabled, this.colors, this.interactionSource, this.shape, this.content, composer, updateChangedFlags0, this.changedFlags1);

                return Unit.INSTANCE;

            case 1:
                composer = (Composer)p1;
                ((Integer)p2).intValue();
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1);

                IconButtonKt.FilledIconButton(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.interactionSource, this.content, composer, updateChangedFlags1, this.changedFlags1);

                return Unit.INSTANCE;

            default:
                composer = (Composer)p1;
                ((Integer)p2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1);

                IconButtonKt.FilledTonalIconButton(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.interactionSource, this.content, composer, updateChangedFlags2, this.changedFlags1);

                return Unit.INSTANCE;

        }

    }

}
