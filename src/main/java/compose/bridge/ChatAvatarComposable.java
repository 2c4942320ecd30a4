/*
 * A Kotlin two-argument function that calls the ChatAvatar composable again with the image, flags,
 * modifier and change masks it captured, using the Composer passed in as the first argument. Both
 * kind branches make the same call, so kind does not change behaviour. The captured first mask
 * goes through updateChangedFlags before the call, while changedNext is passed unchanged.
 */
package compose.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.chat.ui.chatlist.sections.ChatAvatarKt;
import fitness.online.app.core.commonUiModels.ImageUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatAvatarComposable implements Function2 {
    public final int kind;
    public final ImageUi image;
    public final int flags;
    public final Modifier modifier;
    public final int changed;
    public final int changedNext;

    public ChatAvatarComposable(ImageUi imageUi, int flags, Modifier modifier, int changed, int changedNext, int kind) {
        this.kind = kind;
        this.image = imageUi;
        this.flags = flags;
        this.modifier = modifier;
        this.changed = changed;
        this.changedNext = changedNext;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the lowest bit of the captured mask before updateChangedFlags
                // adjusts it. For example, a captured 6 goes in as 7.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChatAvatarKt.ChatAvatar(image, flags, modifier, composer, updatedChanged, changedNext);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChatAvatarKt.ChatAvatar(image, flags, modifier, composer, updatedChanged, changedNext);
                return Unit.INSTANCE;
            }
        }
    }
}
