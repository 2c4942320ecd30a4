/*
 * Captures the arguments of one material3 Snackbar call with custom action, dismiss action and
 * content slots, and replays that call when invoked with a composer. The callee's name carries a
 * suffix because several parameters are Compose Color values. Kotlin passes these as raw long
 * values and marks that in the compiled name.
 */
package app.ui.wrappers;

import androidx.compose.material3.SnackbarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Wrapper to call the Composable function 'androidx.compose.material3.Snackbar'.
 */
public final class SnackbarWithActionContent implements Function2 {
    public final Modifier modifier;
    public final Function2 action;
    public final Function2 dismissAction;
    public final boolean actionOnNewLine;
    public final Shape shape;
    /**
     * This and the next three fields are packed Color longs. Swapping any two still compiles,
     * since all four share the type long, so keep their order aligned with the call below.
     */
    public final long containerColor;
    public final long contentColor;
    public final long actionColor;
    public final long dismissActionColor;
    public final Function2 content;
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * Constructor.
     */
    public SnackbarWithActionContent(Modifier modifier, Function2 action, Function2 dismissAction, boolean
            actionOnNewLine, Shape shape, long containerColor, long contentColor, long actionColor, long
            dismissActionColor, Function2 content, int changedFlags, int changedFlags1) {

        this.modifier = modifier;
        this.action = action;
        this.dismissAction = dismissAction;
        this.actionOnNewLine = actionOnNewLine;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.actionColor = actionColor;
        this.dismissActionColor = dismissActionColor;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;

    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer0 = (Composer)p1;
        ((Integer)p2).intValue();
        // Bit 0 of the first flags word forces the replay. changedFlags1 is forwarded untouched as
        // the last argument.
        int updateChangedFlags0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

        SnackbarKt.Snackbar_eQBnUkQ(this.modifier, this.action, this.dismissAction, this.actionOnNewLine,
                this.shape, this.containerColor, this.contentColor, this.actionColor, this.dismissActionColor,
                this.content, composer0, updateChangedFlags0, this.changedFlags1);

        return Unit.INSTANCE;

    }

}
