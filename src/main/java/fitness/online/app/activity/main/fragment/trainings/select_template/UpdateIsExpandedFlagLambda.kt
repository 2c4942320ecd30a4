/*
 * Applies the expand-flag reducer to the screen's current Content state through Orbit's sub-state
 * syntax. The container's state flow is turned into Content-or-null values, and firstOrNull ends
 * collection once the first value has been mapped, so each call runs the reducer at most once. If
 * a newer state arrives while the reducer runs, mapLatest cancels that run and starts again with
 * the newer state.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformWhile
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.SubStateContainerContext
import org.orbitmvi.orbit.syntax.SubStateSyntax

internal class UpdateIsExpandedFlagLambda(private val model: SelectTemplateViewModel) {

    suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) {
        val containerContext = syntax.containerContext
        // Emits each Content, or null for any other state, and completes right after the first
        // non-Content state.
        containerContext.stateFlow.transformWhile<ViewState, ViewState.Content?> {
            emit(it as? ViewState.Content)
            return@transformWhile it is ViewState.Content
        }.distinctUntilChangedBy {
            // Identity key, so consecutive equal states are dropped.
            it
        }.mapLatest {
            if (it != null) {
                val subStateContext = SubStateContainerContext<ViewState, SideEffect, ViewState.Content>(
                    containerContext.settings,
                    containerContext.postSideEffect,
                    {
                        // Reads return the Content captured by mapLatest, not the live state.
                        it
                    },
                    { transform ->
                        // Only apply the sub-state reducer while the screen still shows content
                        containerContext.reduce { state ->
                            (state as? ViewState.Content)?.let(transform) ?: state
                        }
                    },
                    containerContext.subscribedCounter,
                )
                SubStateSyntax(subStateContext).reduce {
                    updateIsExpandedFlagReducer(model)
                }
            }
        }.firstOrNull()
    }
}
