/*
 * Wraps the DAO for the domain layer, converting rows with the mapper: entities become domain
 * models on reads, and models become entities before replaceAll.
 */
package fitness.online.app.database.data.trainer.specialization

import fitness.online.app.core.domain.model.user.TrainerSpecialization
import fitness.online.app.database.api.TrainerSpecializationLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TrainerSpecializationLocalDataSourceImpl(
    private val dao: TrainerSpecializationDao,
    private val mapper: TrainerSpecializationEntityMapper
) : TrainerSpecializationLocalDataSource {

    override suspend fun getAll(): List<TrainerSpecialization> =
        dao.getAll().map { mapper.mapToDomain(it) }

    /**
     * Every DAO emission is remapped as a whole list, re-running the mapper on each row.
     */
    override fun observeAll(): Flow<List<TrainerSpecialization>> =
        dao.observeAll().map { list -> list.map { mapper.mapToDomain(it) } }

    override suspend fun replaceAll(items: List<TrainerSpecialization>) {
        dao.replaceAll(items.map { mapper.mapToEntity(it) })
    }
}
