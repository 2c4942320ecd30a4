/*
 * Wraps remote and local training-course sources behind one repository. Each remote response is
 * passed to saveCoursesDetails, which stores its invoices, users, templates and courses, so later
 * reads and observers use the local store. Most mutating calls catch their errors through
 * coRunCatching, log them and return a Result or null instead of throwing. Resets are broadcast
 * through a shared flow, and some operations launch a background write of 0 to the user-stats sync
 * key.
 */
package fitness.online.app.model.api.courses

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import dagger.Lazy
import fitness.online.app.activity.zenviLio.pagination.TrainingCoursesRemoteMediator
import fitness.online.app.core.domain.model.training.course.CourseStatus
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.extensions.ExpirationTimer
import fitness.online.app.core.extensions.NoCourseFoundException
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.data.local.SyncStorage
import fitness.online.app.data.local.invoices.ServiceInvoicesRepository
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.database.api.TrainingCoursesLocalDataSource
import fitness.online.app.model.api.template.TrainingTemplatesRepository
import fitness.online.app.util.coroutines.AppIoScope
import java.time.Instant
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

class TrainingCoursesRepository internal constructor(
        internal val localDataSource: TrainingCoursesLocalDataSource,
        internal val remoteDataSource: TrainingCourseRemoteDataSource,
        private val remoteMediatorProvider: Lazy<TrainingCoursesRemoteMediator>,
        private val serviceInvoicesRepository: ServiceInvoicesRepository,
        internal val usersRepository: UsersRepository,
        private val templatesRepository: TrainingTemplatesRepository,
        private val syncStorage: SyncStorage,
        private val appIoScope: AppIoScope,
) {

    /**
     * Shared by every refreshCourse call regardless of id, so a refresh of one course can suppress
     * a refresh of another within the two-second window.
     */
    internal val refreshCourseDebouncer = ExpirationTimer(2.seconds)
    /**
     * Has no replay, so only collectors already subscribed see a reset id. The 16-slot extra
     * buffer lets emit return without suspending while slow collectors lag by up to 16 ids.
     */
    private val courseResetObserver = MutableSharedFlow<Long>(extraBufferCapacity = 16)

    /**
     * Returns null on any failure, including a response whose singleCourse is missing. The
     * response is saved before that check, so its other data is stored even when null is returned.
     */
    suspend fun createCustomCourse(courseName: String): TrainingCourse? {
        return coRunCatching {
            val coursesDetails = remoteDataSource.createCustomCourse(courseName)
            saveCoursesDetails(coursesDetails)
            coursesDetails.singleCourse
                    ?: throw NoCourseFoundException("Expected to have non-null course after creation")
        }.onFailure {
            Timber.i(it, "Failed to create course from course name=$courseName")
        }.getOrNull()
    }

    suspend fun createCourseById(templateId: Long): TrainingCourse? {
        return coRunCatching {
            val coursesDetails = remoteDataSource.createCourseById(templateId)
            saveCoursesDetails(coursesDetails)
            coursesDetails.singleCourse
                    ?: throw NoCourseFoundException("Expected to have non-null course after creation")
        }.onFailure {
            Timber.i(it, "Failed to create course from templateId=$templateId")
        }.getOrNull()
    }

    /**
     * Only published courses that have an invoice are reported to the server. A course absent from
     * local storage throws, and that error is caught and logged like remote failures.
     */
    suspend fun viewCourse(id: Long) {
        try {
            val course = localDataSource.getCourseById(id)
                    ?: throw NoCourseFoundException("Error to get course by ID $id")
            if (course.courseStatus != CourseStatus.PUBLISHED || !course.hasInvoice) return
            val response = remoteDataSource.viewCourse(id)
            saveCoursesDetails(response)
        } catch (e: Exception) {
            Timber.e(e, "Failed to fetch course from remote when viewing: id=$id")
        }
    }

    suspend fun refreshCourseByInvoiceId(invoiceId: Long): Result<Unit> = coRunCatching {
        // Resolves the course id locally first, so an invoice whose course is not yet stored
        // cannot be refreshed.
        val response = remoteDataSource.getCourseById(localDataSource.getCourseIdByInvoiceId(invoiceId))
        saveCoursesDetails(response)
        scheduleUserStatsRefresh()
    }.onFailure { error ->
        Timber.w(error, "Failed to refresh course by invoiceId=$invoiceId")
    }

    suspend fun refreshCourses() {
        // Uses the same mediator instance the Pager receives in observeCourses, since the Dagger
        // Lazy yields one instance.
        val remote = remoteMediatorProvider.get()
        remote.refresh()
    }

    suspend fun refreshCourse(id: Long): Result<Unit> = coRunCatching {
        // Remote loads are debounced so repeated refreshes within the timer window are skipped
        refreshCourseDebouncer.ifTimePassedDo {
            loadCourseFromRemote(id)
        }
    }.onFailure { error ->
        Timber.e(error, "Failed to fetch course from remote when refreshing: id=$id")
    }

    /**
     * Saves the response before checking singleCourse, so related invoices, users and templates
     * are stored even when the call then throws.
     */
    internal suspend fun loadCourseFromRemote(id: Long) {
        val response = remoteDataSource.getCourseById(id)
        saveCoursesDetails(response)
        if (response.singleCourse == null) throw NoCourseFoundException(
                "(refreshCourse) Expected to have non-null course from server for id $id"
        )
    }

    suspend fun getMaxCourseId(): Long? = localDataSource.getMaxCourseId()

    suspend fun getAllCourses(): List<TrainingCourse?> = localDataSource.getAllCourses()

    suspend fun countAllCourses(): Int = localDataSource.countAllCourses()

    /**
     * Both providers go to the remote source and save its response. The local provider does so
     * only when the course is not stored yet.
     */
    suspend fun getCourseById(id: Long, fetchStrategy: FetchStrategy): TrainingCourse = fetchStrategy.withStrategy(
            localProvider = {
                localDataSource.getCourseById(id) ?: run {
                    val response = remoteDataSource.getCourseById(id)
                    saveCoursesDetails(response)
                    response.singleCourse ?: throw NoCourseFoundException(
                            "Expected to have non-null course from server by id: $id"
                    )
                }
            },
            remoteProvider = {
                val response = remoteDataSource.getCourseById(id)
                saveCoursesDetails(response)
                response.singleCourse ?: throw NoCourseFoundException(
                        "Expected to have non-null course from server by id: $id"
                )
            }
    )

    /**
     * A course deleted from local storage, for example by deleteCourseById or deleteAllCourses,
     * makes this flow fail with IllegalStateException instead of emitting null.
     */
    fun observeCourseById(id: Long): Flow<TrainingCourse> =
            localDataSource.observeCourseById(id).map { course ->
                checkNotNull(course) { "Expected to have course in local storage" }
            }

    fun observeCourseFullById(id: Long): Flow<TrainingCourse> =
            observeCourseById(id).prefillWithInvoiceAuthor()

    /**
     * Pages of 10 are read from localDataSource.getSyncCourses. The remote mediator fills that
     * store, and each invalidation of the source calls this lambda again for a fresh one.
     */
    fun observeCourses(): Flow<PagingData<TrainingCourse>> = Pager(
            PagingConfig(pageSize = 10, enablePlaceholders = false),
            initialKey = null,
            remoteMediator = remoteMediatorProvider.get()
    ) {
        localDataSource.getSyncCourses()
    }.flow

    fun observeNewInvoicedCoursesCount(): Flow<Int> = localDataSource.observeNewInvoicedCoursesCount()

    fun observeCourseReset(): Flow<Long> = courseResetObserver.asSharedFlow()

    /**
     * The local write comes first, so the new schedule is stored even if the remote call then
     * throws. That error is only logged and never reaches the caller.
     */
    suspend fun changeCyclicSchedule(id: Long, startOn: Instant, workoutDays: Int, restDays: Int) {
        coRunCatching {
            localDataSource.changeCyclicSchedule(id, startOn, workoutDays, restDays)
            remoteDataSource.changeCyclicSchedule(id, startOn, workoutDays, restDays)
        }.onFailure { e ->
            Timber.e(e, "Failed to change cyclic schedule $id, startOn=$startOn, workoutDays=$workoutDays, restDays=$restDays")
        }
    }

    suspend fun setCourseFavourite(courseId: Long, isFavourite: Boolean): Result<Unit> = coRunCatching {
        // The remote calls return a Result. getOrThrow turns a failed one into an exception caught
        // by the outer coRunCatching, so nothing is saved.
        val updatedCourse = when {
            isFavourite -> remoteDataSource.addCourseFavourite(courseId)
            else -> remoteDataSource.removeCourseFavourite(courseId)
        }.getOrThrow()
        saveCoursesDetails(updatedCourse)
    }.onFailure { error ->
        Timber.e(error, "Failed to update favourite state for course $courseId")
    }

    suspend fun createCourseFromReferral(
            name: String,
            sharedLinkId: String,
            visitKind: ReferralVisitKindDto
    ): Result<TrainingCourse> {
        // Not wrapped in coRunCatching. A failure inside the remote call's Result is passed
        // through, and mapCoCatching turns errors from saving or a missing course into a failed
        // Result.
        val response = remoteDataSource.createCourseFromReferral(name, sharedLinkId, visitKind)
        return response.mapCoCatching { coursesDetails ->
            saveCoursesDetails(coursesDetails)
            coursesDetails.singleCourse
                    ?: throw NoCourseFoundException("Expected to have non-null course after creation from referral")
        }
    }

    /**
     * Same order as changeCyclicSchedule: the local name changes first, and a remote failure
     * leaves it changed locally. Unlike that method, the failure is returned as a Result.
     */
    suspend fun changeCourseName(id: Long, newName: String): Result<Unit> = coRunCatching {
       localDataSource.changeCourseName(id, newName)
       remoteDataSource.changeCourseName(id, newName)
    }.onFailure { e ->
        Timber.e(e, "Failed to change course name $id, $newName")
    }

    suspend fun changeCourseSchedule(id: Long, newSchedule: Int) {
        coRunCatching {
            localDataSource.changeCourseSchedule(id, newSchedule)
            remoteDataSource.changeCourseSchedule(id, newSchedule)
        }.onFailure { e ->
            Timber.e(e, "Failed to change course name $id, $newSchedule")
        }
    }

    /**
     * Invoices, users and templates are stored before the courses. The course list is the
     * response's courses plus singleCourse when it is non-null. For example, 3 courses and a
     * non-null singleCourse store 4, while a null singleCourse adds nothing.
     */
    suspend fun saveCoursesDetails(details: TrainingCoursesDetails) {
        serviceInvoicesRepository.saveInvoices(details.invoices)
        usersRepository.saveUsersShort(details.users)
        templatesRepository.saveTemplates(details.templates)
        localDataSource.saveCourses(details.courses + listOfNotNull(details.singleCourse))
    }

    /**
     * The remote delete runs first. If it throws, the local row stays and the failure is returned.
     */
    suspend fun deleteCourseById(id: Long): Result<Unit> = coRunCatching {
        remoteDataSource.deleteCourseById(id)
        localDataSource.deleteCourseById(id)
    }

    /**
     * The id is emitted only after the reset course is saved, so a collector that reloads from
     * local storage sees the reset data.
     */
    suspend fun resetCourse(id: Long): Result<TrainingCourse> = coRunCatching {
        remoteDataSource.resetCourse(id).getOrThrow().also { course ->
            saveCoursesDetails(course)
            courseResetObserver.emit(id)
            scheduleUserStatsRefresh()
        }.singleCourse ?: throw NoCourseFoundException("Expected to have non-null course after reset")
    }.onFailure { error ->
        Timber.e(error, "Failed to reset course $id")
    }

    suspend fun publishCourse(courseId: Long): Result<TrainingCourse> = coRunCatching {
        remoteDataSource.publishCourse(courseId).getOrThrow().also { course ->
            saveCoursesDetails(course)
            scheduleUserStatsRefresh()
        }.singleCourse ?: throw NoCourseFoundException("Expected to have non-null course after publishing")
    }.onFailure { error ->
        Timber.e(error, "Failed to publish course $courseId")
    }

    suspend fun deleteAllCourses() {
        localDataSource.deleteAll()
    }

    /**
     * Runs on the app IO scope, so callers return before either write. It writes 0 to the
     * user-stats sync key, waits STATS_RECALC_HEAD_START (500 ms), then writes 0 again.
     */
    internal fun scheduleUserStatsRefresh() {
        appIoScope.launchTracking {
            syncStorage.storage.setValue(syncStorage.userStatsSyncedKey, 0L)
            delay(STATS_RECALC_HEAD_START)
            syncStorage.storage.setValue(syncStorage.userStatsSyncedKey, 0L)
        }
    }

    /**
     * Each course waits for the first value of its invoice author's user flow. When the invoice,
     * its authorTrainerId or that first value is null, the course passes through unchanged;
     * otherwise trainerAuthor is replaced with the author.
     */
    private fun Flow<TrainingCourse>.prefillWithInvoiceAuthor(): Flow<TrainingCourse> {
        return this.map { course ->
            val invoiceAuthor = course.invoice?.authorTrainerId?.let { userId ->
                usersRepository.observeUserCore(userId).first()
            }
            if (invoiceAuthor == null)
                course
            else
                course.copy(trainerAuthor = invoiceAuthor)
        }
    }

    private companion object {

        private val STATS_RECALC_HEAD_START: Duration = 500.milliseconds
    }
}
