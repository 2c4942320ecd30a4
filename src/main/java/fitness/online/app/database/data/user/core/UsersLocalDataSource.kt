/*
 * Declares local storage operations for users. It covers core users, clients and trainers in full
 * and short forms, plus users in the V2 and short shapes. Methods named observe return Flows. The
 * others are suspending one-shot reads and upserts.
 */
package fitness.online.app.database.data.user.core

import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.domain.model.user.ClientShort
import fitness.online.app.core.domain.model.user.Trainer
import fitness.online.app.core.domain.model.user.TrainerShort
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.core.domain.model.user.UserV2

import kotlinx.coroutines.flow.Flow

interface UsersLocalDataSource {
    // region Core User
    fun observeCoreUser(id: Long): Flow<UserCore?>
    fun observeUsersCore(ids: List<Long>?): Flow<List<UserCore>>
    suspend fun getCoreUser(id: Long): UserCore?
    suspend fun getExistingUsersByIds(userIds: List<Long>): List<Long>
    /**
     * Unlike getCoreUser, results come back as a map keyed by Long rather than as a list.
     */
    suspend fun getCoreUsers(ids: List<Long>?): Map<Long, UserCore>
    suspend fun upsertCoreUsers(list: List<UserCore>)
    // endregion

    // region Client
    fun observeClient(id: Long): Flow<Client?>
    fun observeClientShort(id: Long): Flow<ClientShort?>
    suspend fun getClientShort(id: Long): ClientShort?
    suspend fun getClient(id: Long): Client?
    suspend fun upsertClient(client: Client)
    suspend fun upsertClientShort(shortClient: ClientShort)
    // endregion

    // region Trainer
    fun observeTrainer(id: Long): Flow<Trainer?>
    fun observeTrainerShort(id: Long): Flow<TrainerShort?>
    suspend fun getTrainerShort(id: Long): TrainerShort?
    suspend fun getTrainer(id: Long): Trainer?
    suspend fun upsertTrainer(trainer: Trainer)
    suspend fun upsertTrainerShort(shortTrainer: TrainerShort)
    // endregion

    suspend fun upsertUsers(list: List<UserV2>)
    suspend fun getUserV2(id: Long): UserV2?
    suspend fun getUsersV2(ids: List<Long>): List<UserV2>
    suspend fun getUsersShort(userIds: List<Long>): List<UserShort>
    suspend fun upsertUsersShort(list: List<UserShort>)
    /**
     * Takes a whole UserCore instead of an id, and the result is nullable.
     */
    suspend fun getUserShort(userCore: UserCore): UserShort?
}
