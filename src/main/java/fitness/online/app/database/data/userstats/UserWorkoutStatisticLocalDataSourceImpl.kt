/*
 * Stores and reads one user's workout statistics through the DAO, using the mapper to convert
 * between the domain model and flat rows. Saving hands the DAO the complete row list for the user
 * at once. One-shot reads return null when no rows exist, while the observed flow maps every row
 * list it receives, including an empty one.
 */
package fitness.online.app.database.data.userstats

import fitness.online.app.core.domain.model.stats.UserWorkoutStatistics
import fitness.online.app.database.api.UserWorkoutStatisticLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserWorkoutStatisticLocalDataSourceImpl(
    private val dao: UserWorkoutStatisticDao,
    private val mapper: UserWorkoutStatisticsEntityMapper
) : UserWorkoutStatisticLocalDataSource {
    override suspend fun saveStatistics(statistics: UserWorkoutStatistics) {
        val userId = statistics.userId
        val entities = mapper.mapDomainToEntities(statistics)
        // The whole statistics object goes to the DAO as one list together with the user id, so
        // one call covers every group and period.
        dao.replaceAllByUserId(userId, entities)
    }

    override suspend fun getStatistics(userId: Long): UserWorkoutStatistics? {
        val entities = dao.getAllByUserId(userId)
        // An empty row list becomes null, so callers can tell "nothing stored" apart from
        // statistics whose lists are empty.
        if (entities.isEmpty()) return null
        return mapper.mapEntityToDomain(userId, entities)
    }

    override fun observeStatistics(userId: Long): Flow<UserWorkoutStatistics> {
        // There is no empty check here, so an empty row list emits statistics with empty muscle
        // and exercise lists instead of skipping the emission.
        return dao.observeAllByUserId(userId).map { entities ->
            // Мапим сущности в доменную модель при каждом изменении в БД
            mapper.mapEntityToDomain(userId, entities)
        }
    }

    override suspend fun deleteByUserId(userId: Long) {
        dao.deleteByUserId(userId)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
