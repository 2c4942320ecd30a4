/*
 * Passes a block that calls the model's buildContent to the model's network pending-action
 * handler.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.retryOnConnectionRestored(model: SelectTemplateViewModel) {
    model.networkConnectionPendingAction.doSingleActionOnConnectionAppear {
        model.buildContent()
    }
}
