/*
 * Replays a captured theme call with the same color scheme, motion scheme, shapes, typography and
 * content: MaterialTheme for mode 0, or MaterialExpressiveTheme for any other mode. The wrapped
 * content function is handed to the theme call, which composes it; this wrapper never invokes it
 * directly.
 */
package app.ui.wrappers;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * This wrapper consists the logic of multiple similar Composable's
 */
public final class ThemeWrapper implements Function2 {
    /**
     * Read on every invoke. Only 0 is special, so 1, 2 or a negative value all choose the
     * expressive theme.
     */
    public final int mode;

    public final ColorScheme colorScheme;
    public final MotionScheme motionScheme;
    public final Shapes shapes;
    public final Typography typography;
    public final Function2 content;
    /**
     * The first flags word gets the force bit on replay. changedFlags1 is forwarded as is.
     */
    public final int changedFlags0;
    public final int changedFlags1;

    /**
     * Constructor for the androidx.compose.material3.MaterialTheme (mode 0) and
     * androidx.compose.material3.MaterialExpressiveTheme implementations.
     */
    public ThemeWrapper(ColorScheme colorScheme, MotionScheme motionScheme, Shapes shapes, Typography typography,
            Function2 content, int changedFlags0, int changedFlags1, int mode) {
        this.mode = mode;

        this.colorScheme = colorScheme;
        this.motionScheme = motionScheme;
        this.shapes = shapes;
        this.typography = typography;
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
                // Bit 0 makes the theme call run rather than skip. The Integer argument is only
                // type-checked.
                int updateChangedFlags0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1);

                MaterialThemeKt.MaterialTheme(this.colorScheme, this.motionScheme, this.shapes, this.typography,
                        this.content, composer, updateChangedFlags0, this.changedFlags1);

                return Unit.INSTANCE;

            default:
                composer = (Composer)p1;
                ((Integer)p2).intValue();
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1);

                MaterialThemeKt.MaterialExpressiveTheme(this.colorScheme, this.motionScheme, this.shapes,
                        this.typography, this.content, composer, updateChangedFlags1, this.changedFlags1);

                return Unit.INSTANCE;

        }

    }

}
