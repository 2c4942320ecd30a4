/*
 * Composable restart lambdas for two sections: kind 0 calls MediaGalleryContent and kind 1 calls
 * EditCourseDaysSection. Each call gets the captured modifier, list and callback plus the Composer
 * passed to invoke. The two constructors differ in the order of callback and index and in the kind
 * they fix.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.activity.editCourse.ui.sections.EditCourseDaysSectionKt;
import fitness.online.app.chat.ui.channel.sections.ChannelPostMediaGallerySectionKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final List items;
    public final int index;
    public final Function1 callback;
    public final int changed;

    /**
     * For kind 0, index is passed to MediaGalleryContent just before the adjusted changed flags.
     */
    public SectionLambda(
            Modifier modifier,
            List items,
            int index,
            Function1 callback,
            int changed
    ) {
        this.kind = 0;
        this.modifier = modifier;
        this.items = items;
        this.index = index;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * For kind 1, index is the value that gets ORed with 1 and passed through updateChangedFlags.
     * changed goes in as the final argument.
     */
    public SectionLambda(
            Modifier modifier,
            List items,
            Function1 callback,
            int index,
            int changed
    ) {
        this.kind = 1;
        this.modifier = modifier;
        this.items = items;
        this.callback = callback;
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int updatedChangedFlags;
        Composer composer;
        Modifier modifier;
        switch (this.kind) {
            case 0:
                composer = (Composer) p1;
                ((Integer) p2).getClass();
                updatedChangedFlags = this.changed | 1;
                int index = this.index;
                modifier = this.modifier;
                ChannelPostMediaGallerySectionKt.MediaGalleryContent(modifier, this.items, this.callback, composer, index, RecomposeScopeImplKt.updateChangedFlags(updatedChangedFlags));
                return Unit.INSTANCE;
            default:
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                // In this branch index, not changed, supplies the flags. For example, index 4
                // becomes 5.
                updatedChangedFlags = this.index | 1;
                modifier = this.modifier;
                EditCourseDaysSectionKt.EditCourseDaysSection(modifier, this.items, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(updatedChangedFlags), this.changed);
                return Unit.INSTANCE;
        }
    }
}
