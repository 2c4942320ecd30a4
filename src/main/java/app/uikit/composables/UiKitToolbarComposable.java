/*
 * Composable (Composer, Int) function that calls UiKitToolbarKt.ActionsRow with the captured
 * action list, action-click callback and modifier. It supplies the Composer given at call time.
 */
package app.uikit.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.uiKit.components.common.UiKitToolbarKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UiKitToolbarComposable implements Function2 {
    public final List actions;
    public final Modifier modifier;
    public final int changedFlags;
    public final Function1 onActionClick;
    public final int mode;

    public UiKitToolbarComposable(Modifier modifier, List actions, int changedFlags, Function1 onActionClick, int mode) {
        this.mode = mode;
        this.actions = actions;
        this.onActionClick = onActionClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;

        // Both branches make the same call, so mode does not change the output.
        switch (mode) {
            case 0:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 0 of the stored mask before updateChangedFlags: 4 becomes 5.
                UiKitToolbarKt.ActionsRow(actions, onActionClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                UiKitToolbarKt.ActionsRow(actions, onActionClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
