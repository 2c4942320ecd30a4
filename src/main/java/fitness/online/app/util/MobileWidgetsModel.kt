package fitness.online.app.util

import fitness.online.app.core.domain.model.user.UserExtendedDetails
import fitness.online.app.model.pojo.legacy.common.trainings.MobileWidgets

/**
 * The dashboard widget setup stored in the user's profile, or null when the profile has none or
 * it can't be read.
 */
fun UserExtendedDetails.mobileWidgetsModel(): MobileWidgets? = mobileWidgetsJson?.let(MobileWidgets::from)
