/*
 * Composable (Composer, Int) function that calls UiKitToolbarKt.LeftContent with the box scope,
 * nav icon, action list and both click callbacks captured at construction. It supplies the
 * Composer given at call time and a changed mask derived from the stored one. Because every
 * argument is held in a final field, repeated calls redraw the same toolbar content.
 */
package app.uikit.composables;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fitness.online.app.uiKit.components.common.UiKitToolbarKt;
import fitness.online.app.uiKit.components.common.UiKitToolbarNavIcon;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoxToolbarComposable implements Function2 {
    public final List actions;
    /**
     * Compose changed-bit mask captured from the original call. Bit 0 is set before it is passed
     * on.
     */
    public final int changedFlags;
    /**
     * Chooses a switch branch, but every branch makes the same LeftContent call.
     */
    public final int mode;
    public final Function1 onActionClick;
    public final Function1 onNavClick;
    public final BoxScope scope;
    public final UiKitToolbarNavIcon navIcon;


    public BoxToolbarComposable(BoxScope scope, UiKitToolbarNavIcon navIcon, List actions, Function1 onNavClick, Function1 onActionClick, int changedFlags, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.navIcon = navIcon;
        this.actions = actions;
        this.onNavClick = onNavClick;
        this.onActionClick = onActionClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
         Composer composer;


        switch (mode) {
            case 0:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 0 of the stored mask and passes it through updateChangedFlags: a stored
                // mask of 6 becomes 7 before the update.
                UiKitToolbarKt.LeftContent(this.scope, this.navIcon, this.actions, this.onNavClick, this.onActionClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 1:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                UiKitToolbarKt.LeftContent(this.scope, this.navIcon, this.actions, this.onNavClick, this.onActionClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 2:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                UiKitToolbarKt.LeftContent(this.scope, this.navIcon, this.actions, this.onNavClick, this.onActionClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            default:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                UiKitToolbarKt.LeftContent(this.scope, this.navIcon, this.actions, this.onNavClick, this.onActionClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
