/*
 * Function1 that asks a tooltip scope for its anchor bounds within the measure scope it is given.
 * Both index values make the same call, so the index does not change the result.
 */
package app.ui.wrappers;

import androidx.compose.material3.TooltipScope;
import androidx.compose.ui.layout.MeasureScope;

import kotlin.jvm.functions.Function1;

public final class TooltipPositionLambda implements Function1 {

    public final int index;
    public final TooltipScope scope;

    public TooltipPositionLambda(TooltipScope tooltipScope, int i) {
        this.index = i;
        this.scope = tooltipScope;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = index;
        TooltipScope tooltipScope = scope;
        // An argument that is not a MeasureScope throws ClassCastException before the call.
        MeasureScope measureScope = (MeasureScope) obj;
        switch (i) {
            case 0: {
                return tooltipScope.obtainAnchorBounds(measureScope);
            }
            default: {
                return tooltipScope.obtainAnchorBounds(measureScope);
            }
        }
    }
}
