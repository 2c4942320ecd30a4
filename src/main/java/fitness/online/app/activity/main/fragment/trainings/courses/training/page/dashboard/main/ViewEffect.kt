package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.util.toolTip.ToolTipType

/**
 * The dashboard's one-time effects other than navigation: an error, the lock and reset dialogs
 * and a tooltip.
 */
sealed interface ViewEffect : SideEffect {
    data class ShowError(val error: Throwable) : ViewEffect
    data class ShowLockedBySubscriptionDialog(val explanation: TextUi) : ViewEffect
    data class ShowLockedDialog(val explanation: TextUi) : ViewEffect
    data object ShowResetCourseConfirmDialog : ViewEffect
    data class ShowToolTip(val type: ToolTipType) : ViewEffect
}
