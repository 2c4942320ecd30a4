/*
 * For a non-null content state, builds a sub-state syntax over it and posts a navigation side
 * effect. The effect carries the clicked group's templates, the current gender filter and the
 * group. A null state posts nothing. Reductions through this syntax change only content states and
 * leave any other state as it is.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

import org.orbitmvi.orbit.annotation.OrbitInternal
import org.orbitmvi.orbit.syntax.SubStateContainerContext
import org.orbitmvi.orbit.syntax.SubStateSyntax
import org.orbitmvi.orbit.syntax.Syntax

@OptIn(OrbitInternal::class)
internal suspend fun Syntax<ViewState, SideEffect>.postTemplateGroupSideEffect(
    it: ViewState.Content?,
    intent: Action.TemplateGroupClicked,
) {
    if (it != null) {
        // Sub-state syntax bound to the current content state
        SubStateSyntax(
            SubStateContainerContext<ViewState, SideEffect, ViewState.Content>(
                containerContext.settings,
                containerContext.postSideEffect,
                { it },
                { reducer ->
                    containerContext.reduce { current ->
                        if (current is ViewState.Content) reducer(current) else current
                    }
                },
                containerContext.subscribedCounter,
            )
        ).run {
            val group = intent.templateGroupItem.group
            val templatesInfo = state.trainingTemplateItem.map { it.trainingTemplate }
            // Keeps templates whose groupId equals the clicked group's id; if none match,
            // navigation is still posted with an empty list.
            val templateItems = templatesInfo.filter { it.groupId == group.id }
            postSideEffect(
                SideEffect.NavigateToHomeGym(
                    templateItems,
                    state.filterItem.genderFilter,
                    group,
                )
            )
        }
    }
}
