/*
 * Zero-argument click handler: it reads the id of the captured toolbar action and passes it to the
 * captured one-argument callback.
 */
package app.uikit.composables;

import fitness.online.app.uiKit.components.common.UiKitToolbarAction;
import fitness.online.app.uiKit.components.common.UiKitToolbarActionId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToolbarActionClickHandler implements Function0 {
    public final UiKitToolbarAction action;
    public final Function1 onClick;
    public final int mode;

    public ToolbarActionClickHandler(Function1 onClick, UiKitToolbarAction action, int mode) {
        this.mode = mode;
        this.onClick = onClick;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Both modes read the id and pass it to the callback. The id is read when the click
        // happens, not when the handler is built.
        switch (mode) {
            case 0:
                UiKitToolbarActionId actionId = this.action.getId();
                this.onClick.invoke(actionId);
                return Unit.INSTANCE;
            default:
                UiKitToolbarActionId navIconClick = this.action.getId();
                this.onClick.invoke(navIconClick);
                return Unit.INSTANCE;
        }
    }
}
