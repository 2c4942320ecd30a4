/*
 * Re-invokes one of four Compose functions that each take four arguments, choosing the target by
 * classId and casting the four stored Object fields to the target's types. Case 0 provides a text
 * context menu, case 1 forwards to a composable lambda, case 2 draws a preview image, and any
 * other classId falls back to the timer sound selection screen. Each branch checks that the second
 * invoke argument is an Integer, sets the force bit in the change flags, calls the target and
 * returns Unit.INSTANCE.
 */
package app.compose.state;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundScreenKt;
import fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundViewModel;
import fitness.online.app.core.commonUiModels.ImageUi;
import fitness.online.app.uiKit.components.image.UiKitImageKt;
import fitness.online.app.uiKit.components.image.UiKitImageOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class MultiComposableLambda
        implements Function2 {
    public final int classId;
    /**
     * The fields are declared out of order relative to their use: branches cast first, second,
     * third and fourth positionally, except in case 2, where first holds the Modifier.
     */
    public final Object second;
    public final Object third;
    public final Object first;
    public final Object fourth;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedFlags;
        switch (classId) {
            case 0: {
                Modifier modifier = (Modifier) this.first;
                ProvidableCompositionLocal local = (ProvidableCompositionLocal) this.second;
                Function5 menu = (Function5) this.third;
                Function2 content = (Function2) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // With the force bit ORed in, a stored 2 becomes 3 before updateChangedFlags, so
                // the target runs instead of skipping.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BasicTextContextMenuProviderKt.ProvideBasicTextContextMenu(modifier, local, menu, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.first;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The force bit is added after the conversion, so it is set in the final flags
                // whatever updateChangedFlags returns in bit 0.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 1;
                // The three remaining fields go to the lambda uncast, so their types are checked
                // only by the lambda itself.
                composableLambdaImpl.invoke(this.second, this.third, this.fourth, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ImageUi image = (ImageUi) this.second;
                String contentDescription = (String) this.third;
                // The Modifier is read from first even though it is the third argument to
                // PreviewImage, which matches how the five-argument constructor stores it.
                Modifier modifier = (Modifier) this.first;
                UiKitImageOptions options = (UiKitImageOptions) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UiKitImageKt.PreviewImage(image, contentDescription, modifier, options, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
        // Reached for any classId other than 0, 1 or 2, including negatives.
        SelectTimerSoundViewModel viewModel = (SelectTimerSoundViewModel) this.first;
        Function1 onSelect = (Function1) this.second;
        Function0 onBack = (Function0) this.third;
        Function0 onClose = (Function0) this.fourth;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The three callbacks go in stored order: onSelect, then onBack, then onClose.
        SelectTimerSoundScreenKt.SelectTimerSoundScreen(viewModel, onSelect, onBack, onClose, composer, updatedFlags);
        return Unit.INSTANCE;
    }

    /**
     * Always sets classId to 2 and stores the Modifier in first and the image in second, so
     * instances built here always take the preview-image branch.
     */
    public MultiComposableLambda(ImageUi imageUi, String string, Modifier modifier, UiKitImageOptions uiKitImageOptions, int changedFlags) {
        this.classId = 2;
        this.second = imageUi;
        this.third = string;
        this.first = modifier;
        this.fourth = uiKitImageOptions;
        this.changedFlags = changedFlags;
    }

    /**
     * The general constructor stores the four objects in field order; the caller must pick a
     * classId whose branch expects those types.
     */
    public MultiComposableLambda(Object first, Object second, Object third, Object fourth, int changedFlags, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }
}
