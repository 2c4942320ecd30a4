/*
 * Keeps the active user in memory as a state flow driven by the stored active user id. Each time
 * that id changes, the user's core is loaded (from remote only if not already held), and the full
 * user for that core's type is then observed and published. A failed or missing core publishes
 * null instead of ending the stream. setActiveUser writes a new id, restarts this observation and
 * suspends until the matching user appears. As a critical migration, it refreshes a stored active
 * user that the users repository does not hold.
 */
package fitness.online.app.data.repository.active_user

import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.flatMapLatestOrNull
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import fitness.online.app.util.storage.MigrateStorage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import network.ResponseResults
import retrofit2.HttpException
import timber.log.Timber

class ActiveUserRepository(
    private val appIoScope: AppIoScope,
    private val activeUserStorage: ActiveUserStorage,
    private val usersRepository: UsersRepository
) : MigrateStorage {

    /**
     * All synchronous getters read this. It is null before the first load completes, when no id is
     * stored, or after a failed load.
     */
    private val activeUserFlow: MutableStateFlow<UserV2?> = MutableStateFlow(null)

    /**
     * Kept so setActiveUser can cancel the running observation before starting another; without
     * this, two collectors would both write activeUserFlow.
     */
    private var activeUserChangesJob: Job? = null

    val activeUserCore: UserCore?
        get() = activeUserFlow.value?.core

    val activeUser: UserV2?
        @JvmName("activeUser") get() = activeUserFlow.value

    fun getActiveUser(): UserV2? = activeUserFlow.value

    override val migrationPriority: Int
        get() = 2

    init {
        activeUserChangesJob = observeActiveUserChanges()
    }

    fun observeActiveUserChanges(): Job = activeUserStorage
        .observeActiveUserId()
        .flatMapLatestOrNull { userId ->
            Timber.i("Update active User: userId=$userId")
            val result: Result<UserCore?> = try {
                Result.success(usersRepository.getUserCore(userId, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE))
            } catch (e: HttpException) {
                // Error responses are turned into a failure built from the response
                val response = e.response()
                if (response != null) ResponseResults.failureOf(response) else Result.failure(e)
            } catch (e: CancellationException) {
                // Rethrown so that a newer id switching the stream, or a job cancel, stops this
                // load instead of it being logged as a fetch failure.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // A failure is logged and then turned into null, so flowOf(null) clears the active
            // user while the outer flow keeps collecting later ids.
            result
                .onFailure { Timber.e(it, "Failed to fetch user for active: $userId") }
                .getOrNull()
                ?.let { core ->
                    Timber.i("User core loaded: userId=$userId, type=${core.type}")
                    // Each emission of this user flow becomes the active user until the stored id
                    // changes again.
                    usersRepository.observeUserV2(userId, core.type)
                }
                ?: flowOf(null)
        }
        .onEach { user ->
            Timber.i("Update UserV2: userId=${user?.userId}")
            activeUserFlow.update { user }
        }
        .catch { Timber.e(it, "Failed to get user") }
        .launchInTracking(appIoScope)

    /**
     * Returns false while no user is loaded, even if the id matches the stored one.
     */
    fun isActiveUser(userIdToCheck: Long): Boolean = activeUserFlow.value?.userId == userIdToCheck

    /**
     * Reads storage, not the loaded flow, so this is true while the user is still loading or after
     * loading failed.
     */
    fun isActiveUserSet() = activeUserStorage.getActiveUserId() != null

    fun isActiveUserTrainer(): Boolean = activeUserCore?.isTrainer == true

    fun isActiveUserClient(): Boolean = activeUserCore?.isClient == true

    override val isMigrationCritical: Boolean
        get() = true

    /**
     * With no stored id, this succeeds without any repository call.
     */
    override suspend fun migrate(): Result<Unit> = try {
        val userIdFromPrefs = activeUserStorage.getActiveUserId()
        val currentUserFromRep = userIdFromPrefs?.let {
            usersRepository.getUserV2(it, FetchStrategy.NONE)
        }

        // A refresh is done only when an id is stored but the repository holds no user for it
        // under FetchStrategy.NONE, which reads without fetching.
        if (currentUserFromRep == null && userIdFromPrefs != null) {
            usersRepository.refreshUser(userIdFromPrefs)
        }
        Result.success(Unit)
    } catch (e: HttpException) {
        // Error responses are turned into a failure built from the response
        val response = e.response()
        if (response != null) ResponseResults.failureOf(response) else Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    fun observeActiveUser(): StateFlow<UserV2?> = activeUserFlow

    fun removeActiveUser() = activeUserStorage.removeActiveUserId()

    @Deprecated("")
    fun requireActiveUser(): UserV2 = requireNotNull(activeUserFlow.value) {
        "No active user Core. Is user core set = ${isActiveUserSet()}"
    }

    @Deprecated("")
    fun requireActiveUserId() = requireNotNull(activeUserFlow.value?.userId) {
        "No active user data loaded"
    }

    suspend fun setActiveUser(userId: Long) {
        // Storage is written first so the restarted observation picks up the new id.
        activeUserStorage.setActiveUserId(userId)

        // Restart active user loading loop automatically which will load
        // required user by id from storage
        activeUserChangesJob?.cancel()
        // The new job starts from the stored id. Any user still in activeUserFlow from the old id
        // is skipped by the userId filter below.
        activeUserChangesJob = observeActiveUserChanges()

        // Wait for active user is fully initialized
        requireNotNull(
            withTimeoutOrNull(TIMEOUT_TO_GET_ACTIVE_USER_INFO_AFTER_UPDATE_MILLS) {
                // Waits up to 1000 ms for the user with this id. On timeout, requireNotNull throws
                // IllegalArgumentException.
                activeUserFlow.filterNotNull().first { it.userId == userId }
            }
        ) { "Error to active user data for new userId= $userId" }
    }

    /**
     * Loads the stored active user again from the server; the active user flow then emits it.
     */
    suspend fun refreshActiveUser(): Result<Unit> = coRunCatching {
        // If no id is stored, requireNotNull throws before any refresh is attempted.
        usersRepository.refreshUser(requireNotNull(activeUserStorage.getActiveUserId()) { "No active user id stored" })
    }

    suspend fun updateActiveUser(params: Map<String, Any?>) {
        // Passes params through unchanged and does not write activeUserFlow itself.
        usersRepository.updateUser(params)
    }

    companion object {
        private const val TIMEOUT_TO_GET_ACTIVE_USER_INFO_AFTER_UPDATE_MILLS = 1000L
    }
}
