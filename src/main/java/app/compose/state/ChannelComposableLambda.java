/*
 * Re-invokes one of thirteen Compose functions with a fresh Composer and change flags, picking the
 * target from classId. The constructors store three untyped arguments and an int, and invoke casts
 * them to the types the chosen target needs. Each branch casts the incoming Composer, checks that
 * the second argument is an Integer and then discards it, builds the flags to pass, calls its
 * target and returns Unit.INSTANCE. The classId and the stored objects must agree, because a
 * mismatch shows up only when invoke runs, as a ClassCastException.
 */
package app.compose.state;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.paging.compose.LazyPagingItems;

import fitness.online.app.chat.ui.channel.ChannelScreenKt;
import fitness.online.app.chat.ui.channel.ChannelViewModel;
import fitness.online.app.chat.ui.channel.ViewState;
import fitness.online.app.chat.ui.channel.sections.ChannelPostListEffectsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.flow.Flow;

public final class ChannelComposableLambda
        implements Function2 {
    /**
     * Values 0 to 11 each have their own case in invoke, and any other value, including a negative
     * one, falls through to the text context menu dropdown call after the switch.
     */
    public final int classId;
    /**
     * Held as Object so one class can serve every branch, and each branch casts it to the type its
     * target expects.
     */
    public final Object first;
    public final Object second;
    /**
     * In most branches this holds the caller's Compose change bits, which get the force bit added.
     * In cases 2 and 10 it is passed as an ordinary int argument instead, and the flags argument
     * is built from 1 alone.
     */
    public final int changedFlags;
    public final Object third;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Shared by the branches that compute the flags in a separate statement; cases 2, 10, 11
        // and the fallback build theirs inline or in their own local.
        int updatedFlags;
        switch (classId) {
            case 0: {
                ProvidableCompositionLocal local = (ProvidableCompositionLocal) this.first;
                Function5 menu = (Function5) this.second;
                Function2 content = (Function2) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is the force bit in Compose's change-flag convention, so ORing 1 makes the
                // target run its body rather than skip it. For example, a stored 6 (0b110) becomes
                // 7 (0b111) before updateChangedFlags sees it.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BasicTextContextMenuProviderKt.ProvideBasicTextContextMenu(local, menu, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ChannelViewModel viewModel = (ChannelViewModel) this.first;
                Function0 onBack = (Function0) this.second;
                Function1 onEvent = (Function1) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The view model and both callbacks are passed in the order they were stored:
                // first, second, third.
                ChannelScreenKt.ChannelScreen(viewModel, onBack, onEvent, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ViewState viewState = (ViewState) this.first;
                Flow flow = (Flow) this.second;
                Function1 onEvent = (Function1) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Only the force bit goes into the flags here, because the stored int is needed as
                // a data argument rather than as change bits.
                int contentFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // The stored int sits between the flow and the event callback in Content's
                // argument list.
                ChannelScreenKt.Content(viewState, flow, this.changedFlags, onEvent, composer, contentFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                LazyPagingItems items = (LazyPagingItems) this.first;
                LazyListState listState = (LazyListState) this.second;
                Function1 onBoundary = (Function1) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Same flag handling as case 0; the paging items, list state and callback are
                // forwarded unchanged.
                ChannelPostListEffectsKt.TrackVisibleBoundary(items, listState, onBoundary, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                OffsetProvider offsetProvider = (OffsetProvider) this.first;
                Alignment alignment = (Alignment) this.second;
                Function2 content = (Function2) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The popup content is the stored Function2 and is passed through unwrapped.
                AndroidSelectionHandles_androidKt.HandlePopup(offsetProvider, alignment, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                SnackbarData snackbarData = (SnackbarData) this.first;
                Modifier modifier = (Modifier) this.second;
                Function3 content = (Function3) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The content argument is a Function3 here, unlike the Function2 content in cases
                // 0 and 4.
                SnackbarHostKt.a(snackbarData, modifier, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Modifier modifier = (Modifier) this.first;
                String contentDescription = (String) this.second;
                Function1 onDraw = (Function1) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CanvasKt.Canvas(modifier, contentDescription, onDraw, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.first;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The force bit is ORed in after updateChangedFlags rather than before, so bit 0
                // is set in the final value whatever the conversion does to it. A stored 0, for
                // instance, yields updateChangedFlags(0) with bit 0 forced on.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 1;
                // The second and third fields are passed uncast as the lambda's two parameters, so
                // their types are checked only by the lambda body itself.
                composableLambdaImpl.invoke(this.second, this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.first;
                LifecycleResumePauseEffectScope scope = (LifecycleResumePauseEffectScope) this.second;
                Function1 effects = (Function1) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Cases 8 and 9 differ only in the scope type cast from second and in which
                // LifecycleEffectKt function receives it.
                LifecycleEffectKt.a(lifecycleOwner, scope, effects, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.first;
                LifecycleStartStopEffectScope scope = (LifecycleStartStopEffectScope) this.second;
                Function1 effects = (Function1) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LifecycleEffectKt.b(lifecycleOwner, scope, effects, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                LazyLayoutItemProvider itemProvider = (LazyLayoutItemProvider) this.first;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // As in case 2, the flags carry only the force bit, and the stored int travels as
                // a plain argument.
                int itemFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // The second and third fields are forwarded as Object without a cast, with the
                // stored int between them.
                LazyLayoutItemContentFactoryKt.a(itemProvider, this.second, this.changedFlags, this.third, composer, itemFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                TextLinkScope textLinkScope = (TextLinkScope) this.first;
                Object[] keys = (Object[]) this.second;
                Function1 block = (Function1) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The flags are computed inline; the keys array and block come straight from the
                // stored fields.
                textLinkScope.a(keys, block, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
        // Fallback for every classId not matched above, casting the three fields to the dropdown
        // provider's session, data provider and callback types.
        TextContextMenuSession textContextMenuSession = (TextContextMenuSession) this.first;
        TextContextMenuDataProvider textContextMenuDataProvider = (TextContextMenuDataProvider) this.second;
        Function0 function0 = (Function0) this.third;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        DefaultTextContextMenuDropdownProvider_androidKt.c(textContextMenuSession, textContextMenuDataProvider, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * The parameter order differs from the field order: changedFlags comes first, then first, the
     * unnamed int, second, classId and third.
     */
    public ChannelComposableLambda(int changedFlags, Object first, int ignored, Object second, int classId, Object third) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
        this.third = third;
    }

    /**
     * Takes the three objects in field order, followed by the int and classId.
     */
    public ChannelComposableLambda(Object first, Object second, Object third, int changedFlags, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }
}
