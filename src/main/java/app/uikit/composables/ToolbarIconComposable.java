/*
 * Composable content that draws a single icon from a drawable resource, sized and tinted. Mode 0
 * uses a 24 dp size, and any other mode uses the toolbar's default icon size. Each branch first
 * checks the changed mask with the Composer. It then draws inside optional trace markers, or it
 * skips the group when the Composer declines to run it.
 */
package app.uikit.composables;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import fitness.online.app.uiKit.components.common.UiKitToolbarDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarIconComposable implements Function2 {
    public final int iconRes;
    public final long tint;
    public final int mode;

    public ToolbarIconComposable(int iconRes, int mode, long tint) {
        this.mode = mode;
        this.iconRes = iconRes;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // Passes bit 0 of the mask, and whether the low two bits are not 2, to k. A false
                // result leads to skipToGroupEnd instead of drawing.
                if (composer.k(changed & 1, (changed & 3) != 2)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-119528798, changed, -1, "fitness.online.app.uiKit.components.common.UiKitFab.<anonymous> (UiKitFab.kt:38)");
                    }
                    Painter painterResource = PainterResources_androidKt.painterResource(this.iconRes, composer, 0);
                    Modifier.Companion companion = Modifier.Companion;

                    // A fixed size of 24 dp for this branch.
                    Modifier iconModifier = SizeKt.size_3ABfNKs(companion, 24);

                    // Null is passed as the icon's content description. The tint is the colour
                    // value captured at construction.
                    IconKt.Icon_ww6aTOc_2(painterResource, null, iconModifier, this.tint, composer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the group that was composed before in place of redrawing it.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                if (composer2.k(changed2 & 1, (changed2 & 3) != 2)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-918265905, changed2, -1, "fitness.online.app.uiKit.components.common.ToolbarIcon.<anonymous> (UiKitToolbar.kt:238)");
                    }
                    Painter painter = PainterResources_androidKt.painterResource(this.iconRes, composer2, 0);
                    Modifier.Companion companion2 = Modifier.Companion;
                    // This branch takes its size from UiKitToolbarDefaults.iconSize rather than
                    // the fixed 24 used in mode 0.
                    Modifier size = SizeKt.size_3ABfNKs(companion2, UiKitToolbarDefaults.iconSize);
                    IconKt.Icon_ww6aTOc_2(painter, null, size, this.tint, composer2, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
