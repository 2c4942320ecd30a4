/*
 * Loads cached referral stats for one course and exposes them as Orbit MVI state: Loading, Success
 * or Error. The course id is read from saved state under ARG_COURSE_ID. The container's creation
 * lambda starts the first load, and a retry action runs the same load again. A successful load
 * maps every referred user to a row holding their formatted name, avatar and completed-workout
 * count.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.model.api.courses.CourseReferralInfo
import fitness.online.app.model.api.courses.ReferralRepository
import fitness.online.app.util.orZero
import fitness.online.app.util.user.UserNameFormatter
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class ShareCourseInfoStatsViewModel(
    savedStateHandle: SavedStateHandle,
    private val referralRepository: ReferralRepository,
    private val userNameFormatter: UserNameFormatter
) : ViewModel(),
    ContainerHost<State, Any> {

    companion object {
        const val ARG_COURSE_ID = "course_id"

        private fun createUserItems(
            model: ShareCourseInfoStatsViewModel,
            info: CourseReferralInfo
        ): List<ShareInfoStatsUserDelegateItem> {
            return info.users
                .map { user ->
                    val userStats = info.sharedCourseStats.find {
                        it.userId == user.userId
                    }
                    ShareInfoStatsUserDelegateItem(
                        userId = user.userId,
                        userName = model.userNameFormatter.format(user.core),
                        avatarUrl = user.core.profile.avatarUrl,
                        workoutsCompleted = userStats?.resultsCount.orZero()
                    )
                }
        }
    }

    /**
     * Construction fails if no course id was passed, and the message lists the keys that were
     * present.
     */
    private val courseId = savedStateHandle.get<Long>(ARG_COURSE_ID)
            ?: throw IllegalArgumentException("CourseId must be passed, given ${savedStateHandle.keys()}")

    /**
     * The state starts as Loading, and the creation lambda triggers loadStats, so no action is
     * needed for the first load.
     */
    override val container: Container<State, Any> = container<State, Any>(State.Loading) {
        loadStats()
    }

    private fun loadStats() = intent {
        // The state is reset to Loading on every call, so a retry from Error shows loading again.
        reduce { State.Loading }
        try {
            val referralInfo = referralRepository.getCachedCourseReferralStats(courseId)
            if (referralInfo != null) {
                val items = createUserItems(this@ShareCourseInfoStatsViewModel, referralInfo)
                reduce { State.Success(items) }
            } else {
                // A cache miss becomes an Error rather than an empty list.
                reduce { State.Error("No cached stats for course $courseId") }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error loading share info stats")
            // The exception's text is carried as the Error message.
            reduce { State.Error(e.toString()) }
        }
    }

    private fun onRetryClicked() = intent {
        loadStats()
    }

    fun dispatchAction(action: Action) {
        // Because Action is sealed, this when must cover every subclass.
        when (action) {
            Action.RetryClicked -> onRetryClicked()
        }
    }

}
