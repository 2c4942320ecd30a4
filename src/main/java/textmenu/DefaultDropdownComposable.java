/*
 * Compose restart lambda that calls method b of DefaultTextContextMenuDropdownProvider_androidKt
 * with the captured color, the Composer it is given, the captured flags and the updated changed
 * flags. Both kind branches make the identical call, so kind has no effect on the result.
 */
package textmenu;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DefaultDropdownComposable implements Function2 {
    public final int kind;
    public final int flags;
    public final long color;
    public final int changed;

    /**
     * The parameter order is flags, changed, kind, color, which differs from the field order;
     * color comes last here.
     */
    public DefaultDropdownComposable(int flags, int changed, int kind, long color) {
        this.kind = kind;
        this.flags = flags;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer c = (Composer) obj1;
                ((Integer) obj2).intValue();
                // color is passed first and flags third, after the Composer.
                DefaultTextContextMenuDropdownProvider_androidKt.b(color, c, flags, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                Composer c2 = (Composer) obj1;
                ((Integer) obj2).intValue();
                DefaultTextContextMenuDropdownProvider_androidKt.b(color, c2, flags, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
