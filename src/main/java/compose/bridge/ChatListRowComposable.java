/*
 * A two-argument function that calls ChatListRowSection again with the row, modifier and click and
 * long-click callbacks it captured, using the Composer passed in. The second argument is unboxed
 * and ignored.
 */
package compose.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.chat.ui.chatlist.model.ChatRowUi;
import fitness.online.app.chat.ui.chatlist.sections.ChatListRowSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatListRowComposable implements Function2 {
    public final ChatRowUi row;
    public final int changed;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changed2;
    public final int changedNext;

    public ChatListRowComposable(ChatRowUi row, int changed, Modifier modifier, Function0 onClick, Function0 onLongClick, int changed2, int changedNext) {
        this.row = row;
        this.changed = changed;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed2 = changed2;
        this.changedNext = changedNext;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed2, not changed, is the mask given to updateChangedFlags. changed is passed as an
        // ordinary argument in the second position, so swapping the two constructor ints changes
        // what the section receives.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed2 | 1);
        ChatListRowSectionKt.ChatListRowSection(row, changed, modifier, onClick, onLongClick, composer, updatedChanged, changedNext);
        return Unit.INSTANCE;
    }
}
