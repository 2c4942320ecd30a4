/*
 * Compose restart lambda that re-invokes a spacer helper with the captured spacing and the
 * Composer it receives. Kind 0 calls SpacerWidth_8Feqmps, and any other kind calls
 * SpacerHeight_8Feqmps.
 */
package obroto;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fitness.online.app.uiKit.utils.extensions.ComposeExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerComposable implements Function2 {
    public final int kind;
    public final float spacing;
    public final int changed;

    public SpacerComposable(float spacing, int changed, int kind) {
        this.kind = kind;
        this.spacing = spacing;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer c = (Composer) obj1;
                ((Integer) obj2).intValue();
                // Bit 0 is ORed into the captured changed flags before updateChangedFlags; for
                // changed 6, the value handed to updateChangedFlags is 7.
                ComposeExtensionsKt.SpacerWidth_8Feqmps(spacing, c, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                Composer c2 = (Composer) obj1;
                ((Integer) obj2).intValue();
                ComposeExtensionsKt.SpacerHeight_8Feqmps(spacing, c2, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
