/*
 * A two-argument function that calls one of two chat row sections again with the captured row and
 * modifier. Kind 0 calls ChatListSelectedRowSection and any other kind calls
 * ChatListSwipeRowSection. Both take a single change mask.
 */
package compose.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.chat.ui.chatlist.model.ChatRowUi;
import fitness.online.app.chat.ui.chatlist.sections.ChatListRowSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatListRowSectionComposable implements Function2 {
    public final int kind;
    public final ChatRowUi row;
    public final Modifier modifier;
    public final int changed;

    public ChatListRowSectionComposable(ChatRowUi chatRowUi, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.row = chatRowUi;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                // The lowest bit is set on the captured mask before updateChangedFlags, for
                // example 4 becomes 5. No second mask exists for these sections.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChatListRowSectionKt.ChatListSelectedRowSection(row, modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChatListRowSectionKt.ChatListSwipeRowSection(row, modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
