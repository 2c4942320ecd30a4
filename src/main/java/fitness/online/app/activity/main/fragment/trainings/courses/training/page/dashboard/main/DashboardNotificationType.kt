/*
 * Lists the kinds of dashboard notification. Each entry bundles a string resource for its text, a
 * drawable for its icon and a drawable for its background, which callers read to draw the notice.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fitness.online.app.R

enum class DashboardNotificationType(
    @param:StringRes val textResId: Int,
    @param:DrawableRes val iconResId: Int,
    @param:DrawableRes val backgroundResId: Int,
) {

    WORKOUT_INTRODUCTION(
        textResId = R.string.workout_list_plate_description,
        iconResId = R.drawable.ic_notice,
        backgroundResId = R.drawable.ripple_havelock_blue,
    ),

    ADD_DAY(
        textResId = R.string.add_day_notification,
        iconResId = R.drawable.ic_start_day,
        backgroundResId = R.drawable.ripple_yellow_dark,
    ),

    SHARE_DAY(
        textResId = R.string.share_program_notification,
        iconResId = R.drawable.ic_share_30,
        backgroundResId = R.drawable.ripple_green,
    ),

    UPDATE_BODY_PARAMS(
        textResId = R.string.update_parameters_notification,
        iconResId = R.drawable.ic_refresh_notification,
        backgroundResId = R.drawable.ripple_rose_dark,
    )

}
