package fitness.online.app.activity.zenviLio

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.TrainingCourseDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

import org.orbitmvi.orbit.syntax.Syntax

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
