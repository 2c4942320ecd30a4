/*
 * Applies the grouping-flag reducer once to the Content sub-state. transformWhile ends the flow at
 * the first non-Content state, after emitting null. distinctUntilChangedBy lets through only the
 * first Content and then the null. mapLatest reduces, and firstOrNull stops collecting at its
 * first result.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformWhile
import org.orbitmvi.orbit.syntax.SubStateContainerContext
import org.orbitmvi.orbit.syntax.SubStateSyntax
import org.orbitmvi.orbit.syntax.Syntax

/**
 * @see SelectTemplateViewModel.templateFilterGroupingReducer
 */
internal suspend fun Syntax<ViewState, Any>.dispatchTemplateFilterGroupingFlagChanged(
    model: SelectTemplateViewModel,
    action: Action.TemplateFilterGroupingFlagChanged,
) {
    // If the state is not Content at the start, only null arrives, and the call ends without
    // reducing.
    containerContext.stateFlow
        // Пропускать состояния, пока это Content; иначе выдать null и остановиться
        .transformWhile { if (it is ViewState.Content) emit(it).run { true } else emit(null).run { false } }
        .distinctUntilChangedBy { it != null }
        .mapLatest { content ->
            if (content != null) {
                val context = containerContext
                // The getter is fixed to the captured content, but writes go through
                // reduceContent, so they apply only while the live state is Content.
                SubStateSyntax(
                    SubStateContainerContext(
                        context.settings,
                        context.postSideEffect,
                        ValueGetter(content),
                        { transform: (ViewState.Content) -> ViewState -> context.reduceContent(transform) },
                        context.subscribedCounter,
                    )
                ).reduce(model.templateFilterGroupingReducer(action))
            }
            // Both branches yield Unit so that firstOrNull always receives an element.
            Unit
        }
        .firstOrNull()
}
