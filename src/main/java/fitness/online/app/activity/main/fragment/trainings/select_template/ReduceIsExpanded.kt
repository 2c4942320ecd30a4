/*
 * Rebuilds the whole state from the model's templates and groups with the filter's expanded flag
 * switched. The current state must be content, or the cast throws.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

import org.orbitmvi.orbit.syntax.IntentContext

internal fun IntentContext<ViewState>.reduceIsExpanded(model: SelectTemplateViewModel): ViewState {
    return model.uiMapper.mapResponseToState(
        model.templates,
        model.templateGroups,
        (state as ViewState.Content).filterItem
            .switchExpanded()
    )
}
