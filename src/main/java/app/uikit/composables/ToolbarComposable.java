/*
 * Composable (Composer, Int) function with two constructors. The first one sets mode 0, which
 * calls UiKitToolbarKt.ToolbarIcon with a click callback. The second one sets mode 1, which calls
 * the cursor-handle composable with an OffsetProvider. Both store their payload in the shared
 * content field, so invoke casts it according to mode.
 */
package app.uikit.composables;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.uiKit.components.common.UiKitToolbarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarComposable implements Function2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final long offset;
    public final Object content;
    public final Modifier modifier;
    public final int mode;

    public ToolbarComposable(int changedFlags, int ignored, int defaultFlags, long offset, Modifier modifier, Function0 content) {
        // Mode 0 makes invoke treat content as a Function0.
        int mode = 0;
        this.mode = mode;
        this.changedFlags = changedFlags;
        this.offset = offset;
        this.content = content;
        this.modifier = modifier;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Mode 1 makes invoke treat content as an OffsetProvider.
     */
    public ToolbarComposable(OffsetProvider content, Modifier modifier, long offset, int changedFlags, int defaultFlags) {
        this.mode = 1;
        this.content = content;
        this.modifier = modifier;
        this.offset = offset;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;

        switch (mode) {
            case 0:
                Function0 onClick = (Function0) content;
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Passes changedFlags as ToolbarIcon's first argument and builds the changed mask
                // from the constant 1 alone.
                UiKitToolbarKt.ToolbarIcon(changedFlags, onClick, modifier, this.offset, composer, RecomposeScopeImplKt.updateChangedFlags(1), defaultFlags);

                return Unit.INSTANCE;
            default:
                OffsetProvider offsetProvider = (OffsetProvider) content;
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The cursor handle gets the stored mask with bit 0 set, then passed through
                // updateChangedFlags.
                AndroidCursorHandle_androidKt.CursorHandle_USBMPiE(offsetProvider, modifier, offset, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
