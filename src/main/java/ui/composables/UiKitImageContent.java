/*
 * Replays a UiKitImage call for Compose recomposition, holding every argument of the original call
 * together with its changed and default masks. invoke casts the first argument to the Composer,
 * forces the changed mask and passes everything back to UiKitImage, returning Unit.
 */
package ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.core.commonUiModels.ImageUi;
import fitness.online.app.uiKit.components.image.UiKitImageKt;
import fitness.online.app.uiKit.components.image.UiKitImageOptions;
import fitness.online.app.uiKit.components.image.UiKitImagePlaceholders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UiKitImageContent implements Function2 {
    public final ImageUi image;
    public final String url;
    public final Modifier modifier;
    public final UiKitImageOptions options;
    public final UiKitImagePlaceholders placeholders;
    public final Function1 onState;
    public final int changedBits;
    public final int defaultBits;
    public final int kind;

    public UiKitImageContent(ImageUi image, String url, Modifier modifier, UiKitImageOptions options, UiKitImagePlaceholders placeholders, Function1 onState, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.image = image;
        this.url = url;
        this.modifier = modifier;
        this.options = options;
        this.placeholders = placeholders;
        this.onState = onState;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches are identical, so the kind value does not change what is drawn and any
        // value behaves the same.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // OR-ing in 1 sets the force bit so the replayed UiKitImage does not skip, and
                // updateChangedFlags then adjusts the mask.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // defaultBits passes through unchanged, so parameters left at their defaults in
                // the first call keep their defaults on replay.
                UiKitImageKt.UiKitImage(this.image, this.url, this.modifier, this.options, this.placeholders, this.onState, composer, changed, this.defaultBits);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                UiKitImageKt.UiKitImage(this.image, this.url, this.modifier, this.options, this.placeholders, this.onState, composer, changed, this.defaultBits);
                return Unit.INSTANCE;
            }
        }
    }
}
