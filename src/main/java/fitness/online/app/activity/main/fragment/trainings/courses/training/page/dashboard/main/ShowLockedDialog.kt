/*
 * Side effect requesting a locked dialog, carrying its explanation as TextUi.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import fitness.online.app.core.commonUiModels.TextUi

data class ShowLockedDialog(
    val explanation: TextUi
) : SideEffect
