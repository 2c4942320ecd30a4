/*
 * Adapts the coroutine- and Flow-based users repository, remote data source, auth repository and
 * response saver for callers that need RxJava types or plain blocking results. Suspending calls
 * whose results are unwrapped with getOrThrow run inside rxSingle or rxCompletable, so a failure
 * becomes an Rx error signal and no work starts until subscription. Synchronous getters and save
 * methods use runBlocking, which holds the calling thread until the suspend call returns. Flows
 * become Observables, with nullable values wrapped in Optional because RxJava 2 streams cannot
 * carry null items.
 */
package fitness.online.app.data.repository.users

import fitness.online.app.activity.login.AuthRepository
import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.domain.model.user.Trainer
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserExtendedDetails
import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.core.extensions.flatMapLatestOrNull
import fitness.online.app.core.network.legacy.user.UserV2Response
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.model.api.user.PatchUserPhotosDto
import fitness.online.app.model.pojo.legacy.common.trainer.Trainer as TrainerResponse
import fitness.online.app.model.pojo.legacy.common.user.User
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Optional
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import okhttp3.MultipartBody

/**
 * Interface for [UsersRepository] usage in Java code
 */
class UsersRepositoryJava internal constructor(
    private val repository: UsersRepository,

    private val remoteDataSource: UsersRemoteDataSource,

    private val authRepository: AuthRepository,

    private val responseSaver: UserV2ResponseSaver
) {

    fun changePassword(
        currentPassword: String,
        newPassword: String,
        confirmation: String
    ): Completable {
        // The block runs only when the Completable is subscribed, and getOrThrow turns a failed
        // result into onError.
        return rxCompletable {
            authRepository.changePassword(
                currentPassword = currentPassword,
                newPassword = newPassword,
                confirmation = confirmation
            ).getOrThrow()
        }
    }

    fun fetchUsersWithFilter(filter: UsersFetchFilter): Single<List<UserShort>> {
        return rxSingle { repository.fetchUsersWithFilter(filter = filter).getOrThrow() }
    }

    /**
     * A user missing from the repository comes back as Optional.empty, not null, so callers
     * without Kotlin null safety must check presence.
     */
    fun getUserCore(id: Long): Optional<UserCore> {
        return Optional.ofNullable(
            runBlocking {
                repository.getUserCore(userId = id, fetchStrategy = FetchStrategy.NONE)
            }
        )
    }

    fun getUserV2(id: Long): Optional<UserV2> {
        return Optional.ofNullable(
            runBlocking {
                repository.getUserV2(userId = id, fetchStrategy = FetchStrategy.NONE)
            }
        )
    }

    /**
     * The set becomes a list in the set's iteration order before the lookup.
     */
    fun getUsers(ids: Set<Long>): List<UserV2> {
        return runBlocking {
            repository.getUsersV2(usersIds = ids.toList())
        }
    }

    fun getUsersShort(ids: Array<Long>): List<UserShort> {
        return runBlocking {
            repository.getUsersShort(usersIds = ids.toList())
        }
    }

    /**
     * This overload learns the user's type from the core record first, then hands each emitted
     * core to observeUserV2 with that record's id and type, so the caller needs only the id.
     */
    fun observeUserV2(id: Long): Observable<Optional<UserV2>> {
        return repository.observeUserCore(userId = id)
            .flatMapLatestOrNull { core ->
                repository.observeUserV2(
                    userId = core.userId,
                    type = core.type
                )
            }
            .map { Optional.ofNullable(it) }
            .asObservable()
    }

    /**
     * Use this overload when the type is already known; it skips the core lookup.
     */
    fun observeUserV2(id: Long, type: UserType): Observable<Optional<UserV2>> {
        return repository.observeUserV2(userId = id, type = type)
            .map { Optional.ofNullable(it) }
            .asObservable()
    }

    fun patchUserAvatar(avatar: MultipartBody.Part): Single<UserV2Response> {
        // Failures from the remote call surface through onError via getOrThrow, and nothing is
        // sent until subscription.
        return rxSingle { remoteDataSource.patchUserAvatar(avatar).getOrThrow() }
    }

    fun patchUserPhotos(photos: PatchUserPhotosDto): Single<UserV2Response> {
        return rxSingle { remoteDataSource.patchUserPhotos(photos).getOrThrow() }
    }

    @Deprecated("Please create and use method with properly typed argument")
    fun patchUserWithRawParams(
        params: Map<String, Any>,
        specializationIds: List<Int>?
    ): Single<UserV2Response> {
        return rxSingle {
            remoteDataSource.patchUserWithRawParams(
                params = params,
                specializationIds = specializationIds
            ).getOrThrow()
        }
    }

    fun refreshUserAsync(id: Long): Completable {
        // Completes once refreshUser returns; any exception it throws becomes onError.
        return rxCompletable { repository.refreshUser(userId = id) }
    }

    /**
     * Unlike getUserV2, this throws IllegalArgumentException naming the id when no user is stored.
     */
    fun requireUserV2(id: Long): UserV2 {
        return runBlocking {
            requireNotNull(
                repository.getUserV2(userId = id, fetchStrategy = FetchStrategy.NONE)
            ) { "Expected the $id to exist" }
        }
    }

    fun saveTrainerResponseBlocking(trainer: TrainerResponse) {
        runBlocking { repository.saveTrainerResponse(trainer = trainer) }
    }

    fun saveUserShortResponsesBlocking(users: List<User>) {
        runBlocking { repository.saveUserShortResponses(users = users) }
    }

    fun saveUserV2ResponseBlocking(response: UserV2Response) {
        // Goes through responseSaver rather than the repository, unlike the other save methods
        // here.
        runBlocking { responseSaver.save(response) }
    }

    fun saveUsersCore(users: List<UserCore>) {
        runBlocking { repository.saveUsersCore(core = users) }
    }

    /**
     * For each id, loads the stored user, skips ids with no record, replaces its extended details
     * with copyWithoutForceUpdate, and saves it back. Users are saved one at a time in list order,
     * so an exception partway leaves earlier users already saved. The when lists Client and
     * Trainer separately because each copy call belongs to its concrete type. As an expression
     * with no else branch, it compiles only because those two cases cover every UserV2.
     */
    fun updateUsersWithUpdateParams(ids: List<Long>) {
        runBlocking {
            ids.mapNotNull { id ->
                repository.getUserV2(
                    userId = id,
                    fetchStrategy = FetchStrategy.NONE
                )
            }
                .map { user ->
                    when (user) {
                        is Client ->
                            user.copy(
                                extendedDetails =
                                user.extendedDetails.copyWithoutForceUpdate()
                            )
                        is Trainer ->
                            user.copy(
                                extendedDetails =
                                user.extendedDetails.copyWithoutForceUpdate()
                            )
                    }
                }
                .forEach { repository.saveUserV2(user = it) }
        }
    }
}
