package fitness.online.app.activity.main.fragment.trainings.exercises

import fitness.online.app.model.pojo.legacy.common.trainings.CourseHistoryExercise
import fitness.online.app.model.pojo.legacy.common.trainings.CourseHistoryItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The workouts done in one course, newest first: each with its date, day, completion and the
 * exercises done in it; a tapped exercise opens its history.
 */
class CourseHistoryFragmentPresenter(
    val courseId: Long,
    private val interactor: CourseHistoryInteractor,
) : CourseHistoryFragmentContract.Presenter() {

    /** The history last loaded; empty until the first load ends. */
    var historyData: List<CourseHistoryItem> = emptyList()
        private set

    override fun onFirstViewAttach() = load()

    override fun onRefresh() = load()

    private fun load() {
        presenterScope.launch {
            try {
                historyData = interactor.getHistoryByCourseId(courseId)
                val items = historyData.flatMap { day ->
                    listOf(CourseHistoryDayDelegateItem(day)) + day.courseHistoryExercises.map { CourseHistoryExerciseDelegateItem(it) }
                }
                sendViewAction { view ->
                    view.dataReplace(items)
                    view.showReload(items.isEmpty())
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Failed to load the history of course %d", courseId)
                sendViewAction { view ->
                    view.showError(e)
                    view.showReload(historyData.isEmpty())
                }
            }
            sendViewAction { it.setRefreshing(false) }
        }
    }

    fun onExerciseClicked(exercise: CourseHistoryExercise) {
        sendViewAction { it.openExerciseHistory(exercise, historyData) }
    }
}
