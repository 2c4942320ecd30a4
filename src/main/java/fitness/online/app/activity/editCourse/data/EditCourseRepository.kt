/*
 * Loads a course's name and its days, each with its published exercises, into an in-memory edit
 * state. The screen then changes that state through calls that go straight to the storage, and the
 * save methods later send only what differs from the snapshot taken at load.
 * initializeEditCourseDomainState must store a state before either save method runs, because both
 * reject a null state. Saving compares current values with the initial ones. A changed name is
 * sent on its own, and days with changed content are updated one by one. The ordered day list is
 * sent only when the key order differs, after any day with a negative id has been created on the
 * server. Each public suspend method wraps its work in coRunCatching and returns Result<Unit>.
 */
package fitness.online.app.activity.editCourse.data

import fitness.online.app.activity.editCourse.domain.EditCourseDayState
import fitness.online.app.activity.editCourse.domain.EditCourseDomainState
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.core.extensions.NoTrainingDayFoundException
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
import kotlinx.coroutines.flow.StateFlow

class EditCourseRepository(
    private val inMemoryStorage: EditCourseInMemoryStorage,
    private val trainingCoursesRepository: TrainingCoursesRepository,
    private val activeUserRepository: ActiveUserRepository,
    private val trainingDaysRepository: TrainingDaysRepository,
    private val trainingDayExercisesRepository: TrainingDayExercisesRepository
) {

    suspend fun initializeEditCourseDomainState(
        courseId: Long
    ): Result<Unit> =
        coRunCatching {
            val currentState =
                inMemoryStorage.observeState().value
            // A second call for the same course keeps the state already stored, edits included. A
            // different courseId builds and replaces the whole state.
            if (currentState?.courseId == courseId) {
                return@coRunCatching
            }

            val courseName =
                getInitialCourseName(courseId)

            val initialDays =
                getInitialDays(courseId)
            // toList makes a separate list that later edits can change while initialDays stays as
            // the comparison baseline. Both lists start out holding the same day objects.
            val currentDays =
                initialDays.toList()

            // Only users who are not trainers get an editable course name.
            val isActiveUserCanEdit =
                !activeUserRepository.isActiveUserTrainer()

            inMemoryStorage.setState(
                EditCourseDomainState(
                    courseId = courseId,
                    isCourseNameEditable = isActiveUserCanEdit,
                    initialCourseName = courseName,
                    currentCourseName = courseName,
                    initialDays = initialDays,
                    currentDays = currentDays,
                )
            )
        }

    suspend fun saveCourseNameIfChanged(): Result<Unit> =
        coRunCatching {
            val state =
                requireNotNull(inMemoryStorage.observeState().value) {
                    "EditCourse state is not initialized"
                }

            // When the name is unchanged, the method returns without any server call.
            if (state.currentCourseName == state.initialCourseName) {
                return@coRunCatching
            }

            // getOrThrow raises the repository's failure inside coRunCatching, so a failed rename
            // shows up in this method's Result.
            trainingCoursesRepository.changeCourseName(
                id = state.courseId,
                newName = state.currentCourseName
            ).getOrThrow()
        }

    suspend fun saveDaysIfChanged(): Result<Unit> =
        coRunCatching {
            val state =
                requireNotNull(inMemoryStorage.observeState().value) {
                    "EditCourse state is not initialized"
                }

            // List equality checks the elements in order, so when content and order both match
            // there is nothing to save.
            if (state.currentDays == state.initialDays) {
                return@coRunCatching
            }

            // Content is saved before the order check, so content edits are sent even when the
            // order stays the same.
            if (state.getContentChangedDays().isNotEmpty()) {
                saveContentChangedDays(state)
            }

            // Порядок дней не изменился — сохранять список не нужно.
            if (state.currentDays.map { it.key } == state.initialDays.map { it.key }) {
                return@coRunCatching
            }

            // Comparing key sequences also catches a day that was added or removed, because the
            // lengths then differ. Those lists reach this point and are sent in full.
            val days =
                prepareDaysForSave(state)

            trainingDaysRepository.changeCourseTrainingDaysList(
                courseId = state.courseId,
                sortedList = days
            )
        }

    fun observeDomainState(): StateFlow<EditCourseDomainState?> =
        inMemoryStorage.observeState()

    /**
     * This method and the ones below it only change the in-memory state. Nothing reaches the
     * server until a save method runs.
     */
    fun moveDay(
        dayKey: String,
        toIndex: Int
    ) {
        inMemoryStorage.moveDay(
            dayKey = dayKey,
            toIndex = toIndex
        )
    }

    fun copyDay(
        dayKey: String
    ) {
        inMemoryStorage.copyDay(dayKey)
    }

    fun deleteDay(
        dayKey: String
    ) {
        inMemoryStorage.deleteDay(dayKey)
    }

    fun updateCourseName(
        courseName: String
    ) {
        inMemoryStorage.updateCourseName(
            courseName = courseName
        )
    }

    fun updateEditedDay(
        dayKey: String,
        dayWithExercises: TrainingDayWithExercises
    ) {
        inMemoryStorage.updateEditedDay(
            dayKey = dayKey,
            dayWithExercises = dayWithExercises
        )
    }

    fun appendCreatedDay(
        dayWithExercises: TrainingDayWithExercises
    ) {
        inMemoryStorage.appendCreatedDay(
            dayWithExercises = dayWithExercises
        )
    }

    /**
     * Получает имя курса по courseId.
     */
    private suspend fun getInitialCourseName(
        courseId: Long
    ): String =
        trainingCoursesRepository
            .getCourseById(
                id = courseId,
                fetchStrategy = FetchStrategy.IF_NULL_FETCH_FROM_REMOTE
            )
            ?.name
            ?: throw IllegalArgumentException(
                "Failed to initialize EditCourseDomainState: courseId=$courseId not found"
            )

    /**
     * Получает дни с сервера по courseId.
     */
    private suspend fun getInitialDays(
        courseId: Long
    ): List<EditCourseDayState> {
        val days =
            trainingDaysRepository.getTrainingDaysByCourse(
                courseId = courseId
            )

        // All exercises for every day come from one call. Only PUBLISHED ones are kept, grouped by
        // the day id they belong to.
        val exercisesByDayId =
            trainingDayExercisesRepository
                .getExercisesByDayIds(
                    dayIds = days.map { it.id }
                ).filter { trainingDayExercise ->
                    trainingDayExercise.status == TrainingDayExerciseStatus.PUBLISHED
                }.groupBy { trainingDayExercise ->
                    trainingDayExercise.trainingDayId
                }

        // A day with no published exercises gets an empty list. For example, with days 5 and 7 and
        // exercises only for day 5, day 7 gets an empty list.
        return days.map { trainingDay ->
            EditCourseDayState(
                dayWithExercises = TrainingDayWithExercises(
                    day = trainingDay,
                    exercises = exercisesByDayId[trainingDay.id].orEmpty()
                )
            )
        }
    }

    /**
     * Сохраняет создаваемые дни на сервере.
     */
    private suspend fun createDraftDaysOnServer(
        domainState: EditCourseDomainState
    ): Map<String, TrainingDay> {
        val createdDays =
            mutableMapOf<String, TrainingDay>()

        // A negative id marks a day that exists only locally. Such days are created one at a time,
        // and the first failure stops the loop; days created before it remain on the server.
        domainState.currentDays
            .filter { editCourseDayState ->
                editCourseDayState.dayWithExercises.day.id < 0L
            }
            .forEach { editCourseDayState ->
                val serverDay =
                    trainingDaysRepository.createDraftDay(
                        courseId = domainState.courseId,
                        dayWithExercises = editCourseDayState.dayWithExercises
                    ).getOrThrow()

                // The result is keyed by the local key, because the server returns a day with a
                // new id that can no longer be matched by id.
                createdDays[editCourseDayState.key] =
                    serverDay
            }

        return createdDays
    }

    /**
     * Составляет список типа List<TrainingDay>,
     * присваивает дням серверные id, если их еще нет.
     */
    private suspend fun prepareDaysForSave(
        domainState: EditCourseDomainState
    ): List<TrainingDay> {
        val createdServerDaysByLocalKey =
            createDraftDaysOnServer(domainState)

        // The order of currentDays is kept, and each negative-id day is swapped for its server
        // copy. For example, [A(id 10), B(id -1)] becomes [A, B as returned by the server].
        return domainState.currentDays.map { editCourseDayState ->
            if (editCourseDayState.dayWithExercises.day.id < 0L) {
                createdServerDaysByLocalKey[editCourseDayState.key]
                    ?: throw NoTrainingDayFoundException(
                        "Created server day not found for key=${editCourseDayState.key}"
                    )
            } else {
                editCourseDayState.dayWithExercises.day
            }
        }
    }

    /**
     * Сохраняет на сервере дни с изменённым содержимым.
     */
    private suspend fun saveContentChangedDays(
        domainState: EditCourseDomainState
    ) {
        // Indexing by key lets each changed day find its content as it was at load.
        val initialDayStatesByKey =
            domainState.initialDays.associateBy { dayState ->
                dayState.key
            }

        // The repository receives both the edited day and the exercises it had at load. A changed
        // day whose key is not among the initial days throws and stops the remaining updates.
        domainState.getContentChangedDays().forEach { currentDayState ->
            val initialDayState =
                initialDayStatesByKey[currentDayState.key]
                    ?: throw IllegalArgumentException("Initial day not found for key=${currentDayState.key}")

            trainingDaysRepository.updateDayContent(
                courseId = domainState.courseId,
                dayWithExercises = currentDayState.dayWithExercises,
                initialExercises = initialDayState.dayWithExercises.exercises
            ).getOrThrow()
        }
    }
}
