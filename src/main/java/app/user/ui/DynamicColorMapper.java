/*
 * One Function implementation serves many lookups chosen by kind. Kind 0 reads a user's trainer
 * field, and every other kind passes a dynamic color scheme to one of the Material dynamic color
 * accessors, returning that accessor's result unchanged.
 */
package app.user.ui;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import fitness.online.app.core.domain.model.user.UserCore;

import java.util.function.Function;

public final class DynamicColorMapper implements Function {
    public final int kind;

    /**
     * The kind is fixed at construction, so each instance always performs the same lookup.
     */
    public DynamicColorMapper(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        // The input is cast in each branch. Passing a scheme to kind 0, or a user to any other
        // kind, throws ClassCastException, and a null input to kind 0 throws NullPointerException.
        switch (this.kind) {
            case 0:
                return ((UserCore) input).isTrainer;
            case 1:
                return MaterialDynamicColors.n1((DynamicScheme) input);
            case 2:
                return MaterialDynamicColors.b2((DynamicScheme) input);
            case 3:
                return MaterialDynamicColors.N((DynamicScheme) input);
            case 4:
                return MaterialDynamicColors.l((DynamicScheme) input);
            case 5:
                return MaterialDynamicColors.n((DynamicScheme) input);
            case 6:
                return MaterialDynamicColors.n0((DynamicScheme) input);
            case 7:
                return MaterialDynamicColors.s((DynamicScheme) input);
            case 8:
                return MaterialDynamicColors.e((DynamicScheme) input);
            case 9:
                return MaterialDynamicColors.G((DynamicScheme) input);
            case 10:
                return MaterialDynamicColors.b0((DynamicScheme) input);
            case 11:
                return MaterialDynamicColors.e0((DynamicScheme) input);
            case 12:
                return MaterialDynamicColors.F0((DynamicScheme) input);
            case 13:
                return MaterialDynamicColors.i((DynamicScheme) input);
            case 14:
                return MaterialDynamicColors.E0((DynamicScheme) input);
            case 15:
                return MaterialDynamicColors.e2((DynamicScheme) input);
            case 16:
                return MaterialDynamicColors.C0((DynamicScheme) input);
            case 17:
                return MaterialDynamicColors.V((DynamicScheme) input);
            case 18:
                return MaterialDynamicColors.a2((DynamicScheme) input);
            case 19:
                return MaterialDynamicColors.r0((DynamicScheme) input);
            case 20:
                return MaterialDynamicColors.p((DynamicScheme) input);
            case 21:
                return MaterialDynamicColors.t1((DynamicScheme) input);
            case 22:
                return MaterialDynamicColors.T1((DynamicScheme) input);
            case 23:
                return MaterialDynamicColors.g0((DynamicScheme) input);
            case 24:
                return MaterialDynamicColors.z0((DynamicScheme) input);
            case 25:
                return MaterialDynamicColors.Y((DynamicScheme) input);
            case 26:
                return MaterialDynamicColors.W0((DynamicScheme) input);
            case 27:
                return MaterialDynamicColors.I((DynamicScheme) input);
            case 28:
                return MaterialDynamicColors.H((DynamicScheme) input);
            // Covers kind 29 and any value outside 0 to 28; for example -1 also reaches w.
            default:
                return MaterialDynamicColors.w((DynamicScheme) input);
        }
    }
}
