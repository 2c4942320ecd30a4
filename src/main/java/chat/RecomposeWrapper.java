/*
 * Re-invokes a single composable with one stored argument or receiver and stored changed flags,
 * acting as the restart lambda for six different composables chosen by type. target is cast to
 * whatever the chosen call needs: a ChatListViewModel, an InfiniteTransition, a Function3 content
 * block, a Function0, a TextFieldSelectionManager or a TextLinkScope. Each branch passes changed |
 * 1 through RecomposeScopeImplKt.updateChangedFlags before making its call.
 */
package chat;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fitness.online.app.activity.editCourse.ui.sections.AddTrainingDayButtonKt;
import fitness.online.app.chat.ui.chatlist.ChatListScreenKt;
import fitness.online.app.chat.ui.chatlist.ChatListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RecomposeWrapper implements Function2 {

    // selects which composable is recomposed with the stored target
    public final int type;

    /**
     * Kept untyped so that one class serves all six cases; a target that does not match its type
     * throws ClassCastException in invoke.
     */
    public final Object target;

    /**
     * Captured flags reused on every invoke; for example, changed 2 becomes 2 | 1 = 3 before
     * updateChangedFlags.
     */
    public final int changed;

    public RecomposeWrapper(Object target, int changed, int type) {
        this.type = type;
        this.target = target;
        this.changed = changed;
    }

    /**
     * p1 must be the Composer. p2's value is discarded, but p2 must still be a Number for its cast
     * to pass.
     */
    public final Object invoke(Object p1, Object p2) {
        int type = this.type;
        int changed = this.changed;
        Object target = this.target;
        switch (type) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                ChatListScreenKt.ChatListScreen((ChatListViewModel) target, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                ((InfiniteTransition) target).run$animation_core(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                LazySaveableStateHolderKt.LazySaveableStateHolderProvider((Function3) target, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                AddTrainingDayButtonKt.AddTrainingDayButton((Function0) target, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                CoreTextFieldKt.TextFieldCursorHandle((TextFieldSelectionManager) target, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Any type outside 0 to 4, negative values included, lands here and treats target as a
            // TextLinkScope.
            default: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                ((TextLinkScope) target).LinksComposables(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
