/*
 * Compose restart lambda that re-enters a context-menu dropdown provider with the captured
 * modifier and content. When kind is 0 it calls ProvideDefaultTextContextMenuDropdown; any other
 * kind calls method a of PlatformDefaultTextContextMenuProviders_androidKt. Both calls receive the
 * Composer passed in as the first argument.
 */
package textmenu;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContextMenuDropdownComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function2 content;
    public final int changed;

    public ContextMenuDropdownComposable(Modifier modifier, Function2 content, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer c = (Composer) obj1;
                ((Integer) obj2).intValue();
                // The lowest bit is set on the captured flags before updateChangedFlags, so a
                // changed value of 0 is passed in as 1.
                DefaultTextContextMenuDropdownProvider_androidKt.ProvideDefaultTextContextMenuDropdown(modifier, content, c, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                Composer c2 = (Composer) obj1;
                ((Integer) obj2).intValue();
                PlatformDefaultTextContextMenuProviders_androidKt.a(modifier, content, c2, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
