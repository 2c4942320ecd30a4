/*
 * Applies a group-by target change to the filter once, and only when the screen currently shows
 * Content. The state flow is narrowed to a Content-or-not signal. For Content, the model's
 * templates and template groups are mapped again through uiMapper with the updated filter item,
 * and the result is written through a sub-state context that leaves a non-Content state untouched.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformWhile
import org.orbitmvi.orbit.annotation.OrbitExperimental
import org.orbitmvi.orbit.syntax.SubStateContainerContext
import org.orbitmvi.orbit.syntax.SubStateSyntax
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Observe grouping flag changes and apply reducer to filterState
 *
 * @param model view model holding the mapper and the loaded templates
 * @param action action from user intent
 */
@OptIn(ExperimentalCoroutinesApi::class, OrbitExperimental::class)
internal suspend fun <SE : Any> Syntax<ViewState, SE>.observeGroupingFlagChanges(
    model: SelectTemplateViewModel,
    action: Action.TemplateFilterGroupingFlagChanged
) {
    val containerContext = containerContext
    // The state flow always has a current value, so its first item decides the outcome, and
    // firstOrNull below stops collecting after one mapped result, so at most one reduce runs.
    containerContext.stateFlow
        .transformWhile<ViewState, ViewState.Content?> {
            if (it is ViewState.Content) {
                emit(it)
                true
            } else {
                // A non-Content state, such as a loading one, emits null and ends the flow, so
                // mapLatest returns early and nothing is reduced.
                emit(null)
                false
            }
        }
        .distinctUntilChangedBy { it != null }
        .mapLatest { content ->
            content ?: return@mapLatest

            // Sub-state syntax whose reducer only applies while the state is still Content
            SubStateSyntax(
                SubStateContainerContext(
                    containerContext.settings,
                    containerContext.postSideEffect,
                    { content },
                    { reducer: (ViewState.Content) -> ViewState ->
                        containerContext.reduce { state ->
                            (state as? ViewState.Content)?.let(reducer) ?: state
                        }
                    },
                    containerContext.subscribedCounter
                )
            ).reduce {
                // Here state is the Content current when the reduce runs, so the new grouping
                // builds on its latest filterItem.
                model.uiMapper.mapResponseToState(
                    model.templates,
                    model.templateGroups,
                    state.filterItem.changeGroupByTarget(action.groupingFlag)
                )
            }
        }
        .firstOrNull()
}
