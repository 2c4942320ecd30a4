/*
 * Composable restart lambdas that call one of three UI sections again with captured arguments when
 * Compose invokes them with a Composer and an Integer. Kinds 0 and 1 both call
 * ChannelPostMediaGallerySection, kind 2 calls QuickNavCirclesSection, and any other kind calls
 * UiKitPercentCircularProgress. Each constructor fills the shared fields differently, so items and
 * callback hold whatever objects the chosen branch later casts them back to.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.chat.ui.channel.sections.ChannelPostMediaGallerySectionKt;
import fitness.online.app.chat.ui.chatlist.sections.QuickNavCirclesSectionKt;
import fitness.online.app.uiKit.components.UiKitPercentCircularProgressConfig;
import fitness.online.app.uiKit.components.UiKitPercentCircularProgressKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionContentLambda implements Function2 {
    public final int kind;
    public final int index;
    public final Modifier modifier;
    /**
     * Holds a List for kinds 0 to 2 and the label String for kind 3. invoke casts it by kind, so
     * pairing a constructor with the wrong kind fails with ClassCastException.
     */
    public final Object items;
    /**
     * Holds a Function1 for kinds 0 to 2 and the UiKitPercentCircularProgressConfig for kind 3.
     */
    public final Object callback;
    /**
     * Holds the caller's changed flags. invoke ORs in 1 and passes the result through
     * RecomposeScopeImplKt.updateChangedFlags.
     */
    public final int changed;
    /**
     * Passed unchanged as the last argument of every target call.
     */
    public final int changedMask;

    /**
     * Fixes kind 3, so invoke takes the default branch and passes index, label and config as the
     * progress arguments.
     */
    public SectionContentLambda(
            int index,
            Modifier modifier,
            String label,
            UiKitPercentCircularProgressConfig config,
            int changed,
            int changedMask
    ) {
        this.kind = 3;
        this.index = index;
        this.modifier = modifier;
        this.items = label;
        this.callback = config;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    /**
     * The kind comes from the caller, and kinds 0 and 1 both reach the gallery branch. The
     * scrollToItem value is stored in index.
     */
    public SectionContentLambda(
            Modifier modifier,
            List items,
            int scrollToItem,
            Function1 callback,
            int changed,
            int changedMask,
            int kind
    ) {
        this.kind = kind;
        this.modifier = modifier;
        this.items = items;
        this.index = scrollToItem;
        this.callback = callback;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    /**
     * Fixes kind 2, which routes invoke to QuickNavCirclesSection.
     */
    public SectionContentLambda(
            List items,
            int index,
            Modifier modifier,
            Function1 callback,
            int changed,
            int changedMask
    ) {
        this.kind = 2;
        this.items = items;
        this.index = index;
        this.modifier = modifier;
        this.callback = callback;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        int updatedChangedFlags;
        switch (this.kind) {
            case 0: {
                List items = (List) this.items;
                Function1 callback = (Function1) this.callback;
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Example: changed 6 becomes 7 before updateChangedFlags.
                updatedChangedFlags = this.changed | 1;
                ChannelPostMediaGallerySectionKt.ChannelPostMediaGallerySection(modifier, items, this.index, callback, composer, RecomposeScopeImplKt.updateChangedFlags(updatedChangedFlags), this.changedMask);
                return Unit.INSTANCE;
            }
            case 1: {
                List items = (List) this.items;
                Function1 callback = (Function1) this.callback;
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                updatedChangedFlags = this.changed | 1;
                ChannelPostMediaGallerySectionKt.ChannelPostMediaGallerySection(modifier, items, this.index, callback, composer, RecomposeScopeImplKt.updateChangedFlags(updatedChangedFlags), this.changedMask);
                return Unit.INSTANCE;
            }
            case 2: {
                List items = (List) this.items;
                Function1 onItemClicked = (Function1) this.callback;
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                updatedChangedFlags = this.changed | 1;
                QuickNavCirclesSectionKt.QuickNavCirclesSection(items, this.index, modifier, onItemClicked, composer, RecomposeScopeImplKt.updateChangedFlags(updatedChangedFlags), this.changedMask);
                return Unit.INSTANCE;
            }
            default: {
                String title = (String) this.items;
                UiKitPercentCircularProgressConfig config = (UiKitPercentCircularProgressConfig) this.callback;
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                updatedChangedFlags = this.changed | 1;
                UiKitPercentCircularProgressKt.UiKitPercentCircularProgress(index, modifier, title, config, composer, RecomposeScopeImplKt.updateChangedFlags(updatedChangedFlags), this.changedMask);
                return Unit.INSTANCE;
            }
        }
    }
}
