/*
 * Replays one of two captured SnackbarKt calls that take the same six arguments: mode 0 calls
 * SnackbarKt.b and any other mode calls SnackbarKt.a. The constructor stores the three content
 * slots, the text style and the two colors. invoke forwards them with the composer it receives.
 */
package app.ui.wrappers;

import androidx.compose.material3.SnackbarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * This wrapper consists the logic of multiple similar Composable's
 */
public final class SnackbarTextContent implements Function2 {
    public final int mode;

    public final Function2 content;
    public final Function2 actionContent;
    public final Function2 dismissActionContent;
    public final TextStyle textStyle;
    /**
     * Colors are stored as long because Compose's Color is a value class backed by a 64-bit value,
     * which Java sees in its packed form.
     */
    public final long containerColor;
    public final long contentColor;

    /**
     * Constructor for the Text Snackbar implementation.
     */
    public SnackbarTextContent(Function2 content, Function2 actionContent, Function2 dismissActionContent, TextStyle textStyle, long containerColor, long contentColor, int changedFlags0, int mode) {
        this.mode = mode;

        this.content = content;
        this.actionContent = actionContent;
        this.dismissActionContent = dismissActionContent;
        this.textStyle = textStyle;
        this.containerColor = containerColor;
        this.contentColor = contentColor;

    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer0;

        switch (this.mode) {
            case 0:
                composer0 = (Composer)p1;
                ((Integer)p2).getClass();
                // The flags passed are just the force bit, 1, with no per-parameter bits from a
                // captured call.
                int updateChangedFlags0 = RecomposeScopeImplKt.updateChangedFlags(1);

                SnackbarKt.b(this.content, this.actionContent, this.dismissActionContent,
                        this.textStyle, this.containerColor, this.contentColor, composer0, updateChangedFlags0);

                return Unit.INSTANCE;

            default:
                composer0 = (Composer)p1;
                ((Integer)p2).getClass();
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(1);

                SnackbarKt.a(this.content, this.actionContent, this.dismissActionContent,
                        this.textStyle, this.containerColor, this.contentColor, composer0, updateChangedFlags1);

                return Unit.INSTANCE;

        }

    }

}
