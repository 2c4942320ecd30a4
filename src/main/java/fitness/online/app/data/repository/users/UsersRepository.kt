/*
 * Keeps user records in a local store in step with a remote source, and serves them either as
 * one-shot reads or as flows from the local store. The get methods choose local or remote through
 * a FetchStrategy. The remote branch loads the user, upserts it, then reads it back, so callers
 * get the stored shape rather than the raw response. The remote source is a dagger Lazy, so it is
 * only created on the first `get()`. The save methods split users into clients and trainers
 * because the local store upserts each kind separately.
 */
package fitness.online.app.data.repository.users

import dagger.Lazy
import fitness.online.app.core.domain.model.post.PostReactionUserProfile
import fitness.online.app.core.domain.model.user.ClientShort
import fitness.online.app.core.domain.model.user.TrainerShort
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.withStrategy
import fitness.online.app.database.data.user.core.UsersLocalDataSource
import fitness.online.app.model.pojo.legacy.common.trainer.Trainer
import fitness.online.app.model.pojo.legacy.common.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber

class UsersRepository(
    private val localDataSource: UsersLocalDataSource,
    private val remoteDataSource: Lazy<UsersRemoteDataSource>,
    private val domainMapper: UsersRepositoryMapper
) {
    suspend fun requireUserCore(userId: Long): UserCore {
        // `requireNotNull` throws IllegalArgumentException with this message when `getUserCore`
        // with `FetchStrategy.NONE` returns null.
        return requireNotNull(getUserCore(userId, FetchStrategy.NONE)) {
            "Expected to get user core with id=$userId;"
        }
    }

    fun observeUserCore(userId: Long): Flow<UserCore?> {
        return localDataSource.observeCoreUser(userId).distinctUntilChanged()
    }

    fun observeUserShort(userId: Long, type: UserType): Flow<UserShort?> {
        // Any type other than CLIENT, not just a trainer type, is read from the trainer side of
        // the store.
        return if (type == UserType.CLIENT) {
            localDataSource.observeClientShort(userId).distinctUntilChanged()
        } else {
            localDataSource.observeTrainerShort(userId).distinctUntilChanged()
        }
    }

    fun observeUserV2(userId: Long, type: UserType): Flow<UserV2?> {
        return if (type == UserType.CLIENT) {
            localDataSource.observeClient(userId).distinctUntilChanged()
        } else {
            localDataSource.observeTrainer(userId).distinctUntilChanged()
        }
    }

    /**
     * `usersIds` may be null and is passed unchanged to the local source.
     */
    fun observeUsersCore(usersIds: List<Long>?): Flow<List<UserCore>> {
        return localDataSource.observeUsersCore(usersIds)
    }

    suspend fun fetchUsersWithFilter(filter: UsersFetchFilter): Result<List<UserShort>> {
        return remoteDataSource.get()
            .fetchUsersWithFilter(filter)
            .mapCoCatching {
                localDataSource.upsertUsersShort(it)
                it
            }
    }

    suspend fun updateUser(params: Map<String, Any?>) {
        // Nothing here catches errors, so a failing remote update propagates and leaves the local
        // store untouched.
        val newUser = remoteDataSource.get().updateUser(params)
        localDataSource.upsertUsers(listOf(newUser))
    }

    suspend fun getUserCore(userId: Long, fetchStrategy: FetchStrategy): UserCore? {
        return fetchStrategy.withStrategy(
            getFromRoom = {
                localDataSource.getCoreUser(userId)
            },
            getFromRemote = {
                getRemoteUserAndSave(userId).core
            }
        )
    }

    suspend fun getUserShort(userId: Long, fetchStrategy: FetchStrategy): UserShort? {
        // The cached core is read even when the strategy ends up going remote. The local branch
        // needs it because the local source builds a short user from a core, and it yields null
        // when no core is cached.
        val cachedUserCore = getUserCore(userId, FetchStrategy.NONE)
        return fetchStrategy.withStrategy(
            getFromRoom = {
                cachedUserCore?.let { localDataSource.getUserShort(it) }
            },
            getFromRemote = {
                getRemoteUserAndSave(userId).toUserShort()
            }
        )
    }

    private suspend fun getRemoteUserAndSave(userId: Long): UserV2 {
        // The record is stored first and then re-read. `requireNotNull` throws if the upsert did
        // not make it readable by this id.
        refreshUser(userId)
        return requireNotNull(
            localDataSource.getUserV2(id = userId)
        ) {
            "Expected to get user with id=$userId after remote fetch"
        }
    }

    suspend fun refreshUser(userId: Long) {
        // A failed remote load throws before the upsert, so the local copy stays as it was.
        val loadUser = remoteDataSource.get().loadUser(userId)
        localDataSource.upsertUsers(listOf(loadUser))
    }

    suspend fun getUserV2(userId: Long, fetchStrategy: FetchStrategy): UserV2? {
        return fetchStrategy.withStrategy(
            getFromRoom = {
                localDataSource.getUserV2(userId)
            },
            getFromRemote = {
                getRemoteUserAndSave(userId)
            }
        )
    }

    suspend fun getUsersShort(usersIds: List<Long>): List<UserShort> {
        return localDataSource.getUsersShort(usersIds)
    }

    suspend fun getUsersV2(usersIds: List<Long>): List<UserV2> {
        return localDataSource.getUsersV2(usersIds)
    }

    suspend fun getNotCachedUsers(userIds: List<Long>): List<Long> {
        val cached = localDataSource.getExistingUsersByIds(userIds).toSet()
        // `minus` removes every occurrence of a cached id and keeps the order of the rest. For
        // example, ids [1, 2, 2, 3] with cached {2} give [1, 3].
        return userIds.minus(cached)
    }

    suspend fun refreshUsers(userIds: List<Long>) {
        // Users load one at a time. A failure is logged and that id is dropped, so one bad id does
        // not stop the rest. All successes are upserted in a single call, which may be an empty
        // list.
        val newUsers = userIds.mapNotNull {
            try {
                remoteDataSource.get().loadUser(it)
            } catch (t: Throwable) {
                Timber.e(t, "Error to load user with id = $it")
                null
            }
        }
        localDataSource.upsertUsers(newUsers)
    }

    suspend fun saveUserShortResponse(user: User) {
        Timber.i("Saving user response to Room, type: ${user.type}")
        if (user.isClient()) {
            localDataSource.upsertClientShort(domainMapper.mapToDomainClientShort(user))
        } else {
            localDataSource.upsertTrainerShort(domainMapper.mapToDomainTrainerShort(user))
        }
    }

    suspend fun saveUserShortResponses(users: List<User>) {
        Timber.i("Saving user list response to Room, size = ${users.size}")
        // A single user is routed by `isClient()`. Any other size, including empty, goes to the
        // mapper, which splits the list into a (clients, trainers) pair.
        if (users.size == 1) {
            saveUserShortResponse(users.first())
        } else {
            val (clients, trainers) = domainMapper.mapListToDomain(users)
            clients.forEach {
                localDataSource.upsertClientShort(it)
            }
            trainers.forEach {
                localDataSource.upsertTrainerShort(it)
            }
        }
    }

    suspend fun saveTrainerResponse(trainer: Trainer) {
        Timber.i("Saving trainer response to Room")
        localDataSource.upsertTrainerShort(domainMapper.mapToDomainTrainer(trainer))
    }

    suspend fun saveUserV2(user: UserV2) {
        localDataSource.upsertUsers(listOf(user))
    }

    suspend fun saveUsersShort(users: List<UserShort>) {
        // Items that are neither ClientShort nor TrainerShort are not saved.
        val clients = users.filterIsInstance<ClientShort>()
        val trainers = users.filterIsInstance<TrainerShort>()
        for (client in clients) {
            localDataSource.upsertClientShort(client)
        }
        for (trainer in trainers) {
            localDataSource.upsertTrainerShort(trainer)
        }
    }

    suspend fun saveUsersCore(core: List<UserCore>) {
        localDataSource.upsertCoreUsers(core)
    }

    suspend fun savePostsUsers(users: List<PostReactionUserProfile>) {
        // All ids are looked up in one batch, and the result is indexed by userId below.
        val cachedUsers = localDataSource.getCoreUsers(
            users.map { it.userId }
        )
        // Merge the reaction profile data into the cached core user, or a placeholder client if none is cached
        localDataSource.upsertCoreUsers(
            users.map { post ->
                val cached = cachedUsers[post.userId] ?: UserCore.createNoDataClient(post.userId)
                // Only first name, last name and avatar come from the reaction profile. Every
                // other field keeps the cached value, or the placeholder's value when nothing was
                // cached. For example, a cached user 5 keeps its other profile data while its name
                // and avatar are replaced.
                cached.copy(
                    userId = post.userId,
                    profile = cached.profile.copy(
                        firstName = post.firstName,
                        lastName = post.lastName,
                        avatarUrl = post.avatarUrl
                    )
                )
            }
        )
    }
}
