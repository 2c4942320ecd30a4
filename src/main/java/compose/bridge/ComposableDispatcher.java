/*
 * A single Function2 class that can call any of six composables again: the chat options bottom
 * sheet, Icon, MaterialTheme, ContextMenuPopup, LazyLayout and UiKitToolbar. Each receives the
 * Composer passed in. The four object fields are reused as argument slots whose meaning depends on
 * kind, and each branch casts them back to its target's parameter types. Three constructors fix
 * the kind (1, 3 or 4) and place their arguments in the slots that branch reads. The
 * seven-argument constructor takes kind from its caller.
 */
package compose.bridge;

import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.window.PopupPositionProvider;

import fitness.online.app.chat.ui.chatlist.model.ChatOptionsMenuUi;
import fitness.online.app.chat.ui.chatlist.sections.ChatListOptionsBottomSheetKt;
import fitness.online.app.uiKit.components.common.UiKitToolbarKt;
import fitness.online.app.uiKit.components.common.UiKitToolbarModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    // kind selects the composable to invoke; the object fields hold its arguments
    public final int kind;
    /**
     * Holds ChatOptionsMenuUi for kind 0, Painter for 1, ColorScheme for 2, PopupPositionProvider
     * for 3, LazyLayoutPrefetchState for 4 and UiKitToolbarModel otherwise.
     */
    public final Object first;
    /**
     * Holds a Function1 for kind 0, ColorProducer for 1, Typography for 2, the Function1 content
     * for 3, LazyLayoutMeasurePolicy for 4 and a Function1 otherwise.
     */
    public final Object second;
    /**
     * Holds a Function0 for kind 0, the String content description for 1, a Function2 for 2, the
     * onDismiss Function0 for 3, the item provider Function0 for 4 and a Function1 otherwise.
     */
    public final Object third;
    /**
     * Holds a Modifier for every kind except 2, where the MaterialTheme branch reads Shapes from
     * it.
     */
    public final Object modifier;
    public final int changed;
    public final int changedNext;

    /**
     * Kind is taken as given, so the slots must already hold the types the chosen branch casts to,
     * or invoke throws ClassCastException. Because third is typed Function here, the kind 1
     * branch, which reads third as a String, is served by the Painter constructor.
     */
    public ComposableDispatcher(Object first, Object modifier, Object second, Function third, int changed, int changedNext, int kind) {
        this.kind = kind;
        this.first = first;
        this.modifier = modifier;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.changedNext = changedNext;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch unboxes and drops the Integer, sets the lowest bit of changed before
        // updateChangedFlags, and passes changedNext unchanged.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ChatListOptionsBottomSheetKt.ChatListOptionsBottomSheet((ChatOptionsMenuUi) first, (Modifier) modifier, (Function1) second, (Function0) third, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedNext);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                IconKt.Icon((Painter) first, (ColorProducer) second, (String) third, (Modifier) modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedNext);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The modifier slot is cast to Shapes here, and the Function2 in third is the
                // theme content.
                MaterialThemeKt.MaterialTheme((ColorScheme) first, (Shapes) modifier, (Typography) second, (Function2) third, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedNext);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The call order differs from the slot order: third (onDismiss) comes before
                // modifier, and second (content) comes last.
                ContextMenuUi_androidKt.ContextMenuPopup((PopupPositionProvider) first, (Function0) third, (Modifier) modifier, (Function1) second, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedNext);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // LazyLayout takes the item provider first, so third leads the call and first, the
                // prefetch state, comes third.
                LazyLayoutKt.LazyLayout((Function0) third, (Modifier) modifier, (LazyLayoutPrefetchState) first, (LazyLayoutMeasurePolicy) second, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedNext);
                return Unit.INSTANCE;
            }
            // Kind 5 and any higher kind reach UiKitToolbar.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                UiKitToolbarKt.UiKitToolbar((UiKitToolbarModel) first, (Modifier) modifier, (Function1) second, (Function1) third, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedNext);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind 4 and stores the item provider in third, the prefetch state in first and the
     * measure policy in second, the slots the LazyLayout branch reads.
     */
    public ComposableDispatcher(Function0 itemProvider, Modifier modifier, LazyLayoutPrefetchState prefetchState, LazyLayoutMeasurePolicy measurePolicy, int changed, int changedNext) {
        this.kind = 4;
        this.third = itemProvider;
        this.modifier = modifier;
        this.first = prefetchState;
        this.second = measurePolicy;
        this.changed = changed;
        this.changedNext = changedNext;
    }

    /**
     * Fixes kind 3. onDismiss goes to third and content to second, matching the ContextMenuPopup
     * branch's casts.
     */
    public ComposableDispatcher(PopupPositionProvider positionProvider, Function0 onDismiss, Modifier modifier, Function1 content, int changed, int changedNext) {
        this.kind = 3;
        this.first = positionProvider;
        this.third = onDismiss;
        this.modifier = modifier;
        this.second = content;
        this.changed = changed;
        this.changedNext = changedNext;
    }

    /**
     * Fixes kind 1 and is the only constructor that puts a String into third, as the Icon branch
     * requires.
     */
    public ComposableDispatcher(Painter painter, ColorProducer tint, String contentDescription, Modifier modifier, int changed, int changedNext) {
        this.kind = 1;
        this.first = painter;
        this.second = tint;
        this.third = contentDescription;
        this.modifier = modifier;
        this.changed = changed;
        this.changedNext = changedNext;
    }
}
