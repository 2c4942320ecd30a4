/*
 * Stores completed exercise sets locally using three DAOs: one for stored sets, one for sets with
 * a pending sync action, and one for paging. The shared mapper converts domain objects to entities
 * on writes and converts entities back to domain objects on every read. The two tables interact in
 * upsertCompletedSets, which reads the pending table first so that a set marked PENDING_DELETE is
 * not re-inserted by an incoming batch. Observe and paging methods return mapped streams or paging
 * sources rather than one-time lists.
 */
package fitness.online.app.database.data.training.completedSets

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.completedSets.PendingExerciseCompletedSet
import fitness.online.app.core.domain.model.training.completedSets.PendingSetAction
import fitness.online.app.core.extensions.orZero
import fitness.online.app.core.types.InstantPeriod
import fitness.online.app.core.types.Sorting
import fitness.online.app.database.api.ExerciseCompletedSetsLocalDataSource
import fitness.online.app.database.api.ExerciseCompletedSetsPagingLocalDataSource
import fitness.online.app.database.core.extension.map
import fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsDao
import fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsPagingDao
import fitness.online.app.database.data.training.completedSets.dao.PendingExerciseCompletedSetsDao
import java.time.Instant
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

/**
 * Implements both the plain and the paging data source interfaces, and all three DAOs share one
 * mapper instance.
 */
internal class ExerciseCompletedSetsLocalDataSourceImpl(
    private val pendingCompletedSetDao: PendingExerciseCompletedSetsDao,
    private val completedSetsDao: ExerciseCompletedSetsDao,
    private val completedSetsPagingDao: ExerciseCompletedSetsPagingDao,
    private val mapper: ExerciseCompletedSetsEntityMapper,
) : ExerciseCompletedSetsLocalDataSource, ExerciseCompletedSetsPagingLocalDataSource {

    // Sets that are pending local deletion are not written back
    override suspend fun upsertCompletedSets(completedSets: List<ExerciseCompletedSet?>) {
        // The pending table is re-read on every call, so a delete queued just before this call
        // still blocks its set from being re-inserted.
        val deletedUuids = getPendingCompletedSets()
            .filter { it.action == PendingSetAction.PENDING_DELETE }
            .map { it.set.completedSetUuid }
        // Null entries are dropped first, and the DAO is called even when every set has been
        // filtered out, which passes it an empty list.
        completedSets.filterNotNull()
            .filter { it.completedSetUuid !in deletedUuids }
            .let { completedSetsDao.upsertCompletedSets(mapper.mapToEntity(it)) }
    }

    override suspend fun upsertPendingCompletedSet(entity: PendingExerciseCompletedSet) {
        // This write goes only to the pending table and is not checked against the stored sets.
        pendingCompletedSetDao.upsertPendingSet(mapper.mapToEntity(entity))
    }

    override suspend fun getCompletedSetsByHandbookExerciseId(
        exerciseId: Long,
        limit: Int?,
        page: Int?
    ): List<ExerciseCompletedSet> =
        mapper.mapToDomainList(
            completedSetsDao.getCompletedSetsByHandbookExerciseIdDescending(
                handbookExerciseId = exerciseId,
                limit = limit ?: -1,
                offset = when {
                    // The offset is 0 when page is null or at most 1, or when limit is null or not
                    // positive, and otherwise it is (page - 1) * limit. For example, page 3 with
                    // limit 20 gives offset 40. A null limit reaches the DAO as -1.
                    page == null || page <= 1 || limit.orZero() <= 0 -> 0
                    else -> (page - 1) * limit.orZero()
                }
            )
        )

    override suspend fun getCompletedSetsByCourseIdAndHandbookId(
        courseId: Long,
        handbookId: Long
    ): List<ExerciseCompletedSet> =
        completedSetsDao.getCompletedSetsByCourseIdAndHandbookId(courseId, handbookId)
            .map { mapper.mapToDomain(it) }

    override suspend fun getCompletedSetsByCourseId(
        courseId: Long,
        completedAtFilter: InstantPeriod?
    ): List<ExerciseCompletedSet> =
        when (completedAtFilter) {
            // A null period selects the query without date bounds, and otherwise both bounds come
            // from the period.
            null -> completedSetsDao.getCompletedSetByCourseId(courseId)
            else -> completedSetsDao.getCompletedSetByCourseIdWithDateFilter(
                id = courseId,
                beginDate = completedAtFilter.begin,
                endDate = completedAtFilter.end
            )
        }.map { mapper.mapToDomain(it) }

    /**
     * Unlike the suspend variant, this passes a null period as null begin and end dates to a
     * single DAO query instead of switching queries.
     */
    override fun observeCompletedSetsByCourseId(
        courseId: Long,
        completedAtFilter: InstantPeriod?
    ): Flow<List<ExerciseCompletedSet>> =
        completedSetsDao.observeCompletedSetsByCourseIdWithDateFilter(
            courseId = courseId,
            beginDate = completedAtFilter?.begin,
            endDate = completedAtFilter?.end,
        ).map { mapper.mapToDomainList(it) }

    override fun observeCompletedSetsByHandbookId(handbookId: Long): Flow<List<ExerciseCompletedSet>> =
        completedSetsDao.observeCompletedSetsByHandbookId(handbookId)
            .map { mapper.mapToDomainList(it) }

    override suspend fun getCompletedSetsByWorkoutUuid(workoutUuid: Uuid): List<ExerciseCompletedSet> =
        completedSetsDao.getCompletedSetsByWorkoutUuid(workoutUuid)
            .map { mapper.mapToDomain(it) }

    /**
     * Returns null when the DAO finds no row for the uuid.
     */
    override suspend fun getCompletedSetByUuid(uuid: Uuid): ExerciseCompletedSet? =
        completedSetsDao.getCompletedSetByUuid(uuid)
            ?.let { mapper.mapToDomain(it) }

    // Draft ids are negative; anything else falls back to -1
    override suspend fun getLatestDraftCompletedSetId(): Long =
        completedSetsDao.getLatestDraftCompletedSetId()
            ?.takeIf { it < 0 }
            ?: -1

    override suspend fun deleteCompletedSet(uuid: Uuid) {
        // Only the stored set is removed here, and any pending entry with the same uuid stays
        // until deletePendingCompletedSet or deletePendingCompletedSets is called.
        completedSetsDao.deleteByUuid(uuid)
    }

    override suspend fun deleteCompletedSetByIds(completedSetId: List<Long?>) {
        // Null ids are dropped before the delete, so a list of only nulls deletes nothing by id.
        completedSetsDao.deleteCompletedSetByIds(completedSetId.filterNotNull())
    }

    override suspend fun getPendingCompletedSets(): List<PendingExerciseCompletedSet> =
        pendingCompletedSetDao.getPendingCompletedSets()
            .map { mapper.mapToDomain(it) }

    /**
     * With mapLatest, a new emission from the DAO cancels any mapping still running for the
     * previous list, so only the newest list is delivered.
     */
    override fun observePendingCompletedSets(): Flow<List<PendingExerciseCompletedSet>> =
        pendingCompletedSetDao.observePendingCompletedSets().mapLatest { entities ->
            entities.map { entity -> mapper.mapToDomain(entity) }
        }

    override suspend fun getPendingCompletedSetByUuid(uuid: Uuid): PendingExerciseCompletedSet? =
        pendingCompletedSetDao.getCompletedSetByUuid(uuid)?.let { entity ->
            mapper.mapToDomain(entity)
        }

    override suspend fun deletePendingCompletedSet(uuid: Uuid) {
        pendingCompletedSetDao.deleteByUuid(uuid)
    }

    override suspend fun deletePendingCompletedSets(uuids: List<Uuid>) {
        pendingCompletedSetDao.deleteByUuids(uuids)
    }

    /**
     * The DAO paging source is wrapped through the project's map extension, with each loaded item
     * converted by mapper::mapToDomain.
     */
    override fun getPagingCompletedSets(): PagingSource<Int, ExerciseCompletedSet> =
        completedSetsPagingDao.getPagingCompletedSets()
            .map(mapper::mapToDomain)

    /**
     * Despite the observe prefix, this returns a PagingSource built the same way as
     * getPagingCompletedSets, filtered by handbook exercise id.
     */
    override fun observeCompletedSetsByHandbookIdPaging(handbookId: Long): PagingSource<Int, ExerciseCompletedSet> =
        completedSetsPagingDao.observeCompletedSetByHandbookExerciseId(handbookId)
            .map(mapper::mapToDomain)

    /**
     * Either date bound may be null and is passed straight to the ascending DAO query.
     */
    override suspend fun getCompletedSetsForTrainingDayId(
        courseId: Long,
        trainingDayId: Long,
        beginDate: Instant?,
        endDate: Instant?
    ): List<ExerciseCompletedSet> =
        mapper.mapToDomainList(
            completedSetsDao.getCompletedSetsByTrainingDayIdAscending(
                courseId = courseId,
                trainingDayId = trainingDayId,
                beginDate = beginDate,
                endDate = endDate
            )
        )

    override suspend fun getCompletedSetsForTrainingExerciseId(
        dayExerciseId: Long,
        beginDate: Instant?,
        endDate: Instant?,
        sorting: Sorting
    ): List<ExerciseCompletedSet> {
        // The when is an expression, so it must cover every Sorting value, and each value picks
        // its own DAO query with the same filters.
        val entities = when (sorting) {
            Sorting.ASCENDING ->
                completedSetsDao.getCompletedSetsByTrainingExerciseIdAscending(
                    dayExerciseId = dayExerciseId,
                    beginDate = beginDate,
                    endDate = endDate,
                )

            Sorting.DESCENDING ->
                completedSetsDao.getCompletedSetsByTrainingExerciseIdDescending(
                    dayExerciseId = dayExerciseId,
                    beginDate = beginDate,
                    endDate = endDate,
                )
        }

        // Both branches produce the same entity list type, so one mapToDomainList call serves
        // either order.
        return mapper.mapToDomainList(entities)
    }

    companion object
}
