/*
 * Holds every argument of one CoreTextField call together with three int flag words, and each time
 * it is invoked with a Composer it replays that same call. The captured values never change, so
 * each replay passes identical inputs. Only the first two flag words are recomputed on each call;
 * the third goes through as stored.
 */
package app.dispatch8;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recomposition lambda (Composer, Int) that calls CoreTextField again with the captured arguments.
public final class CoreTextFieldLambda implements Function2{
    /**
     * Each field keeps a constructor argument exactly as given, and invoke later passes it to
     * CoreTextField in the same position.
     */
    public final TextFieldValue value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final VisualTransformation visualTransformation;
    public final Function1 onTextLayout;
    public final MutableInteractionSource interactionSource;
    public final Brush cursorBrush;
    public final boolean singleLine;
    public final int minLines;
    public final int maxLines;
    public final ImeOptions imeOptions;
    public final KeyboardActions keyboardActions;
    public final boolean readOnly;
    public final boolean enabled;
    public final Function3 decorationBox;
    public final TextFieldScrollerPosition scrollerPosition;
    /**
     * These three bit-flag words are handed to CoreTextField after the composer. The first two are
     * rewritten through updateChangedFlags on every invoke, while the third is passed on as
     * stored.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Stores each parameter with no checks, so a null reference reaches CoreTextField unchanged.
     * The order of the assignments has no effect.
     */
    public CoreTextFieldLambda(TextFieldValue value, Function1 onValueChange, Modifier modifier, TextStyle textStyle, VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource, Brush cursorBrush, boolean singleLine, int minLines, int maxLines, ImeOptions imeOptions, KeyboardActions keyboardActions, boolean readOnly, boolean enabled, Function3 decorationBox, TextFieldScrollerPosition scrollerPosition, int changedFlags, int changedFlags2, int changedFlags3){
        this.changedFlags = changedFlags;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.imeOptions = imeOptions;
        this.keyboardActions = keyboardActions;
        this.readOnly = readOnly;
        this.enabled = enabled;
        this.decorationBox = decorationBox;
        this.scrollerPosition = scrollerPosition;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg){
        // The first argument must be a Composer; any other type fails this cast with a
        // ClassCastException.
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Bit 0 is forced on in the first word before the update. For example, a stored 0 becomes
        // updateChangedFlags(1), and a stored 6 becomes updateChangedFlags(7).
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second word is updated without that forced bit.
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The argument order must match CoreTextField's parameter list exactly: the seventeen
        // captured values, then the composer, then the three flag words.
        CoreTextFieldKt.CoreTextField(this.value, this.onValueChange, this.modifier, this.textStyle, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush, this.singleLine, this.minLines, this.maxLines, this.imeOptions, this.keyboardActions, this.readOnly, this.enabled, this.decorationBox, this.scrollerPosition, composer, updatedFlags, updatedFlags2, this.changedFlags3);
        // The work is the call above; Unit is returned only because Function2 needs an Object
        // result.
        return Unit.INSTANCE;
    }
}
