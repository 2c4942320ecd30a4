/*
 * Re-invokes the selection handle composable with the arguments captured at construction, and
 * invoke receives a composer and an integer. Some field names do not match their contents:
 * modifier holds the pivot offset float, visible holds the Modifier, and composer holds the int
 * changed flags. Every invocation passes the same captured values, so it only reflects new inputs
 * through objects such as the offset provider.
 */
package app.lambdas2;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionHandleComposable implements Function2<Composer, Integer, Unit> {
    public final OffsetProvider offsetProvider;
    public final boolean isStartHandle;
    public final ResolvedTextDirection direction;
    public final boolean handlesCrossed;
    public final long params;
    public final float modifier;
    public final Modifier visible;
    public final int composer;
    public final int defaultFlags;

    public SelectionHandleComposable(
            OffsetProvider offsetProvider,
            boolean isStartHandle,
            ResolvedTextDirection resolvedTextDirection,
            boolean handlesCrossed,
            long params,
            float pivotOffset,
            Modifier modifier,
            int composer,
            int defaultFlags
    ) {
        this.offsetProvider = offsetProvider;
        this.isStartHandle = isStartHandle;
        this.direction = resolvedTextDirection;
        this.handlesCrossed = handlesCrossed;
        this.params = params;
        this.modifier = pivotOffset;
        this.visible = modifier;
        this.composer = composer;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // Inside invoke, this.composer is the stored int flags while the bare composer is the
        // parameter; bit 0 is set before updateChangedFlags adjusts the mask.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.composer | 1);
        // Arguments go through in constructor order, so the float comes before the Modifier,
        // matching the handle call's parameter order.
        AndroidSelectionHandles_androidKt.SelectionHandle_wLIcFTc(
                offsetProvider,
                isStartHandle,
                direction,
                handlesCrossed,
                params,
                modifier,
                visible,
                composer,
                changed,
                defaultFlags
        );
        return Unit.INSTANCE;
    }

}
