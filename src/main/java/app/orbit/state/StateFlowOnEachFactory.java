/*
 * Builds a state flow with an on-each action attached, taken from the decorator's wrapped
 * container.
 */
package app.orbit.state;

import kotlin.jvm.functions.Function0;

import org.orbitmvi.orbit.viewmodel.SavedStateContainerDecorator;
import org.orbitmvi.orbit.viewmodel.StateFlowExtensionsKt;

public final class StateFlowOnEachFactory implements Function0 {
    public final int mode;
    public final SavedStateContainerDecorator decorator;

    public StateFlowOnEachFactory(SavedStateContainerDecorator decorator, int mode) {
        this.mode = mode;
        this.decorator = decorator;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            // Mode 0 wraps getStateFlow with a mode 0 action.
            case 0:
                return StateFlowExtensionsKt.onEach(decorator.getActual().getStateFlow(),
                        new SavedStateOnEachAction(decorator, 0));
            // Any other mode wraps getRefCountStateFlow with a mode 1 action, and each invoke
            // creates a new wrapper.
            default:
                return StateFlowExtensionsKt.onEach(decorator.getActual().getRefCountStateFlow(),
                        new SavedStateOnEachAction(decorator, 1));
        }
    }
}
