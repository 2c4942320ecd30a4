/*
 * Holds the display data for one advice entry: a title, optional body text and an icon drawable
 * resource.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import androidx.annotation.DrawableRes
import fitness.online.app.core.commonUiModels.TextUi

data class AdviceUi(
    val title: TextUi,
    val text: TextUi?,
    @DrawableRes val iconResId: Int
)
