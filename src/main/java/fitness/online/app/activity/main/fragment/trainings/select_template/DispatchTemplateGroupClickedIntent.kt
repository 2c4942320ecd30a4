/*
 * Handles a template-group click by watching the container's state flow and posting at most one
 * navigation side effect. Content states pass through, a non-content state emits null and ends the
 * stream, and firstOrNull cancels collection once the first element is handled.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformWhile
import org.orbitmvi.orbit.annotation.OrbitExperimental
import org.orbitmvi.orbit.annotation.OrbitInternal
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.orbitmvi.orbit.syntax.Syntax

@OptIn(OrbitExperimental::class, OrbitInternal::class, ExperimentalCoroutinesApi::class)
internal suspend fun Syntax<ViewState, SideEffect>.dispatchTemplateGroupClickedIntent(intent: Action.TemplateGroupClicked) {
    // A non-content first state still yields one null element, so postTemplateGroupSideEffect
    // posts nothing and collection ends.
    containerContext.stateFlow
        .transformWhile<ViewState, ViewState.Content?> { emitContentOrNull(it) }
        .distinctUntilChangedBy(NonNullSelector)
        .mapLatest { postTemplateGroupSideEffect(it, intent) }
        .firstOrNull()
}
