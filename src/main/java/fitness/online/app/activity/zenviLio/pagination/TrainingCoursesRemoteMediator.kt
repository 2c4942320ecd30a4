/*
 * Syncs training courses from the remote source into local storage for Paging, either when the
 * library calls load or on demand through refresh. Both paths share loadPage, which fetches a page
 * keyed by a course id, saves the bundled templates, invoices and short users, and then saves the
 * courses. Each course is stamped with a sync id: a library-driven refresh draws a new one, and
 * other saves reuse the stored one.
 */
package fitness.online.app.activity.zenviLio.pagination

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.data.local.invoices.ServiceInvoicesRepository
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.database.api.TrainingCoursesLocalDataSource
import fitness.online.app.model.api.courses.TrainingCourseRemoteDataSource
import fitness.online.app.model.api.template.TrainingTemplatesRepository

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

@OptIn(ExperimentalPagingApi::class)
internal class TrainingCoursesRemoteMediator(
    private val coursesLocalDataSource: TrainingCoursesLocalDataSource,
    private val trainingTemplateRepository: TrainingTemplatesRepository,
    private val serviceInvoicesRepository: ServiceInvoicesRepository,
    private val usersRepository: UsersRepository,
    private val remoteDataSource: TrainingCourseRemoteDataSource,
    private val trainingCourseInternalSyncIdStorage: TrainingCourseInternalSyncIdStorage,
) : RemoteMediator<Int, TrainingCourse>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, TrainingCourse>
    ): MediatorResult {
        // Refresh passes no key, prepend passes -1, and append passes the id of the last loaded
        // course, or null when nothing is loaded.
        val beforeKey = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> -1L
            LoadType.APPEND -> {
                state.lastItemOrNull()?.id
            }
        }
        return loadPage(loadType, beforeKey, state.config.pageSize, fromMediator = true)
    }

    suspend fun refresh() {
        // Uses a fixed limit of 10 and discards the returned result.
        loadPage(LoadType.REFRESH, null, 10, fromMediator = false)
    }

    private suspend fun loadPage(
        loadType: LoadType,
        beforeKey: Long?,
        limit: Int,
        fromMediator: Boolean
    ): MediatorResult {
        return try {
            val coursesResponseNetwork = remoteDataSource.getCourses(beforeKey)
            trainingTemplateRepository.saveTemplates(coursesResponseNetwork.templates)
            serviceInvoicesRepository.saveInvoices(coursesResponseNetwork.invoices)
            usersRepository.saveUsersShort(coursesResponseNetwork.users)
            saveCourses(loadType, coursesResponseNetwork.courses, fromMediator)
            // A short page ends pagination: with limit 10 and 7 courses returned,
            // endOfPaginationReached is true.
            MediatorResult.Success(endOfPaginationReached = coursesResponseNetwork.courses.size < limit)
        } catch (e: Exception) {
            Timber.e(e, "Error on Courses pagination loadType=$loadType pageKey=$beforeKey")
            return MediatorResult.Error(e)
        }
    }

    private suspend fun saveCourses(loadType: LoadType, courses: List<TrainingCourse>, fromMediator: Boolean) {
        saveMutex.withLock {
            // Only a refresh from the mediator starts a new sync id, so later appended pages keep
            // the id of the refresh before them.
            val syncId = if (loadType == LoadType.REFRESH && fromMediator) {
                trainingCourseInternalSyncIdStorage.nextSyncId()
            } else {
                val lastSyncId = trainingCourseInternalSyncIdStorage.keyValueStorage.getValueOrDefault(
                    trainingCourseInternalSyncIdStorage.key,
                    -1L
                )
                // -1 means no id has been stored yet, so one is drawn instead of stamping courses
                // with -1.
                if (lastSyncId == -1L) {
                    trainingCourseInternalSyncIdStorage.nextSyncId()
                } else {
                    lastSyncId
                }
            }
            coursesLocalDataSource.saveCourses(courses.map { it.copy(internalSyncId = syncId) })
        }
    }

    companion object {
        /**
         * This mutex lives in the companion object, so saves from every mediator instance run one
         * at a time, including their sync id read or bump.
         */
        private val saveMutex = Mutex()
    }
}
