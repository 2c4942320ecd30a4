package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A training day's exercises: shown from the stored day, refreshed with the course's days.
 */
class DayExercisesFragmentPresenter(
    val dayId: Long?,
    val courseId: Long,
    private val interactor: DayExercisesInteractor,
    private val trainingDaysRepository: TrainingDaysRepository,
    private val trainingDayExercisesRepository: TrainingDayExercisesRepository,
    private val handbookRepository: HandbookRepository,
) : DayExercisesFragmentContract.Presenter() {

    override fun onFirstViewAttach() {
        val dayId = dayId ?: return
        presenterScope.launch {
            trainingDaysRepository.observeTrainingDay(dayId).collect { day ->
                day?.let { sendViewAction { view -> view.updateToolbar(it.title.orEmpty()) } }
            }
        }
        presenterScope.launch {
            trainingDayExercisesRepository.observeExercisesByDayId(dayId).collect { exercises ->
                val shown = exercises
                    .filter { it.status != TrainingDayExerciseStatus.DELETED }
                    .sortedBy { it.position }
                shownExerciseIds = shown.map { it.id.value }.toLongArray()
                val titles = shown
                    .map { handbookRepository.getExercise(it.originalHandbookExerciseId)?.title.orEmpty() }
                sendViewAction { view ->
                    view.dataReplace(titles)
                    if (titles.isEmpty()) view.showEmptyView() else view.hideEmptyView()
                }
            }
        }
        refresh()
    }

    /** Ids of the listed exercises, in their order. */
    private var shownExerciseIds = LongArray(0)

    fun onExerciseClicked(position: Int) {
        val dayId = dayId ?: return
        val ids = shownExerciseIds
        if (position in ids.indices) sendViewAction { it.openExerciseHistory(ids, position, courseId, dayId) }
    }

    private fun refresh() {
        presenterScope.launch {
            sendViewAction { it.showLoading(true) }
            interactor.refreshCourseTrainingDays(courseId)
                .onFailure { error ->
                    Timber.e(error, "Failed to refresh days of course %d", courseId)
                    sendViewAction { it.showError(error) }
                }
            sendViewAction { view ->
                view.showLoading(false)
                view.setRefreshing(false)
            }
        }
    }

    override fun onRefresh() = refresh()
}
