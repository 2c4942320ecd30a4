package fitness.online.app.activity.addCourse

import fitness.online.app.model.api.courses.ReferralInfoDto

/**
 * Состояние экрана
 */
data class ViewState(
  val isLoading: Boolean = false,
  val isAddingProgram: Boolean = false,
  val referralInfo: ReferralInfoDto? = null,
  val isActiveUserMan: Boolean = true,
  val hasError: Boolean = false
)
