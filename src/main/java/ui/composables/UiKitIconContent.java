/*
 * Captures the arguments of a UiKitIcon call so Compose can replay it when the scope recomposes:
 * invoke receives the Composer and re-runs UiKitIcon with the stored icon, modifier, tint,
 * description, click handler and default mask.
 */
package ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.uiKit.components.image.UiKitIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UiKitIconContent implements Function2 {
    public final int iconRes;
    public final Modifier modifier;
    public final long tint;
    public final String contentDescription;
    public final Function0 onClick;
    public final int changedBits;
    public final int defaultBits;

    public UiKitIconContent(int iconRes, Modifier modifier, long tint, String contentDescription, Function0 onClick, int changedBits, int defaultBits) {
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.tint = tint;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing in 1 sets the lowest changed-flag bit, which forces the replayed call to run
        // instead of skipping, and updateChangedFlags then adjusts the mask.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        UiKitIconKt.UiKitIcon_T042LqI(this.iconRes, this.modifier, this.tint, this.contentDescription, this.onClick, composer, changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
