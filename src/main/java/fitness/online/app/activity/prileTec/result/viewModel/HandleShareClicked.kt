/*
 * Reports the share click to analytics, then asks the view for share data through a side effect
 * that carries the current items and subscription flag.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.activity.prileTec.share.analytics.WorkoutResultShareEntryPoint
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Обрабатывает share клика и запрашивает подготовку share-данных для активного результата.
 */
internal suspend fun Syntax<ViewState, SideEffect>.handleShareClicked(
    viewModel: PrileTecViewModel,
    entryPoint: WorkoutResultShareEntryPoint,
) {
    viewModel.shareAnalytics.reportEntryClicked(entryPoint)
    // A null items list is sent as empty, and the subscription flag is read once, at click time.
    postSideEffect(
        ViewEffect.RequestShareData(
            items = state.items.orEmpty(),
            hasSubscription = viewModel.subscriptionHelper.state.value.hasSubscription,
        )
    )
}
