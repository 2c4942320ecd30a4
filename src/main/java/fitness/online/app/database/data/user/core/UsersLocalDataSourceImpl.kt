/*
 * Serves user data from local storage. Core records (id and type) come from UsersCoreDao, while
 * full and short client or trainer data are delegated to the client and trainer sources.
 * Mixed-type reads first load core records to learn each user's type, then query clients and
 * trainers in parallel inside a supervisorScope and merge the results. Batch writes of full or
 * short users run inside one AuthDatabase transaction and pick the target source by runtime type.
 * Observers convert each DAO emission to domain objects.
 */
package fitness.online.app.database.data.user.core

import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.domain.model.user.ClientShort
import fitness.online.app.core.domain.model.user.Trainer
import fitness.online.app.core.domain.model.user.TrainerShort
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.database.core.AuthDatabase
import fitness.online.app.database.data.user.client.ClientsLocalDataSource
import fitness.online.app.database.data.user.core.dao.UsersCoreDao
import fitness.online.app.database.data.user.trainer.TrainersLocalDataSource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

/**
 * Локальный источник данных для аккаунта.
 * @property clientsLocalDataSource источник данных для аккаунтов-клиентов.
 * @property trainersLocalDataSource источник данных для аккаунтов-тренеров.
 * @property usersCoreDao Dao для _CORE_ информации об аккаунтах.
 * @property mapper преобразует _CORE_ информацию об аккаунтах в сущности базы данных.
 * @property appDatabase база данных, в которой выполняются транзакции.
 */
class UsersLocalDataSourceImpl(
    private val clientsLocalDataSource: ClientsLocalDataSource,
    private val trainersLocalDataSource: TrainersLocalDataSource,
    private val usersCoreDao: UsersCoreDao,
    private val mapper: UsersEntityMapper,
    private val appDatabase: AuthDatabase,
) : UsersLocalDataSource {
    
    override suspend fun getClient(id: Long): Client? {
        return clientsLocalDataSource.getClient(id)
    }
    
    override suspend fun getClientShort(id: Long): ClientShort? {
        return clientsLocalDataSource.getClientShort(id)
    }
    
    override suspend fun getCoreUser(id: Long): UserCore? {
        return usersCoreDao.getUserCore(id)?.toDomain()
    }
    
    override suspend fun getCoreUsers(ids: List<Long>?): Map<Long, UserCore> {
        return (if (ids == null) usersCoreDao.getAllUsersCore() else usersCoreDao.getUsersCoreByIds(
            ids
        ))
            .mapValues { it.value.toDomain() }
    }
    
    /**
     * Returns those of userIds that have core records, and a null DAO result becomes an empty
     * list.
     */
    override suspend fun getExistingUsersByIds(userIds: List<Long>): List<Long> {
        return usersCoreDao.getExistingUsersByIds(userIds).orEmpty()
    }
    
    override suspend fun getTrainer(id: Long): Trainer? {
        return trainersLocalDataSource.getTrainer(id)
    }
    
    override suspend fun getTrainerShort(id: Long): TrainerShort? {
        return trainersLocalDataSource.getTrainerShort(id)
    }
    
    override suspend fun getUserShort(userCore: UserCore): UserShort? {
        // Any type other than CLIENT is looked up as a trainer, so a user without a matching short
        // record yields null.
        return if (userCore.type == UserType.CLIENT) {
            getClientShort(userCore.userId)
        } else {
            getTrainerShort(userCore.userId)
        }
    }
    
    override suspend fun getUserV2(id: Long): UserV2? {
        // The core record decides which source is read: without it the result is null even if
        // client or trainer data are stored. Any user that is not isTrainer is read as a client.
        val userCore = getCoreUser(id) ?: return null
        return if (userCore.isTrainer) {
            getTrainer(id)
        } else {
            getClient(id)
        }
    }
    
    override suspend fun getUsersShort(ids: List<Long>): List<UserShort> {
        return supervisorScope {
            // Ids without a core record are dropped here, because the type is needed to pick the
            // source.
            val coreUsers = getCoreUsers(ids).values
            val (clients, trainers) = coreUsers.partition { it.isClient }
            val clientsIds = clients.map { it.userId }
            val trainersIds = trainers.map { it.userId }
            val clientsDeferred = async { clientsLocalDataSource.getClientsShort(clientsIds) }
            val trainersDeferred = async { trainersLocalDataSource.getTrainersShort(trainersIds) }
            // awaitAll rethrows the first failure, so one failed lookup fails the whole call.
            val clientsAndTrainers = awaitAll(clientsDeferred, trainersDeferred)
            val clientsAndTrainersById = clientsAndTrainers
                .flatten()
                .associateBy { it.userId }
            // The result follows the order of ids and skips ids with no short record. Duplicates
            // repeat, so ids [5, 3, 5] with both found give [5, 3, 5].
            ids.mapNotNull { clientsAndTrainersById[it] }
        }
    }
    
    override suspend fun getUsersV2(ids: List<Long>): List<UserV2> {
        return supervisorScope {
            // An empty input returns without touching the database.
            if (ids.isEmpty()) return@supervisorScope emptyList()
            val coreUsers = getCoreUsers(ids).values.toList()
            val (clients, trainers) = coreUsers.partition { it.isClient }
            val clientsIds = clients.map { it.userId }
            val trainersIds = trainers.map { it.userId }
            val clientsDeferred = async { clientsLocalDataSource.getClients(clientsIds) }
            val trainersDeferred = async { trainersLocalDataSource.getTrainers(trainersIds) }
            // The result lists all clients before all trainers rather than following the order of
            // ids, and users missing from the core table are absent.
            awaitAll(clientsDeferred, trainersDeferred).flatten()
        }
    }
    
    override fun observeClient(id: Long): Flow<Client?> {
        return clientsLocalDataSource.observeClient(id)
    }
    
    override fun observeClientShort(id: Long): Flow<ClientShort?> {
        return clientsLocalDataSource.observeClientShort(id)
    }
    
    override fun observeCoreUser(id: Long): Flow<UserCore?> {
        // A null emission stays null, and any other emission is converted to a domain object.
        return usersCoreDao.observeUserCore(id).map { it?.toDomain() }
    }
    
    override fun observeTrainer(id: Long): Flow<Trainer?> {
        return trainersLocalDataSource.observeTrainer(id)
    }
    
    override fun observeTrainerShort(id: Long): Flow<TrainerShort?> {
        return trainersLocalDataSource.observeTrainerShort(id)
    }
    
    /**
     * A null ids observes all core users, and a null list emission is turned into an empty list.
     */
    override fun observeUsersCore(ids: List<Long>?): Flow<List<UserCore>> {
        return if (ids == null) {
            usersCoreDao.observeAllUsersCore()
        } else {
            usersCoreDao.observeUsersCoreByIds(ids)
        }
            .map { users -> users.orEmpty().map { it.toDomain() } }
    }
    
    override suspend fun upsertClient(client: Client) {
        clientsLocalDataSource.upsertClient(client)
    }
    
    override suspend fun upsertClientShort(shortClient: ClientShort) {
        clientsLocalDataSource.upsertClientShort(shortClient)
    }
    
    override suspend fun upsertCoreUsers(list: List<UserCore>) {
        // An empty list returns before logging or calling the DAO.
        if (list.isEmpty()) return
        val size = list.size
        val ids = list.map { it.userId }
        Timber.i("Upserting $size core users: ids are: $ids")
        // Each UserCore is turned into an entity by the mapper, and the whole batch goes to the
        // DAO in one call.
        usersCoreDao.upsertCoreUsers(list.map { mapper.mapToEntity(it) })
    }
    
    override suspend fun upsertTrainer(trainer: Trainer) {
        trainersLocalDataSource.upsertTrainer(trainer)
    }
    
    override suspend fun upsertTrainerShort(shortTrainer: TrainerShort) {
        trainersLocalDataSource.upsertTrainerShort(shortTrainer)
    }
    
    override suspend fun upsertUsers(list: List<UserV2>) {
        if (list.isEmpty()) return
        // Clients and trainers are written in one transaction, so the batch is stored as a unit.
        appDatabase.runTransaction {
            val size = list.size
            val ids = list.map { it.userId }
            Timber.i("Upserting $size users: ids are: $ids")
            // Only Client and Trainer are handled, and any other UserV2 subtype is passed over
            // without a write.
            list.forEach { user ->
                when (user) {
                    is Client -> upsertClient(user)
                    is Trainer -> upsertTrainer(user)
                }
            }
        }
    }
    
    override suspend fun upsertUsersShort(list: List<UserShort>) {
        appDatabase.runTransaction {
            // The list must contain only ClientShort or TrainerShort, since everything that is not
            // a ClientShort is cast to TrainerShort.
            val (clients, trainers) = list.partition { it is ClientShort }
            clients.forEach {
                clientsLocalDataSource.upsertClientShort(it as ClientShort)
            }
            trainers.forEach {
                trainersLocalDataSource.upsertTrainerShort(it as TrainerShort)
            }
        }
    }
    
    
}
