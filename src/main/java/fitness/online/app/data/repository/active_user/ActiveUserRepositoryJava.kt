/*
 * Adapts the coroutine-based active-user repository for RxJava and java.util.Optional callers.
 * Nullable values become Optional and the active-user flow becomes an Observable. Reads delegate
 * straight to ActiveUserRepository. refreshActiveUser fetches the current user's details from
 * UsersApi, maps them to the V2 domain model and saves them through UsersRepository.
 */
package fitness.online.app.data.repository.active_user

import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.model.api.user.UserApiMapper
import fitness.online.app.model.api.user.UsersApi
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Optional
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxCompletable

class ActiveUserRepositoryJava(
        private val activeUserRepository: ActiveUserRepository,
        private val usersRepository: UsersRepository,
        private val usersApi: UsersApi,
        private val userApiMapper: UserApiMapper
) {

    /**
     * Yields false when no active user core is set, since a null userId never equals the given id.
     */
    fun isActiveUser(userId: Long) = activeUserRepository.activeUserCore?.userId == userId

    fun getActiveUser(): Optional<UserV2> = Optional.ofNullable(activeUserRepository.activeUser)

    fun getActiveUserCore(): Optional<UserCore> = Optional.ofNullable(activeUserRepository.activeUserCore)

    fun observeActiveUser(): Observable<Optional<UserV2>> = activeUserRepository.observeActiveUser()
            .map { Optional.ofNullable(it) }
            .asObservable()

    /**
     * rxCompletable is cold, so nothing is fetched until subscription. Any exception from the API
     * call, mapper or save is emitted as the Completable's error.
     */
    fun refreshActiveUser(): Completable = rxCompletable {
        usersApi.getActiveUserDetails()
                .user
                .run(userApiMapper::mapToDomainV2)
                .run { usersRepository.saveUserV2(this) }
    }

}
