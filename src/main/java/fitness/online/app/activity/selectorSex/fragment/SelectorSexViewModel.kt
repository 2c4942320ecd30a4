/*
 * Keeps a loading flag in the container state. On a gender choice it loads the active user and
 * sends an update built from that user and the new gender, then posts Close on success or
 * ShowError on failure.
 */
package fitness.online.app.activity.selectorSex.fragment

import androidx.lifecycle.ViewModel
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UpdateUserParams
import fitness.online.app.data.repository.users.UpdateUserParamsMapper
import fitness.online.app.data.repository.users.asUpdate
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

/**
 * Saves the sex the user picks to their profile, then closes the screen.
 */
class SelectorSexViewModel(
    private val activeUserRepository: ActiveUserRepository,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    override val container: Container<ViewState, SideEffect> = container(ViewState(isLoading = false))

    fun selectGender(gender: UserGender) = intent {
        // A second tap while saving is ignored.
        if (state.isLoading) return@intent
        reduce { ViewState(true) }
        // A failure of either repository call goes to onFailure below.
        coRunCatching {
            val user = activeUserRepository.requireActiveUser()
            activeUserRepository.updateActiveUser(
                UpdateUserParamsMapper().mapToDto(UpdateUserParams(newGender = gender.asUpdate()), user)
            )
        }.onSuccess {
            postSideEffect(SideEffect.Close)
        }.onFailure {
            Timber.e(it, "Failed to save user gender")
            postSideEffect(SideEffect.ShowError(it))
        }
        // Runs after both branches, so the loading flag is cleared whether or not the save
        // succeeded, and only after the side effect has been posted.
        reduce { ViewState(false) }
    }
}
