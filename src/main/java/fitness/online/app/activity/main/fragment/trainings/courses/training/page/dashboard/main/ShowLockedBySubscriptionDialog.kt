/*
 * Side effect requesting a subscription-lock dialog, carrying its explanation text as TextUi.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import fitness.online.app.core.commonUiModels.TextUi

data class ShowLockedBySubscriptionDialog(
    val explanation: TextUi
) : SideEffect
