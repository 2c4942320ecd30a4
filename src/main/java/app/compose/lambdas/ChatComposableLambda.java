/*
 * Replays one of thirteen composable calls using three captured object arguments and two captured
 * ints, with kind choosing the call, so the composable can be invoked again later through
 * Function2. The four constructors store their arguments into the same fields in different orders.
 * invoke casts each field back to the type the chosen composable needs, so the constructor used
 * and the kind must agree or a ClassCastException is thrown. In most kinds firstInt is the changed
 * mask and secondInt the defaults mask, but kinds 1 and 8 pass firstInt as an ordinary argument
 * and use secondInt as the changed mask. The incoming int is unboxed only to check its type.
 */
package app.compose.lambdas;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import fitness.online.app.activity.editCourse.ui.EditCourseScreenKt;
import fitness.online.app.activity.editCourse.ui.EditCourseViewModel;
import fitness.online.app.chat.ui.channel.sections.ChannelPostActionButtonSectionKt;
import fitness.online.app.chat.ui.chatlist.model.QuickNavCircleUi;
import fitness.online.app.chat.ui.chatlist.sections.QuickNavCirclesSectionKt;
import fitness.online.app.core.commonUiModels.TextUi;
import fitness.online.app.uiKit.components.common.UiKitActionsBottomSheetKt;
import fitness.online.app.uiKit.components.trainingday.UiKitTrainingDayCardSlotsKt;
import fitness.online.app.uiKit.components.trainingday.UiKitTrainingDayCardUiModel;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.orbitmvi.orbit.ContainerHost;
import org.orbitmvi.orbit.compose.ContainerHostExtensionsKt;

public final class ChatComposableLambda implements Function2 {
    // Selects which composable is recomposed with the captured arguments.
    public final int kind;
    /**
     * Changed mask for most kinds; a plain positional int argument for kinds 1 and 8.
     */
    public final int firstInt;
    /**
     * Defaults mask for most kinds; for kinds 1 and 8, which take no defaults mask, it is the
     * changed mask.
     */
    public final int secondInt;
    /**
     * Usually the leading typed argument; kind 8 passes it without a cast, so any object is
     * accepted there.
     */
    public final Object firstArg;
    /**
     * Holds a Modifier in most kinds, but a Lifecycle.State in kind 5, a LifecycleOwner in kind 6,
     * a Function1 in kind 7 and a LazyLayoutPinnedItemList in kind 8.
     */
    public final Object secondArg;
    /**
     * Usually the lambda or content argument; in kind 10 it is a second Modifier and in kind 11 a
     * LeftSlot.
     */
    public final Object thirdArg;

    /**
     * Stores first, second and third positionally into firstArg, secondArg and thirdArg.
     */
    public ChatComposableLambda(Object first, int firstInt, Object second, Function third, int secondInt, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.firstInt = firstInt;
        this.secondArg = second;
        this.thirdArg = third;
        this.secondInt = secondInt;
    }

    /**
     * The second parameter goes to thirdArg and the Modifier to secondArg, so callers pass the
     * trailing argument before the modifier.
     */
    public ChatComposableLambda(Object first, Object third, Modifier modifier, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.thirdArg = third;
        this.secondArg = modifier;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * The ints come first and third and the trailing object comes after kind, yet the fields still
     * end up in positional order.
     */
    public ChatComposableLambda(int firstInt, Object first, int secondInt, Object second, int kind, Object third) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * The Modifier comes first but lands in secondArg, with first in firstArg and the function in
     * thirdArg.
     */
    public ChatComposableLambda(Modifier modifier, Object first, Function function, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.secondArg = modifier;
        this.firstArg = first;
        this.thirdArg = function;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int secondInt = this.secondInt;
        int firstInt = this.firstInt;
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        // Any kind outside 0 to 11, including negatives, falls through to the text context menu
        // toolbar provider.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Example: firstInt 4 and secondInt 2 give a changed value of 5 before
                // updateChangedFlags, and a defaults mask of 2.
                ChannelPostActionButtonSectionKt.ChannelPostActionButtonSection((TextUi) firstArg, (Modifier) secondArg, (Function0) thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 1:
                QuickNavCircleUi quickNavCircleUi = (QuickNavCircleUi) firstArg;
                Modifier modifier = (Modifier) secondArg;
                Function1 function1 = (Function1) thirdArg;
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Here firstInt is an argument of QuickNavCircle and secondInt supplies the
                // changed mask; no defaults mask is passed.
                QuickNavCirclesSectionKt.QuickNavCircle(quickNavCircleUi, firstInt, modifier, function1, composer2, RecomposeScopeImplKt.updateChangedFlags(secondInt | 1));
                return Unit.INSTANCE;
            case 2:
                SnackbarHostState snackbarHostState = (SnackbarHostState) firstArg;
                Modifier modifier2 = (Modifier) secondArg;
                Function3 function3 = (Function3) thirdArg;
                Composer composer3 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                SnackbarHostKt.SnackbarHost(snackbarHostState, modifier2, function3, composer3, RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 3:
                Modifier modifier3 = (Modifier) secondArg;
                ContextMenuColors contextMenuColors = (ContextMenuColors) firstArg;
                Function1 function12 = (Function1) thirdArg;
                Composer composer4 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The Modifier comes from secondArg but is passed first, ahead of the colors taken
                // from firstArg.
                ContextMenuUi_androidKt.ContextMenuColumnBuilder(modifier3, contextMenuColors, function12, composer4, RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 4:
                ContextMenuColors contextMenuColors2 = (ContextMenuColors) firstArg;
                Modifier modifier4 = (Modifier) secondArg;
                Function3 function32 = (Function3) thirdArg;
                Composer composer5 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                ContextMenuUi_androidKt.ContextMenuColumn(contextMenuColors2, modifier4, function32, composer5, RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 5:
                ContainerHost containerHost = (ContainerHost) firstArg;
                Lifecycle.State state = (Lifecycle.State) secondArg;
                Function2 function2 = (Function2) thirdArg;
                Composer composer6 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The Lifecycle.State comes from secondArg and the side-effect handler from
                // thirdArg.
                ContainerHostExtensionsKt.collectSideEffect(containerHost, state, function2, composer6, RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 6:
                Lifecycle.Event event = (Lifecycle.Event) firstArg;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) secondArg;
                Function0 function0 = (Function0) thirdArg;
                Composer composer7 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                LifecycleEffectKt.LifecycleEventEffect(event, lifecycleOwner, function0, composer7, RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 7:
                EditCourseViewModel editCourseViewModel = (EditCourseViewModel) firstArg;
                Function1 function13 = (Function1) secondArg;
                Function1 function14 = (Function1) thirdArg;
                Composer composer8 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Both callbacks are Function1, so a swap between secondArg and thirdArg at
                // construction would not fail a cast and would only exchange their roles.
                EditCourseScreenKt.EditCourseScreen(editCourseViewModel, function13, function14, composer8, RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 8:
                LazyLayoutPinnedItemList lazyLayoutPinnedItemList = (LazyLayoutPinnedItemList) secondArg;
                Function2 function22 = (Function2) thirdArg;
                Composer composer9 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // As in kind 1, firstInt is an ordinary argument and secondInt becomes the changed
                // mask; firstArg goes through uncast.
                LazyLayoutPinnableItemKt.LazyLayoutPinnableItem(firstArg, firstInt, lazyLayoutPinnedItemList, function22, composer9, RecomposeScopeImplKt.updateChangedFlags(secondInt | 1));
                return Unit.INSTANCE;
            case 9:
                List list = (List) firstArg;
                Function0 function02 = (Function0) thirdArg;
                Modifier modifier5 = (Modifier) secondArg;
                Composer composer10 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The list comes from firstArg, but the Function0 from thirdArg is passed before
                // the modifier from secondArg.
                UiKitActionsBottomSheetKt.UiKitActionsBottomSheet(list, function02, modifier5, composer10, RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 10:
                UiKitTrainingDayCardUiModel.RightSlot rightSlot = (UiKitTrainingDayCardUiModel.RightSlot) firstArg;
                Modifier modifier6 = (Modifier) secondArg;
                Modifier modifier7 = (Modifier) thirdArg;
                Composer composer11 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The two modifiers are passed in field order, secondArg then thirdArg; swapping
                // them at construction swaps them here.
                UiKitTrainingDayCardSlotsKt.UiKitTrainingDayCardRightSlot(rightSlot, modifier6, modifier7, composer11, RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 11:
                String str = (String) firstArg;
                UiKitTrainingDayCardUiModel.LeftSlot leftSlot = (UiKitTrainingDayCardUiModel.LeftSlot) thirdArg;
                Modifier modifier8 = (Modifier) secondArg;
                Composer composer12 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Passes the String from firstArg, then the LeftSlot from thirdArg, then the
                // Modifier from secondArg.
                UiKitTrainingDayCardSlotsKt.UiKitTrainingDayCardLeftSlot(str, leftSlot, modifier8, composer12, RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            default:
                Modifier modifier9 = (Modifier) secondArg;
                Function1 function15 = (Function1) firstArg;
                Function2 function23 = (Function2) thirdArg;
                Composer composer13 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The Modifier from secondArg goes first, then the Function1 stored in firstArg.
                AndroidTextContextMenuToolbarProvider_androidKt.ProvidePlatformTextContextMenuToolbar(modifier9, function15, function23, composer13, RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                return Unit.INSTANCE;
        }
    }
}
