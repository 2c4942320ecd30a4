/*
 * Zero-argument click handler that passes the captured nav icon to the captured one-argument
 * callback.
 */
package app.uikit.composables;

import fitness.online.app.uiKit.components.common.UiKitToolbarNavIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToolbarNavIconClickHandler implements Function0 {
    public final UiKitToolbarNavIcon navIcon;
    public final Function1 onClick;
    public final int mode;

    public ToolbarNavIconClickHandler(Function1 onClick, UiKitToolbarNavIcon navIcon, int mode) {
        this.mode = mode;
        this.onClick = onClick;
        this.navIcon = navIcon;
    }


    @Override
    public final Object invoke() {
        // Both modes make the same call, so mode does not change what the callback receives.
        switch (mode) {
            case 0:
                this.onClick.invoke(this.navIcon);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.navIcon);
                return Unit.INSTANCE;
        }
    }
 }
