/*
 * Captures a material3 Snackbar call that takes a SnackbarData, along with layout and color
 * choices, and replays it on invoke with the composer it receives. Every replay forwards the same
 * stored values; only the first flags word gets bit 0 set.
 */
package app.ui.wrappers;

import androidx.compose.material3.SnackbarData;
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
public final class SnackbarWrapper implements Function2 {
    /**
     * Stored by reference, so every replay passes this same instance.
     */
    public final SnackbarData snackbarData;
    public final Modifier modifier;
    public final boolean actionOnNewLine;
    public final Shape shape;
    public final long containerColor;
    public final long contentColor;
    /**
     * Five color longs sit in a row in the callee's positional order, and the compiler cannot
     * catch two being swapped.
     */
    public final long actionContentColor;
    public final long actionColor;
    public final long dismissActionContentColor;
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * Constructor.
     */
    public SnackbarWrapper(SnackbarData snackbarData, Modifier modifier, boolean actionOnNewLine, Shape shape,
            long containerColor, long contentColor, long actionContentColor, long actionColor, long
            dismissActionContentColor, int changedFlags, int changedFlags1) {

        this.snackbarData = snackbarData;
        this.modifier = modifier;
        this.actionOnNewLine = actionOnNewLine;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.actionContentColor = actionContentColor;
        this.actionColor = actionColor;
        this.dismissActionContentColor = dismissActionContentColor;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;

    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer0 = (Composer)p1;
        ((Integer)p2).intValue();
        // Bit 0 forces the call. The Integer argument is only type-checked, and its value is
        // ignored.
        int updateChangedFlags0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

        SnackbarKt.Snackbar_sDKtq54(this.snackbarData, this.modifier, this.actionOnNewLine, this.shape,
                this.containerColor, this.contentColor, this.actionContentColor, this.actionColor,
                this.dismissActionContentColor, composer0, updateChangedFlags0, this.changedFlags1);

        return Unit.INSTANCE;

    }

}
