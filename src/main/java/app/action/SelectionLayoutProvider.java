/*
 * Reads a value from the controller's d field on each invoke; kind picks layout coordinates or the
 * text layout result.
 */
package app.action;

import androidx.compose.foundation.text.modifiers.SelectionController;

import kotlin.jvm.functions.Function0;

public final class SelectionLayoutProvider implements Function0 {
    public final int kind;
    public final SelectionController controller;

    public SelectionLayoutProvider(SelectionController controller, int i) {
        this.kind = i;
        this.controller = controller;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 1 yields the text layout result; kind 0 and every other value fall through to
        // layout coordinates.
        switch (this.kind) {
            case 0:
                return this.controller.d.getLayoutCoordinates();
            case 1:
                return this.controller.d.getTextLayoutResult();
            default:
                return this.controller.d.getLayoutCoordinates();
        }
    }
}
