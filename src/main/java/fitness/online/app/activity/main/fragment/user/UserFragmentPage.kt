/*
 * Lists the profile pager's pages and each tab's title; UserFragment saves and restores the
 * selected page by constant name.
 */
package fitness.online.app.activity.main.fragment.user

import androidx.annotation.StringRes
import fitness.online.app.R

/**
 * Pages of the user profile, in tab order.
 */
enum class UserFragmentPage(@StringRes val titleRes: Int) {
    PHOTOS(R.string.user_page_photos),
    MEASUREMENTS(R.string.user_page_measurements),
    ABOUT(R.string.user_page_about),
    PRICES(R.string.user_page_prices),
    FEEDBACK(R.string.user_page_feedback),
}
