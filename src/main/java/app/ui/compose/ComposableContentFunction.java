/*
 * Replays a call to one of two composables with the Composer passed to invoke: the stored
 * arguments go either to ContextMenuItem or to UiKitTrainingDayCard. The first constructor sets
 * kind 0 for the context menu item; the second sets kind 1 for the training-day card. Fields are
 * typed Object where the two uses store different types, and invoke casts them back according to
 * kind, so a field is only valid under the kind its constructor set.
 */
package app.ui.compose;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.uiKit.components.trainingday.UiKitTrainingDayCardKt;
import fitness.online.app.uiKit.components.trainingday.UiKitTrainingDayCardUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableContentFunction implements Function2 {

    /**
     * 0 selects the context menu item and any other value the card; only the constructors set it.
     */
    public final int kind;
    public final Object model;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Holds the context menu colors in kind 0 and the second Function0 callback in kind 1.
     */
    public final Object action;
    /**
     * Holds the leading-icon Function3 in kind 0 and a Modifier, passed as the card's fifth
     * argument, in kind 1.
     */
    public final Object content;
    public final boolean enabled;
    /**
     * Compose changed-parameter mask; invoke ORs in bit 1, the force flag, and passes the result
     * through updateChangedFlags.
     */
    public final int changedBits;
    /**
     * Default-parameter mask, passed through unchanged.
     */
    public final int defaultBits;

    public ComposableContentFunction(String model, boolean enabled, ContextMenuColors action, Modifier modifier, Function3 content, Function0 onClick, int changedBits, int defaultBits) {
        kind = 0;
        this.model = model;
        this.enabled = enabled;
        this.action = action;
        this.modifier = modifier;
        this.content = content;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public ComposableContentFunction(UiKitTrainingDayCardUiModel model, Modifier modifier, Function0 onClick, Function0 action, Modifier content, boolean enabled, int changedBits, int defaultBits) {
        kind = 1;
        this.model = model;
        this.modifier = modifier;
        this.onClick = onClick;
        this.action = action;
        this.content = content;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0: {
                String label = (String) this.model;
                ContextMenuColors colors = (ContextMenuColors) this.action;
                Function3 leadingIcon = (Function3) this.content;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                {
                    ContextMenuUi_androidKt.ContextMenuItem(label, this.enabled, colors, this.modifier, leadingIcon, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                }
                break;
            }
            default: {
                UiKitTrainingDayCardUiModel cardModel = (UiKitTrainingDayCardUiModel) this.model;
                Function0 secondAction = (Function0) this.action;
                Modifier contentModifier = (Modifier) this.content;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                {
                    UiKitTrainingDayCardKt.UiKitTrainingDayCard(cardModel, this.modifier, this.onClick, secondAction, contentModifier, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
