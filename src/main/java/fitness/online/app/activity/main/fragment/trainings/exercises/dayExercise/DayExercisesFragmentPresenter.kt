package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import app.callbacks3.OpenRecommendViewAction
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract.OpenDayEditorRequest
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
import fitness.online.app.recycler.item.trainings.DayHeaderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A training day's exercises: shown from the stored day, refreshed with the course's days. A new
 * day, or a day opened by the course editor ([request]), is edited instead: its title and
 * exercises, kept in [EditDayHelper] until saved by the [strategies].
 */
class DayExercisesFragmentPresenter(
    val dayId: Long?,
    val courseId: Long,
    private val interactor: DayExercisesInteractor,
    private val trainingDaysRepository: TrainingDaysRepository,
    private val trainingDayExercisesRepository: TrainingDayExercisesRepository,
    val handbookRepository: HandbookRepository,
    private val strategies: DayExercisesStrategies,
    private val request: OpenDayEditorRequest?,
    private val uiMapper: DayExercisesUiMapper,
    private val trainingCoursesRepository: TrainingCoursesRepository,
) : DayExercisesFragmentContract.Presenter() {

    /** A new day or a day of the course editor is edited; a stored day is only viewed. */
    val isEditMode: Boolean = request != null || dayId == null

    /** The day being edited as it was opened; null for a new day. */
    private var editedDay: TrainingDay? = null

    /** The edited day's header, once editing has started. */
    private var header: DayHeaderItem? = null

    /** A view made again (back from the handbook or a recommendation) shows the header and exercises as they are now. */
    override fun onViewAttached(view: DayExercisesFragmentContract.View) {
        val header = header ?: return
        header.data.title = EditDayHelper.getInstance().trainingDay?.title.orEmpty()
        view.showEditMode(header)
        updateEditedExercises()
    }

    /** The title typed so far, kept with the edited day. */
    fun onTitleChanged(title: String) {
        EditDayHelper.getInstance().trainingDay?.title = title
    }

    override fun onFirstViewAttach() {
        if (isEditMode) {
            startEditing()
            return
        }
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
        if (isEditMode) {
            // A day's exercise opens its recommendations.
            val exercise = EditDayHelper.getInstance().trainingDay?.exercises?.getOrNull(position) ?: return
            presenterScope.launch {
                // The type is read from the stored handbook, off the main thread.
                val type = withContext(Dispatchers.IO) { exercise.getHandbookExerciseType() }
                executeViewAction(OpenRecommendViewAction(exercise, editedDay?.id ?: -1L, type))
            }
            return
        }
        val dayId = dayId ?: return
        val ids = shownExerciseIds
        if (position in ids.indices) sendViewAction { it.openExerciseHistory(ids, position, courseId, dayId) }
    }

    private fun startEditing() {
        presenterScope.launch {
            val storedDay = request?.initialDayWithExercises?.day ?: dayId?.let { trainingDaysRepository.getTrainingDayById(it) }
            val day = strategies.data.refreshDayOnCreateView(storedDay, isEditState = true)
            editedDay = day
            strategies.data.onInitialize(day, restoreState = false, isEditOrTrainerState = true)
            val title = EditDayHelper.getInstance().trainingDay?.title.orEmpty()
            coRunCatching { trainingCoursesRepository.getCourseById(courseId, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE) }
                .onSuccess { course ->
                    val header = uiMapper.mapHeaderItem(null, day, course, true, title, strategies.data::getDayIndex)
                    this@DayExercisesFragmentPresenter.header = header
                    sendViewAction { it.showEditMode(header) }
                }
                .onFailure { error ->
                    Timber.e(error, "Failed to read course %d", courseId)
                    sendViewAction { it.showError(error) }
                }
            updateEditedExercises()
        }
    }

    /** Lists the edited day's exercises, with those just added from the handbook. */
    fun updateEditedExercises() {
        if (!isEditMode) return
        presenterScope.launch {
            val exercises = EditDayHelper.getInstance().trainingDay?.exercises.orEmpty().toList()
            val titles = exercises.map { exercise ->
                exercise.post_exercise_id?.let { handbookRepository.getExercise(it)?.title }.orEmpty()
            }
            sendViewAction { view ->
                view.dataReplace(titles)
                if (titles.isEmpty()) view.showEmptyView() else view.hideEmptyView()
            }
        }
    }

    /** The handbook's exercises, to pick some for the day. */
    fun onAddExerciseClicked() {
        presenterScope.launch {
            val categoryId = handbookRepository.getRootCategory(HandbookCategoryPostType.EXERCISE)?.id
            if (categoryId == null) {
                Timber.e("exercisesRootCategory should not be null!")
                return@launch
            }
            sendViewAction { it.openExercise(categoryId) }
        }
    }

    /** Saves the edited day under [title] through the edit strategy, then closes the editor. */
    fun onSaveClicked(title: String) {
        val edited = EditDayHelper.getInstance().trainingDay ?: return
        edited.title = title
        presenterScope.launch {
            sendViewAction { it.showLoading(true) }
            strategies.edit.saveDay(courseId, editedDay, edited)
                .onSuccess { saved ->
                    EditDayHelper.getInstance().clearDay()
                    sendViewAction { view ->
                        view.showLoading(false)
                        view.finishEditing(saved)
                    }
                }
                .onFailure { error ->
                    Timber.e(error, "Failed to save a day of course %d", courseId)
                    sendViewAction { view ->
                        view.showLoading(false)
                        view.showError(error)
                    }
                }
        }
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

    override fun onRefresh() {
        if (isEditMode) sendViewAction { it.setRefreshing(false) } else refresh()
    }
}
