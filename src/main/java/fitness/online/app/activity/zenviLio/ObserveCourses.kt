package fitness.online.app.activity.zenviLio

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.TrainingCourseDelegateItem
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
		// Only course items carry the marker; other items pass through unchanged.
		when (it) {
			is TrainingCourseDelegateItem -> it.copy(
				isChecked = pair.first?.let { activeCourseId -> it.id == activeCourseId } ?: false
			)
			else -> it
		}
	}
	// cachedIn ties the mapped paging stream to the view model scope, so new collectors share it.
	reduce { state.copy(courses = withActiveMarker.cachedIn(viewModel.viewModelScope)) }
}


/**
 * Without an active user nothing is observed, and the loading flag is cleared so it does not stay
 * on.
 */
private suspend fun Syntax<ViewState, SideEffect>.observeCourses(viewModel: MyTrainingCoursesViewModel) = with(viewModel) {
    reduce { state.copy(isLoading = true) }

    val activeUser = activeUserRepository.getActiveUser() ?: run {
        reduce { state.copy(isLoading = false) }
        return@with
    }

    // Read once per call, so later subscription changes do not reach this flow.
    val isSportNutritionAvailable = subscriptionHelper.isSportNutritionAvailable()

    // Each new pair of current course id and courses cancels the previous collector through
    // collectLatest.
    activeCourseRepository
        .observeCurrentCourseId()
        .combineToPair(
            buildMappedCoursesFlow(
                trainingCoursesRepository.observeCourses(),
                activeUser.core,
                isSportNutritionAvailable
            ).cachedIn(
                viewModelScope + Dispatchers.Default
            )
        )
        .collectLatest(
            observeCoursesCollector(syntax = this@observeCourses, viewModel = this)
        )
}
