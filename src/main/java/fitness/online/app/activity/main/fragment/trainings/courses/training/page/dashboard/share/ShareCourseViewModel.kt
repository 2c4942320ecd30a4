/*
 * Drives the screen for sharing a training course: it shows the course card, instructions and
 * referral statistics as a list of adapter items, and produces share and navigation side effects.
 * On creation the Orbit container watches the course in the repository. Each new course value
 * rebuilds the list using cached statistics, then launches a server refresh that rebuilds the list
 * again with fresh counts or an error row. The course and the referral link are kept in fields so
 * later intents (retry, share) can rebuild items or reuse the link without reloading. Every
 * rebuild goes through buildCourseItems, which fixes the order of the items.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.delegates.ShareCourseInfoDelegateItem
import fitness.online.app.activity.zenviLio.TrainingCoursesUiMapper
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.api.courses.ReferralRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.recycler.data.commondelegateitems.LoadingDelegateItem
import fitness.online.app.recycler.data.commondelegateitems.RetryDelegateItem
import fitness.online.app.recycler.data.commondelegateitems.ShareStatsDelegateItem
import fitness.online.app.recycler.data.commondelegateitems.SimpleDividerDelegateItem
import fitness.online.app.recycler.data.commondelegateitems.TitleWithMoreDelegateItem
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.StringUtils
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.user.UserNameFormatter
import kotlinx.coroutines.flow.distinctUntilChangedBy
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class ShareCourseViewModel(
    savedStateHandle: SavedStateHandle,
    private val resources: ResourcesFacade,
    private val localeHelper: LocaleHelper,
    private val trainingCoursesRepository: TrainingCoursesRepository,
    private val activeUserRepository: ActiveUserRepository,
    private val trainingCoursesUiMapper: TrainingCoursesUiMapper,
    private val referralRepository: ReferralRepository,
    private val userNameFormatter: UserNameFormatter
) : ViewModel(), ContainerHost<State, SideEffect> {

    /**
     * The id is required at construction, so a screen opened without it fails immediately; the
     * exception message lists the keys that were actually present.
     */
    private val courseId = savedStateHandle.get<Long>(ARG_COURSE_ID)
        ?: throw IllegalArgumentException("CourseId must be passed, given ${savedStateHandle.keys()}")

    /**
     * Last non-null course seen by the observer; retry, statistics refresh and sharing all read it
     * and do nothing while it is still null.
     */
    private var course: TrainingCourse? = null
    /**
     * Link from the first successful createReferralLink call, reused by later shares so only one
     * link is created per ViewModel instance.
     */
    private var referralLink: String? = null

    /**
     * The creation block runs loadCourse in its own intent, so the state stays Loading until the
     * first usable course emission.
     */
    override val container: Container<State, SideEffect> = container(State.Loading) {
        intent {
            loadCourse()
        }
    }

    /**
     * Each action starts a separate intent, so a share or retry runs alongside the long-running
     * course collection instead of queuing behind it.
     */
    fun dispatchAction(action: Action) {
        when (action) {
            is Action.ShareClicked -> intent { shareCourse() }
            is Action.MoreStatisticsClicked -> intent {
                // Navigation carries only the course id; the statistics screen gets nothing else
                // from this state.
                postSideEffect(Navigation.OpenStatistics(courseId))
            }
            is Action.RetryStatistics -> intent { retryStatistics() }
        }
    }

    /**
     * Resets to Loading, then suspends for as long as the course flow keeps emitting.
     */
    private suspend fun Syntax<State, SideEffect>.loadCourse() = reduce {
        State.Loading
    }.also {
        // Consecutive equal course values are dropped, so an identical re-emission does not
        // trigger another rebuild and server refresh.
        trainingCoursesRepository.observeCourseById(courseId)
            .distinctUntilChangedBy { it }
            .collect { course ->
                if (course == null) {
                    // A null emission replaces whatever was shown with an error, and the
                    // previously stored course field is left as it was.
                    reduce { State.Error("Course $courseId not found") }
                    return@collect
                }

                this@ShareCourseViewModel.course = course

                // Without an active user the emission is skipped after storing the course, leaving
                // the state unchanged, possibly still Loading.
                val activeUser = activeUserRepository.activeUserCore.takeIf { it != null } ?: return@collect

                val cachedReferralStats = referralRepository.getCachedCourseReferralStats(courseId)

                // Cached stats let the screen show numbers at once; for example 3 cached users and
                // shared stats with resultsCount 4 and 5 give linkUsedCount 3 and
                // workoutsCompletedCount 9. With no cache the section shows a loader until
                // loadStatistics finishes.
                val statisticsState = if (cachedReferralStats != null) {
                    val usersCount = cachedReferralStats.users.size
                    val workoutsCompletedCount = cachedReferralStats.sharedCourseStats.sumOf { it.resultsCount }

                    StatisticsState.Success(
                        linkUsedCount = usersCount,
                        workoutsCompletedCount = workoutsCompletedCount
                    )
                } else {
                    StatisticsState.Loading
                }

                val courseItems = buildCourseItems(
                    course = course,
                    activeUser = activeUser,
                    statisticsState = statisticsState
                )

                reduce {
                    State.Success(items = courseItems)
                }

                // Refresh statistics from the server after every course update
                intent { loadStatistics() }
            }
    }

    /**
     * Fetches fresh referral stats and, only if the screen is already in Success with a known
     * course and user, rebuilds the list with the counts; otherwise the result is discarded.
     */
    private suspend fun Syntax<State, SideEffect>.loadStatistics() {
        val activeUser = activeUserRepository.activeUserCore

        try {
            // getOrThrow turns a failed Result into an exception, so both network failures and
            // thrown errors reach the same catch branch.
            val referralStats = referralRepository.getCourseReferralStats(courseId).getOrThrow()
            val usersCount = referralStats.users.size
            val workoutsCompletedCount = referralStats.sharedCourseStats.sumOf { it.resultsCount }

            val currentState = state
            // The state is read after the request returns, so an error or loading state reached
            // meanwhile is not overwritten.
            if (currentState is State.Success && course != null && activeUser != null) {
                val courseItems = buildCourseItems(
                    course = course!!,
                    activeUser = activeUser,
                    statisticsState = StatisticsState.Success(
                        linkUsedCount = usersCount,
                        workoutsCompletedCount = workoutsCompletedCount
                    )
                )

                reduce {
                    State.Success(items = courseItems)
                }
            }
        } catch (exception: Exception) {
            // On failure the statistics section becomes a retry row, again only when the screen is
            // in Success.
            Timber.e(exception, "Error loading statistics for course: $courseId")

            val currentState = state
            if (currentState is State.Success && course != null && activeUser != null) {
                val courseItems = buildCourseItems(
                    course = course!!,
                    activeUser = activeUser,
                    statisticsState = StatisticsState.Error
                )

                reduce {
                    State.Success(items = courseItems)
                }
            }
        }
    }

    /**
     * Swaps the statistics section for a loader immediately, then reloads; the reload starts even
     * if the loader could not be shown.
     */
    private suspend fun Syntax<State, SideEffect>.retryStatistics() {
        val currentState = state
        if (currentState is State.Success) {
            val activeUser = activeUserRepository.activeUserCore
            if (course != null && activeUser != null) {
                val courseItems = buildCourseItems(
                    course = course!!,
                    activeUser = activeUser,
                    statisticsState = StatisticsState.Loading
                )

                reduce {
                    State.Success(items = courseItems)
                }
            }
        }

        // Started as a separate intent, so this retry intent finishes before the network call
        // completes.
        intent { loadStatistics() }
    }

    /**
     * Silently does nothing until both a course and an active user exist.
     */
    private suspend fun Syntax<State, SideEffect>.shareCourse() {
        val currentCourse = course ?: return
        val activeUser = activeUserRepository.activeUserCore ?: return
        val currentReferralLink = referralLink

        if (currentReferralLink == null) {
            // On success the URL is cached before sharing, so a second tap skips the request; on
            // failure nothing is cached and the next tap tries again.
            referralRepository.createReferralLink(courseId)
                .onSuccess { response ->
                    val url = response.url
                    referralLink = url
                    val userName = userNameFormatter.format(activeUser)
                    val courseName = currentCourse.name
                    // Name and course title are captured at this point, so the message uses the
                    // values current when the link arrived.
                    intent { shareLink(userName, courseName, url) }
                }
                .onFailure { exception ->
                    Timber.e(exception, "Failed to create referral link for course: $courseId")
                    postSideEffect(ViewEffect.ShowError(exception))
                }
        } else {
            val userName = userNameFormatter.format(activeUser)
            val courseName = currentCourse.name
            intent { shareLink(userName, courseName, currentReferralLink) }
        }
    }

    /**
     * The template receives the user name, course name and link in that order, and the finished
     * text is handed to the UI as a share navigation effect.
     */
    private suspend fun Syntax<State, SideEffect>.shareLink(userName: String, courseName: String, link: String) {
        val shareMessage = resources.getString(
            R.string.share_program_message_template,
            userName,
            courseName,
            link
        )
        postSideEffect(Navigation.ShareCourse(shareMessage))
    }

    companion object {
        const val ARG_COURSE_ID = "course_id"
        const val ARG_CHECK_TOOLTIP = "check_tooltip"

        /**
         * Declared as an extension on the ViewModel so it can read the private repositories,
         * resources and courseId from the companion object.
         */
        private fun ShareCourseViewModel.buildCourseItems(
            course: TrainingCourse,
            activeUser: UserCore,
            statisticsState: StatisticsState
        ): List<AdapterDelegateItem> = buildList {
            // The course card is built with sharing disabled, so the card on this screen does not
            // offer its own share action.
            add(trainingCoursesUiMapper.mapCourseToDelegateItem(
                activeUser = activeUser,
                course = course,
                hasActiveSubscription = true,
                hasAbilityToShare = false
            ))

            // Spacer height is converted from dp with the system display density; at density 2.0
            // this gives 24 px.
            add(SimpleDividerDelegateItem.createDividerAll(
                R.color.transparent,
                R.color.transparent,
                null,
                (12 * Resources.getSystem().displayMetrics.density).toInt()
            ))

            // Block numbered 1, with the number also formatted for the current locale.
            add(ShareCourseInfoDelegateItem(
                number = 1,
                numberText = StringUtils.getNumberString(1, localeHelper),
                title = resources.getString(R.string.share_program_how_it_works),
                instructions = listOf(
                    resources.getString(R.string.share_program_instruction_1),
                    resources.getString(R.string.share_program_instruction_2)
                )
            ))

            add(ShareCourseInfoDelegateItem(
                number = 2,
                numberText = StringUtils.getNumberString(2, localeHelper),
                title = resources.getString(R.string.share_program_important),
                instructions = buildList {
                    // The first "important" line appears only for courses created from a template;
                    // the second is always shown.
                    if (course.templateId != null) {
                        add(resources.getString(R.string.share_program_important_1))
                    }
                    add(resources.getString(R.string.share_program_important_2))
                }
            ))

            when (statisticsState) {
                is StatisticsState.Loading -> add(LoadingDelegateItem())
                is StatisticsState.Success -> {
                    // Whether "More" is offered depends on the repository's cached users, not on
                    // the counts in statisticsState; a missing cache or empty user list hides it.
                    val userCourseReferral = referralRepository.getCachedCourseReferralStats(courseId)

                    add(TitleWithMoreDelegateItem(
                        title = resources.getString(R.string.share_program_usage_statistics),
                        moreText = if (userCourseReferral?.users.isNullOrEmpty()) {
                            null
                        } else {
                            resources.getString(R.string.more)
                        }
                    ))
                    add(ShareStatsDelegateItem(
                        label = resources.getString(R.string.share_program_link_used),
                        value = StringUtils.getNumberString(statisticsState.linkUsedCount, localeHelper)
                    ))
                    // Thin symmetric divider placed between the two statistic rows.
                    add(SimpleDividerDelegateItem.createDividerSymmetric(backgroundColorRes = R.color.transparent, marginHorizontal = 15))
                    add(ShareStatsDelegateItem(
                        label = resources.getString(R.string.share_program_workouts_completed),
                        value = StringUtils.getNumberString(statisticsState.workoutsCompletedCount, localeHelper)
                    ))
                }
                is StatisticsState.Error -> {
                    add(RetryDelegateItem(
                        title = resources.getString(R.string.share_program_usage_statistics),
                        retryText = resources.getString(R.string.share_program_retry_loading)
                    ))
                }
            }

            // Closing spacer of 10 dp, converted the same way as the top one.
            add(SimpleDividerDelegateItem.createDividerAll(
                R.color.transparent,
                R.color.transparent,
                null,
                (10 * Resources.getSystem().displayMetrics.density).toInt()
            ))
        }
    }
}
