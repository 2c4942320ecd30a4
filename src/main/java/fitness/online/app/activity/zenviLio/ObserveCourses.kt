/*
 * Feeds the training-courses screen. observeCourses loads the active user and subscription status,
 * builds a paged course list flow, and pairs it with the current active course id. Each emitted
 * pair goes to observeCoursesPage, which flags the active course item and publishes the page with
 * the header buttons into the view state. collectLatest drops handling of an older pair once a
 * newer one arrives.
 */
package fitness.online.app.activity.zenviLio

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import fitness.online.app.activity.zenviLio.delegates.MyTrainingCourseDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

import org.orbitmvi.orbit.syntax.Syntax
import fitness.online.app.util.coroutines.combineToPair
import fitness.online.app.activity.zenviLio.ViewState
import fitness.online.app.activity.zenviLio.SideEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.plus

internal suspend fun Syntax<ViewState, SideEffect>.observeCoursesPage(
	viewModel: MyTrainingCoursesViewModel,
	pair: Pair<Long?, PagingData<AdapterDelegateItem>>,
) {
	// Marks the item of the currently active course
	val withActiveMarker = pair.second.map {
		when (it) {
			is MyTrainingCourseDelegateItem -> it.copy(
				isActiveCourse = pair.first?.let { activeCourseId -> it.id == activeCourseId } ?: false
			)
			else -> it
		}
	}
	// The paging stream itself is cached in the view model scope (observeCourses).
	reduce {
		state.copy(
			isLoading = false,
			headers = viewModel.topButtons,
			screenContent = withActiveMarker
		)
	}
}


internal suspend fun Syntax<ViewState, SideEffect>.observeCourses(viewModel: MyTrainingCoursesViewModel) = with(viewModel) {
    reduce { state.copy(isLoading = true) }

    // Without an active user there is nothing to load, so loading is cleared and the function
    // returns early.
    val activeUser = activeUserRepository.getActiveUser() ?: run {
        reduce { state.copy(isLoading = false) }
        return@with
    }

    val isSportNutritionAvailable = subscriptionHelper.hasSubscriptionOrTrial()

    combineToPair(
        activeCourseRepository.observeCurrentCourseId(),
            buildMappedCoursesFlow(
                trainingCoursesRepository.observeCourses(),
                activeUser,
                isSportNutritionAvailable
            ).cachedIn(
                viewModelScope + Dispatchers.Default
            )
        )
        .collectLatest { pair -> this@observeCourses.observeCoursesPage(viewModel, pair) }
}
