/*
 * Loads the exercises that a training-day exercise can be swapped for, then reports the user's
 * pick back as a side effect. Both ids come from saved state when the view model is built. The
 * container's creation intent fetches the day exercise and the course, asks the interactor for the
 * alternatives and the currently active exercise, and maps them to list items with the active one
 * marked. A click emits CloseWithSelection and does not change the state.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseInteractor
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class ReplaceActiveExerciseViewModel(
	savedStateHandle: SavedStateHandle,
	private val activeTrainingDayExerciseInteractor: ActiveTrainingDayExerciseInteractor,
	private val trainingCoursesRepository: TrainingCoursesRepository,
	private val dayExercisesRepository: TrainingDayExercisesRepository,
	private val uiMapper: ReplaceExerciseUiMapper
) : ViewModel(), ContainerHost<State, SideEffect> {

	/**
	 * Building the view model throws IllegalArgumentException if this argument is absent, so the
	 * screen must be opened with both ids stored as Long under the companion keys.
	 */
	val courseId = requireNotNull(savedStateHandle.get<Long>(ARG_COURSE_ID)) {
		"CourseId must be passed, given ${savedStateHandle.keys()}"
	}

	val dayExerciseId = requireNotNull(savedStateHandle.get<Long>(ARG_DAY_EXERCISE_ID)) {
		"TrainingDayExerciseId must be passed, given ${savedStateHandle.keys()}"
	}

	/**
	 * Starts in Loading. The block below is the container's creation intent, and it replaces
	 * Loading with either Success or Failure.
	 */
	override val container: Container<State, SideEffect> = container(State.Loading) {
		intent {
			coRunCatching {
				val dayExercise = dayExercisesRepository.getTrainingDayExercise(TrainingDayExerciseId(dayExerciseId))
				val course = trainingCoursesRepository.getCourseById(courseId, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE)
				// A missing course or exercise is logged, and the screen gets Success with an
				// empty list rather than Failure.
				if (dayExercise == null || course == null) {
					Timber.e(IllegalStateException("Can't load alternatives: course=$courseId or dayExercise=$dayExerciseId is missing"))
					return@coRunCatching listOf<SelectAlternativeExerciseItem>()
				}
				val replaceVariants = activeTrainingDayExerciseInteractor.getAvailableAlternatives(course, dayExercise)
				val currentExercise = activeTrainingDayExerciseInteractor.getActiveExerciseByExercise(dayExercise)
				// The item whose id equals the current active exercise id gets isSelected true; if
				// that id is not among the alternatives, every item is unselected.
				uiMapper.mapToItems(replaceVariants, selectedExerciseId = currentExercise.activeExerciseId)
			}.onSuccess { reduce { State.Success(it) } }
				.onFailure {
					// Errors caught by coRunCatching are logged and turn the state into Failure,
					// which carries no detail for the screen.
					Timber.e(it, "Failed to load alternatives for dayExercise=$dayExerciseId")
					reduce { State.Failure }
				}
		}
	}

	fun dispatchAction(action: Action) = intent {
		when (action) {
			is Action.ExerciseClicked -> {
				// Only the clicked id is posted; the screen's state stays as it was.
				postSideEffect(SideEffect.CloseWithSelection(action.exerciseId))
			}
		}
	}

	companion object {
		const val ARG_COURSE_ID = "course_id" // Data is Long
		const val ARG_DAY_EXERCISE_ID = "day_exercise_id" // Data is Long
	}
}
