/*
 * Reducer for handbook list screens: given the intent context, it returns a copy of the current
 * view state made by that screen's copyWithDefaults, with the selected category's title as an
 * argument.
 */
package handbook;

import fitness.online.app.feature.handbook.domain.model.HandbookCategory;
import fitness.online.app.feature.handbook.ui.exercises.list.ViewState;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class CategoryStateReducer implements Function1 {
    public final int kind;
    public final HandbookCategory category;

    public CategoryStateReducer(HandbookCategory handbookCategory, int i) {
        this.kind = i;
        this.category = handbookCategory;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        IntentContext intentContext = (IntentContext) obj;
        // Kind 0 targets the exercise list state, 1 pharmacy, 2 sport food, and any other value
        // the calories state, where the title comes second after a false flag. Each case casts
        // getState() to its screen's ViewState, so a mismatched kind throws ClassCastException.
        switch (i) {
            case 0:
                return ViewState.copyWithDefaults((ViewState) intentContext.getState(), this.category.getTitle(), null, null, false, false, null, null, 126);
            case 1:
                return fitness.online.app.feature.handbook.ui.pharmacy.list.ViewState.copyWithDefaults((fitness.online.app.feature.handbook.ui.pharmacy.list.ViewState) intentContext.getState(), this.category.getTitle(), null, null, 6);
            case 2:
                return fitness.online.app.feature.handbook.ui.sportFood.list.ViewState.copyWithDefaults((fitness.online.app.feature.handbook.ui.sportFood.list.ViewState) intentContext.getState(), this.category.getTitle(), null, null, 6);
            default:
                return fitness.online.app.feature.handbook.ui.calories.ViewState.copyWithDefaults((fitness.online.app.feature.handbook.ui.calories.ViewState) intentContext.getState(), false, this.category.getTitle(), null, 0, null, 29);
        }
    }
}
