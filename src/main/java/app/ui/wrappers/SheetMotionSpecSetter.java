/*
 * Function0 that pushes three animation specs into a SheetState in one call: the show spec, then
 * the hide spec, then the spec for anchored dragging. Both index values run the same three
 * setters, so the index does not change the outcome. Each invoke replaces whatever specs the state
 * held before.
 */
package app.ui.wrappers;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetMotionSpecSetter implements Function0 {

    public final int index;
    public final SheetState state;
    public final FiniteAnimationSpec showSpec;
    /**
     * The second and third constructor arguments are the show and hide specs; the fourth, stored
     * as anchoredDragSpec, is applied last.
     */
    public final FiniteAnimationSpec hideSpec;
    public final FiniteAnimationSpec anchoredDragSpec;

    public SheetMotionSpecSetter(SheetState sheetState, FiniteAnimationSpec finiteAnimationSpec,
                                 FiniteAnimationSpec finiteAnimationSpec2,
                                 FiniteAnimationSpec finiteAnimationSpec3, int i) {
        this.index = i;
        this.state = sheetState;
        this.showSpec = finiteAnimationSpec;
        this.hideSpec = finiteAnimationSpec2;
        this.anchoredDragSpec = finiteAnimationSpec3;
    }

    @Override
    public final Object invoke() {
        int i = index;
        SheetState state = this.state;
        // All three are FiniteAnimationSpec, so only the order of the constructor arguments
        // decides which setter each one reaches.
        FiniteAnimationSpec finiteAnimationSpec = this.anchoredDragSpec;
        FiniteAnimationSpec hideSpec = this.hideSpec;
        FiniteAnimationSpec showSpec = this.showSpec;
        switch (i) {
            case 0: {
                state.setShowMotionSpec$material3(showSpec);
                state.setHideMotionSpec$material3(hideSpec);
                state.setAnchoredDraggableMotionSpec$material3(finiteAnimationSpec);
                // Returns Unit, the value Kotlin expects from a Function0 that produces nothing.
                return Unit.INSTANCE;
            }
            default: {
                state.setShowMotionSpec$material3(showSpec);
                state.setHideMotionSpec$material3(hideSpec);
                state.setAnchoredDraggableMotionSpec$material3(finiteAnimationSpec);
                return Unit.INSTANCE;
            }
        }
    }
}
