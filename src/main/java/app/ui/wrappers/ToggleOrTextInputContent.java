/*
 * Replays one of two captured composable calls: an OutlinedIconToggleButton (mode 0) or a
 * UiKitTextInput (mode 1), chosen by which constructor built the object. Both share one set of
 * fields named for the text input, so in mode 0 they hold unrelated toggle arguments, and invoke
 * casts them back per branch. Mode and all fields are final, so one instance always replays the
 * same call with the same values.
 */
package app.ui.wrappers;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.TextFieldValue;

import fitness.online.app.core.commonUiModels.TextUi;
import fitness.online.app.uiKit.components.common.UiKitTextInputKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * This wrapper consists the logic of multiple similar Composable's
 */
public final class ToggleOrTextInputContent implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1. invoke treats any non-zero value as the text input
     * branch.
     */
    public final int mode;

    /**
     * In mode 0 this holds the checked state, not whether the button is enabled; that flag is kept
     * in readOnly instead.
     */
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * Untyped slots. In mode 0, value, leadingText, trailingText, helperText and contentOrOptions
     * hold the shape, colors, border, interaction source and content. In mode 1 they hold the text
     * field value, three TextUi labels and the keyboard options.
     */
    public final Object value;
    public final Object leadingText;
    public final Object trailingText;
    public final Object helperText;
    public final Object contentOrOptions;
    /**
     * Holds the checked-change callback in mode 0 and the text change callback in mode 1. Both are
     * one-argument functions.
     */
    public final Function1 onCheckedChange;
    public final boolean readOnly;
    public final int changedFlags0;
    public final int changedFlags1;

    /**
     * Constructor for the OutlinedIconToggleButton implementation.
     */
    public ToggleOrTextInputContent(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, Shape shape, IconToggleButtonColors colors, BorderStroke border, MutableInteractionSource interactionSource, Function2 content, int changedFlags0, int changedFlags1) {
        this.mode = 0;

        // Field names are reused across modes, so checked goes into enabled and enabled goes into
        // readOnly. The toggle branch of invoke reads them back in the same crossed order.
        this.enabled = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.readOnly = enabled;
        this.value = shape;
        this.leadingText = colors;
        this.trailingText = border;
        this.helperText = interactionSource;
        this.contentOrOptions = content;
        this.changedFlags0 = changedFlags0;
        this.changedFlags1 = changedFlags1;

    }

    /**
     * Constructor for the UiKitTextInput implementation.
     */
    public ToggleOrTextInputContent(TextFieldValue value, TextUi leadingText, TextUi trailingText, TextUi helperText, Function1 onChange, Modifier modifier, boolean enabled, boolean readOnly, KeyboardOptions options, int changedFlags0, int changedFlags1) {
        this.mode = 1;

        this.value = value;
        this.leadingText = leadingText;
        this.trailingText = trailingText;
        this.helperText = helperText;
        this.onCheckedChange = onChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.contentOrOptions = options;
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

                // Each cast must match the slot the toggle constructor filled. A mismatch compiles
                // but throws ClassCastException when the button is composed.
                IconButtonKt.OutlinedIconToggleButton(this.enabled, this.onCheckedChange, this.modifier,
                        this.readOnly, (Shape)this.value, (IconToggleButtonColors)this.leadingText,
                        (BorderStroke)this.trailingText, (MutableInteractionSource)this.helperText,
                        (Function2)this.contentOrOptions, composer, updateChangedFlags0, this.changedFlags1);

                return Unit.INSTANCE;

            default:
                composer = (Composer)p1;
                ((Integer)p2).intValue();
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1);

                // These casts mirror the text input constructor. Flags are handled as in the
                // toggle branch: bit 0 forces the call and changedFlags1 is forwarded as is.
                UiKitTextInputKt.UiKitTextInput((TextFieldValue)this.value, (TextUi)this.leadingText,
                        (TextUi)this.trailingText, (TextUi)this.helperText, this.onCheckedChange, this.modifier,
                        this.enabled, this.readOnly, (KeyboardOptions)this.contentOrOptions,
                        composer, updateChangedFlags1, this.changedFlags1);

                return Unit.INSTANCE;

        }

    }

}
