/*
 * Reads trainers from the trainer DAO and turns them into full or short domain models through the
 * entity mapper, either once through suspend calls or continuously through Flow. Writes go the
 * other way: a domain model is mapped to an entity bundle whose core row is always written and
 * whose optional parts are written only when present, all within one runTransaction block. Short
 * writes first load any stored trainer data, so the mapper either builds a new entity or updates
 * the existing one.
 */
package fitness.online.app.database.data.user.trainer

import fitness.online.app.core.domain.model.user.Trainer
import fitness.online.app.core.domain.model.user.TrainerShort
import fitness.online.app.database.core.AppAuthDatabase
import fitness.online.app.database.data.user.core.dao.UsersCommonDetailsDao
import fitness.online.app.database.data.user.core.dao.UsersCoreDao
import fitness.online.app.database.data.user.trainer.dao.UserTrainersDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class TrainersLocalDataSource(
    private val usersDao: UsersCoreDao,
    private val userTrainersDao: UserTrainersDao,
    private val usersDetailsDao: UsersCommonDetailsDao,
    private val trainersEntityMapper: TrainersEntityMapper,
    private val appAuthDatabase: AppAuthDatabase,
) {

    suspend fun getTrainer(id: Long): Trainer? = userTrainersDao
        .getTrainerById(id)
        ?.let(trainersEntityMapper::mapToDomain)

    suspend fun getTrainerShort(id: Long): TrainerShort? = userTrainersDao
        .getTrainerById(id)
        ?.let(trainersEntityMapper::mapToShortDomain)

    /**
     * Ids with no stored row give no element, and entities the mapper turns into null are dropped,
     * so the list can be shorter than ids; its order is whatever the DAO returns.
     */
    suspend fun getTrainers(ids: List<Long>): List<Trainer> = userTrainersDao
        .getTrainersByIds(ids)
        .mapNotNull(trainersEntityMapper::mapToDomain)

    suspend fun getTrainersShort(ids: List<Long>): List<TrainerShort> = userTrainersDao
        .getTrainersByIds(ids)
        .mapNotNull(trainersEntityMapper::mapToShortDomain)

    /**
     * Emits null while no row exists for id, then a freshly mapped value on each DAO emission.
     */
    fun observeTrainer(id: Long): Flow<Trainer?> = userTrainersDao
        .observeTrainerById(id)
        .map { it?.let(trainersEntityMapper::mapToDomain) }

    fun observeTrainerShort(id: Long): Flow<TrainerShort?> = userTrainersDao
        .observeTrainerById(id)
        .map { it?.let(trainersEntityMapper::mapToShortDomain) }

    suspend fun upsertTrainer(trainer: Trainer) {
        val entity = trainersEntityMapper.mapToEntity(trainer)
        val userId = entity.coreEntity.userId
        // The core row is written before the details and trainer rows, and all three writes share
        // this one transaction block.
        appAuthDatabase.runTransaction {
            Timber.d("Inserting/upserting $userId to core table")
            usersDao.upsertCoreUser(entity.coreEntity)

            entity.detailsEntity?.let {
                Timber.d("Updating $userId to details table")
                usersDetailsDao.upsertDetails(it)
            }

            entity.trainerData?.let {
                Timber.d("Inserting $userId to client table")
                userTrainersDao.upsertTrainer(it)
            }
        }
    }

    suspend fun upsertTrainerShort(shortTrainer: TrainerShort) {
        // This read runs before and outside the transaction below, so the branch reflects the row
        // as it stood at this moment.
        val entity = userTrainersDao
            .getTrainerById(shortTrainer.core.userId)
            ?.trainerData

        // With no stored trainer data, a new entity is built from the short model alone; neither
        // short path ever writes the details table.
        if (entity == null) {
            val createdEntity = trainersEntityMapper.mapToNewEntity(shortTrainer)
            val userId = createdEntity.coreEntity.userId
            appAuthDatabase.runTransaction {
                Timber.d("Inserting short $userId to core table")
                usersDao.upsertCoreUser(createdEntity.coreEntity)

                createdEntity.trainerData?.let {
                    Timber.d("Inserting short $userId to trainer table")
                    userTrainersDao.upsertTrainer(it)
                }
            }
        } else {
            // The stored trainer data goes to the mapper along with the short model to produce the
            // updated entity.
            val updatedEntity = trainersEntityMapper.mapToUpdatedEntity(shortTrainer, entity)
            val userId = updatedEntity.coreEntity.userId
            appAuthDatabase.runTransaction {

                Timber.d("Updating $userId to core table")
                usersDao.upsertCoreUser(updatedEntity.coreEntity)

                updatedEntity.trainerData?.let {

                    Timber.d("Updating $userId to trainer table")
                    userTrainersDao.upsertTrainer(it)
                }
            }
        }
    }
}
