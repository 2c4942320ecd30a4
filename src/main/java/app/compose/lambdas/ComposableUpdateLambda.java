/*
 * Reruns one of nineteen two-argument composable calls, chosen by kind. The calls cover the app's
 * channel, chat list and course-editing screens, and Compose foundation, material3 and runtime
 * functions. Each branch casts the two Object slots to the types its callee needs, then converts
 * the stored change flags and forwards both slots with the Composer. Cases 0 to 17 are explicit,
 * and every other kind value runs the last branch. All branches return Unit, so callers see the
 * same result shape whichever composable ran.
 */
package app.compose.lambdas;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.AnnotatedStringResolveInlineContentKt;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.paging.compose.LazyPagingItems;

import fitness.online.app.activity.editCourse.ui.EditCourseDialog;
import fitness.online.app.activity.editCourse.ui.EditCourseDialogsKt;
import fitness.online.app.chat.ui.channel.model.ChannelPostMediaUi;
import fitness.online.app.chat.ui.channel.sections.ChannelPostListEffectsKt;
import fitness.online.app.chat.ui.channel.sections.ChannelPostMediaGallerySectionKt;
import fitness.online.app.chat.ui.chatlist.ChatListScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls one of several two-argument composables again, chosen by {@code kind}.
 */
public final class ComposableUpdateLambda implements Function2 {
    /**
     * Values 0 to 17 each name one branch. Anything else, including negatives, reaches the
     * TextFieldSelectionManager branch.
     */
    public final int kind;
    /**
     * The meaning of each slot depends on kind. Because both slots are Object, a mismatched value
     * causes a ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;
    /**
     * The stored flags are never modified. Every branch reads them afresh, so each rerun starts
     * from the same value.
     */
    public final int changedFlags;

    public ComposableUpdateLambda(Object first, Object second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
            {
                LazyPagingItems first = (LazyPagingItems) this.first;
                LazyListState second = (LazyListState) this.second;
                Composer composer = (Composer) composerArg;
                // Bit 0 is set before updateChangedFlags so the callee runs its body instead of
                // skipping. Most branches use this order.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // First slot is paging items, second is the list state.
                ChannelPostListEffectsKt.ScrollToNewestPostStartOnFirstLoad(first, second, composer, changed);
                return Unit.INSTANCE;
            }
            case 1:
            {
                Modifier modifier = (Modifier) this.first;
                ChannelPostMediaUi.Image media = (ChannelPostMediaUi.Image) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // Slot two must be the Image subtype of ChannelPostMediaUi; any other media
                // subtype fails the cast.
                ChannelPostMediaGallerySectionKt.ChannelPostMediaGalleryPage(modifier, media, composer, changed);
                return Unit.INSTANCE;
            }
            case 2:
            {
                List items = (List) this.first;
                LazyListState listState = (LazyListState) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // The first slot is cast to a raw List, so the element type is not checked here.
                ChatListScreenKt.ScrollToTopOnNewChatEffect(items, listState, composer, changed);
                return Unit.INSTANCE;
            }
            case 3:
            {
                ColumnScope sheetScope = (ColumnScope) this.first;
                // The second slot is a composable content function, passed on unchanged to the
                // drag handle.
                Function2<? super Composer, ? super Integer, Unit> sheetState = (Function2<? super Composer, ? super Integer, Unit>) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                SheetDefaultsKt.DragHandleWithTooltip(sheetScope, sheetState, composer, changed);
                return Unit.INSTANCE;
            }
            case 4:
            {
                TextStyle mergedStyle = (TextStyle) this.first;
                Function2<? super Composer, ? super Integer, Unit> content = (Function2<? super Composer, ? super Integer, Unit>) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // The style in slot one is applied to the content function in slot two.
                TextKt.ProvideTextStyle(mergedStyle, content, composer, changed);
                return Unit.INSTANCE;
            }
            case 5:
            {
                Transition transition = (Transition) this.first;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // The target state in slot two is passed as Object without a cast. Only the
                // Transition in slot one is cast.
                transition.animateTo$animation_core(this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 6:
            {
                Modifier modifier = (Modifier) this.first;
                Function1 onDraw = (Function1) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // The Function1 in slot two is handed to Canvas as its draw callback.
                CanvasKt.Canvas(modifier, onDraw, composer, changed);
                return Unit.INSTANCE;
            }
            case 7:
            {
                ProvidedValue<?> value = (ProvidedValue<?>) this.first;
                Function2<? super Composer, ? super Integer, Unit> content = (Function2<? super Composer, ? super Integer, Unit>) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // Java picks the CompositionLocalProvider overload from the static type of the
                // cast local. Here that is a single ProvidedValue, so changing the cast would
                // select a different overload.
                CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
                return Unit.INSTANCE;
            }
            case 8:
            {
                ProvidedValue<?>[] values = (ProvidedValue<?>[]) this.first;
                Function2<? super Composer, ? super Integer, Unit> content = (Function2<? super Composer, ? super Integer, Unit>) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // An array of ProvidedValue selects the varargs-style overload. Passing a single
                // value here would fail the array cast.
                CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
                return Unit.INSTANCE;
            }
            case 9:
            {
                CompositionLocalContext context = (CompositionLocalContext) this.first;
                Function2<? super Composer, ? super Integer, Unit> content = (Function2<? super Composer, ? super Integer, Unit>) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // Casting to CompositionLocalContext selects the overload that takes a whole
                // context rather than individual values.
                CompositionLocalKt.CompositionLocalProvider(context, content, composer, changed);
                return Unit.INSTANCE;
            }
            case 10:
            {
                ContextMenuScope scope = (ContextMenuScope) this.first;
                ContextMenuColors colors = (ContextMenuColors) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // This is an instance call on the scope held in slot one, with the colors from
                // slot two.
                scope.Content$foundation_release(colors, composer, changed);
                return Unit.INSTANCE;
            }
            case 11:
            {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.first;
                Object receiver = this.second;
                Composer composer = (Composer) composerArg;
                // This is the only branch that sets bit 0 after updateChangedFlags, so the result
                // always has it set. For example, a converted value of 0b0100 becomes 0b0101.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 1;
                ((Integer) changedArg).intValue();
                // The lambda in slot one gets the value in slot two as its sole argument, followed
                // by the Composer.
                lambda.invoke(receiver, composer, changed);
                return Unit.INSTANCE;
            }
            case 12:
            {
                EditCourseDialog dialog = (EditCourseDialog) this.first;
                Function1 onEvent = (Function1) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // Slot one may be any EditCourseDialog; cases 13 to 15 instead require specific
                // nested subtypes.
                EditCourseDialogsKt.EditCourseDialogs(dialog, onEvent, composer, changed);
                return Unit.INSTANCE;
            }
            case 13:
            {
                EditCourseDialog.ConfirmationToCopyDay dialog = (EditCourseDialog.ConfirmationToCopyDay) this.first;
                Function1 onEvent = (Function1) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // Slot one must be the ConfirmationToCopyDay subtype.
                EditCourseDialogsKt.ConfirmationToCopyDayDialog(dialog, onEvent, composer, changed);
                return Unit.INSTANCE;
            }
            case 14:
            {
                EditCourseDialog.BottomSheetActions dialog = (EditCourseDialog.BottomSheetActions) this.first;
                Function1 onEvent = (Function1) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // Slot one must be the BottomSheetActions subtype.
                EditCourseDialogsKt.DayActionsBottomSheet(dialog, onEvent, composer, changed);
                return Unit.INSTANCE;
            }
            case 15:
            {
                EditCourseDialog.ConfirmationToDeleteDay dialog = (EditCourseDialog.ConfirmationToDeleteDay) this.first;
                Function1 onEvent = (Function1) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // Slot one must be the ConfirmationToDeleteDay subtype.
                EditCourseDialogsKt.ConfirmationToDeleteDayDialog(dialog, onEvent, composer, changed);
                return Unit.INSTANCE;
            }
            case 16:
            {
                AnnotatedString text = (AnnotatedString) this.first;
                List children = (List) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // The text and a raw List of children are passed on in slot order.
                AnnotatedStringResolveInlineContentKt.InlineChildren(text, children, composer, changed);
                return Unit.INSTANCE;
            }
            case 17:
            {
                SelectionManager manager = (SelectionManager) this.first;
                Function2<? super Composer, ? super Integer, Unit> content = (Function2<? super Composer, ? super Integer, Unit>) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                // ContextMenuArea is overloaded, and the static type of manager picks the version.
                // Here the SelectionManager overload is used, while the default branch uses the
                // TextFieldSelectionManager one.
                ContextMenu_androidKt.ContextMenuArea(manager, content, composer, changed);
                return Unit.INSTANCE;
            }
            default:
            {
                // Every kind outside 0 to 17 lands here, so slot one must then hold a
                // TextFieldSelectionManager or the cast fails.
                TextFieldSelectionManager manager = (TextFieldSelectionManager) this.first;
                Function2<? super Composer, ? super Integer, Unit> content = (Function2<? super Composer, ? super Integer, Unit>) this.second;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changedArg).intValue();
                ContextMenu_androidKt.ContextMenuArea(manager, content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
