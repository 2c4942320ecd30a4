/*
 * Composable (Composer, Int) function that calls UiKitModalBottomSheet with every sheet setting
 * captured at construction. These are the dismiss callback, modifier, sheet state, properties,
 * shape, colours, drag-handle and expansion flags, elevation and content. It also passes the
 * Composer given at call time and two changed masks.
 */
package app.uikit.composables;

import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;

import fitness.online.app.uiKit.components.common.UiKitModalBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class UiKitModalBottomSheetComposable implements Function2 {
    /**
     * First changed mask. Bit 0 is set before it is passed on.
     */
    public final int changedFlags;
    /**
     * Second changed mask, passed through updateChangedFlags without bit 0 being set.
     */
    public final int changedFlags2;
    public final Color containerColor;
    public final boolean skipPartiallyExpanded;
    public final boolean dragHandleVisible;
    public final float tonalElevation;
    public final Color contentColor;
    public final int defaultFlags;
    public final ModalBottomSheetProperties properties;
    public final Shape shape;
    public final SheetState sheetState;
    public final Modifier modifier;
    /**
     * Sheet content lambda, passed through as the call's content argument.
     */
    public final Function3 content;
    public final Function0 onDismiss;


    public UiKitModalBottomSheetComposable(Function0 onDismiss, Modifier modifier, SheetState sheetState, ModalBottomSheetProperties modalBottomSheetProperties, Shape shape, Color containerColor, Color contentColor, boolean dragHandleVisible, boolean skipPartiallyExpanded, float tonalElevation, Function3 function3, int changedFlags, int changedFlags2, int defaultFlags) {
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.properties = modalBottomSheetProperties;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.dragHandleVisible = dragHandleVisible;
        this.skipPartiallyExpanded = skipPartiallyExpanded;
        this.tonalElevation = tonalElevation;
        this.content = function3;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask is ORed with 1: stored masks of 2 and 2 become 3 and 2 before
        // updateChangedFlags. The default mask is passed unchanged.
        UiKitModalBottomSheetKt.UiKitModalBottomSheet_wKuibok(this.onDismiss, this.modifier, this.sheetState, this.properties, this.shape, this.containerColor, this.contentColor, this.dragHandleVisible, this.skipPartiallyExpanded, this.tonalElevation, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
