/*
 * A two-argument function that calls a chat list composable again with a captured visibility flag,
 * modifier and two change masks. Kind 0 calls ChatListToolbarSection and any other kind calls
 * ChatConnectionBanner, both with the same argument order.
 */
package compose.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.chat.ui.chatlist.sections.ChatListToolbarSectionKt;
import fitness.online.app.chat.ui.common.components.ChatConnectionBannerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatListToolbarComposable implements Function2 {
    public final int kind;
    public final boolean visible;
    public final Modifier modifier;
    public final int changed;
    public final int changedNext;

    public ChatListToolbarComposable(boolean visible, Modifier modifier, int changed, int changedNext, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.modifier = modifier;
        this.changed = changed;
        this.changedNext = changedNext;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                // Only the first mask gets its lowest bit set and goes through updateChangedFlags;
                // changedNext reaches both targets untouched.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChatListToolbarSectionKt.ChatListToolbarSection(visible, modifier, composer, updatedChanged, changedNext);
                return Unit.INSTANCE;
            }
            default: {
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChatConnectionBannerKt.ChatConnectionBanner(visible, modifier, composer, updatedChanged, changedNext);
                return Unit.INSTANCE;
            }
        }
    }
}
