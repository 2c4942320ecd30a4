/*
 * Stores and reads clients across the core, details, client and subscription tables. Reads fetch a
 * client row by id through UserClientsDao and turn it into a full Client or a smaller ClientShort
 * with ClientsEntityMapper. Writes go the other way: the mapper splits a domain object into
 * per-table entities, and each DAO upserts its part inside one appAuthDatabase.runTransaction
 * block.
 */
package fitness.online.app.database.data.user.client

import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.domain.model.user.ClientShort
import fitness.online.app.database.core.AppAuthDatabase
import fitness.online.app.database.data.user.client.dao.UserClientsDao
import fitness.online.app.database.data.user.client.dao.UserSubscriptionsDao
import fitness.online.app.database.data.user.core.dao.UsersCommonDetailsDao
import fitness.online.app.database.data.user.core.dao.UsersCoreDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class ClientsLocalDataSource(
    private val usersDao: UsersCoreDao,
    private val userClientsDao: UserClientsDao,
    private val usersDetailsDao: UsersCommonDetailsDao,
    private val userSubscriptionsDao: UserSubscriptionsDao,
    private val clientsEntityMapper: ClientsEntityMapper,
    private val appAuthDatabase: AppAuthDatabase
) {

    /**
     * Returns null both when no row exists for the id and when the mapper gives null for the row.
     */
    suspend fun getClient(id: Long): Client? =
        userClientsDao.getClientById(id)?.let(clientsEntityMapper::mapToDomain)

    suspend fun getClientShort(id: Long): ClientShort? =
        userClientsDao.getClientById(id)?.let(clientsEntityMapper::mapToDomainShort)

    /**
     * A null DAO result becomes an empty list, and rows the mapper maps to null are dropped, so
     * the result can be shorter than ids.
     */
    suspend fun getClients(ids: List<Long>): List<Client> =
        userClientsDao.getClientsByIds(ids).orEmpty().mapNotNull(clientsEntityMapper::mapToDomain)

    suspend fun getClientsShort(ids: List<Long>): List<ClientShort> =
        userClientsDao.getClientsByIds(ids).orEmpty().mapNotNull(clientsEntityMapper::mapToDomainShort)

    /**
     * Maps each emission again, so the Flow gives null while the row is absent and a new Client
     * after each change.
     */
    fun observeClient(id: Long): Flow<Client?> =
        userClientsDao.observeClientById(id)
            .map { cj -> cj?.let(clientsEntityMapper::mapToDomain) }

    fun observeClientShort(id: Long): Flow<ClientShort?> =
        userClientsDao.observeClientById(id)
            .map { cj -> cj?.let(clientsEntityMapper::mapToDomainShort) }

    /**
     * The core row is always written first; the details and client rows are written only when the
     * mapper produced them.
     */
    suspend fun upsertClient(client: Client) {
        val clientEntities = clientsEntityMapper.mapToEntity(client)
        val coreEntity = clientEntities.coreEntity

        appAuthDatabase.runTransaction {
            val userId = coreEntity.userId
            Timber.d("Inserting $userId to core table")
            usersDao.upsertCoreUser(clientEntities.coreEntity)
            clientEntities.detailsEntity?.let {
                Timber.d("Inserting $userId to details table")
                usersDetailsDao.upsertDetails(it)
            }
            clientEntities.clientDataEntity?.let {
                Timber.d("Inserting $userId to client table")
                userClientsDao.upsertClient(it)
            }
            val subscriptionEntity = clientEntities.subscriptionEntity
            // With no subscription, the stored one is deleted, so an old subscription never
            // outlives a client that has none.
            if (subscriptionEntity != null) {
                Timber.d("Inserting $userId to subscription table")
                userSubscriptionsDao.upsertSubscription(subscriptionEntity)
            } else {
                Timber.d("Delete $userId from subscription table")
                userSubscriptionsDao.deleteSubscription(clientEntities.coreEntity.userId)
            }
        }
    }

    /**
     * Touches only the core and client tables; stored details and subscription rows are left as
     * they are. The existing client row is read before, and outside, the transaction.
     */
    suspend fun upsertClientShort(shortClient: ClientShort) {
        val userId = shortClient.core.userId
        val client = userClientsDao.getClientById(userId)?.clientDataEntity
        // No client row stored yet: insert a new one, otherwise update the existing row
        if (client == null) {
            val clientEntities = clientsEntityMapper.mapToNewEntity(shortClient)
            appAuthDatabase.runTransaction {
                val userId1 = clientEntities.coreEntity.userId
                Timber.d("Inserting short $userId1 to core table")
                usersDao.upsertCoreUser(clientEntities.coreEntity)
                clientEntities.clientDataEntity?.let {
                    Timber.d("Inserting short $userId1 to client table")
                    userClientsDao.upsertClient(it)
                }
            }
        } else {
            // The stored client row is passed to the mapper together with the short client to
            // build the updated entities.
            val clientEntities = clientsEntityMapper.mapToUpdatedEntity(shortClient, client)
            appAuthDatabase.runTransaction {
                val userId1 = clientEntities.coreEntity.userId
                Timber.d("Updating $userId1 to core table")
                usersDao.upsertCoreUser(clientEntities.coreEntity)
                clientEntities.clientDataEntity?.let {
                    Timber.d("Updating $userId1 to client table")
                    userClientsDao.upsertClient(it)
                }
            }
        }
    }
}
