/*
 * Wraps one UiKitTrainingDayCard call in a Function2 so it can run as composable content with a
 * Composer. The card's model, dimension and two modifiers are kept from construction.
 */
package ui.trainingday.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.uiKit.components.trainingday.UiKitTrainingDayCardKt;
import fitness.online.app.uiKit.components.trainingday.UiKitTrainingDayCardUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrainingDayCardComposable implements Function2 {
    public final UiKitTrainingDayCardUiModel uiModel;
    public final float dimension;
    public final Modifier modifier;
    public final Modifier extraModifier;

    public TrainingDayCardComposable(UiKitTrainingDayCardUiModel uiKitTrainingDayCardUiModel, float dimension, Modifier modifier, Modifier extraModifier, int flags) {
        this.uiModel = uiKitTrainingDayCardUiModel;
        this.dimension = dimension;
        this.modifier = modifier;
        this.extraModifier = extraModifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The card receives updateChangedFlags(1) rather than the caller's changed value. That
        // value is only unboxed, which throws NullPointerException if it is null.
        UiKitTrainingDayCardKt.UiKitTrainingDayCard(this.uiModel, this.dimension, this.modifier, this.extraModifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
