/*
 * Drives a debug screen for picking the app's base URL. On start the container builds one list
 * item for each AppBaseUrl entry. SwitchActiveUrl changes the pending selectedBaseUrl, enables the
 * button and asks for a restart dialog when the selection differs from the stored URL.
 * OnRestartClicked logs out any active user, wipes local data, saves the selection and then emits
 * RestartApp.
 */
package fitness.online.app.activity.debug

import android.content.Context
import androidx.lifecycle.ViewModel
import fitness.online.app.activity.main.fragment.more.AuthLogoutInteractor
import fitness.online.app.activity.debug.adapter.DebugBaseUrlDelegateItem
import fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage
import fitness.online.app.core.network.api.environment.AppBaseUrl
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.database.core.AuthDatabase
import fitness.online.app.util.ActionLogger
import java.io.File
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container

class DebugBaseUrlViewModel(
    private val appBaseUrlStorage: ActiveAppBaseUrlStorage,
    private val authLogoutInteractor: AuthLogoutInteractor,
    private val activeUserRepository: ActiveUserRepository,
    private val authDatabase: AuthDatabase,
    private val context: Context,
) : ContainerHost<ViewState, SideEffect>, ViewModel() {

    /**
     * The pending choice starts as the stored URL and is only saved when restart is clicked.
     */
    private var selectedBaseUrl = appBaseUrlStorage.activeUrl

    override val container = container<ViewState, SideEffect>(ViewState(emptyList(), false)) {
        subIntent {
            buildContent()
        }
    }

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(source = this, action = action)
        when (action) {
            is Action.SwitchActiveUrl -> intent {
                val currentUrl = appBaseUrlStorage.activeUrl
                selectedBaseUrl = action.newSelectedUrl
                // Picking the stored URL again disables the button and shows no dialog.
                reduce { state.copy(isButtonEnabled = currentUrl != selectedBaseUrl) }
                if (currentUrl != selectedBaseUrl) {
                    postSideEffect(ViewEffect.ShowRestartDialog)
                }
                subIntent { buildContent() }
            }
            Action.OnRestartClicked -> intent {
                if (activeUserRepository.isActiveUserSet()) {
                    authLogoutInteractor.logout()
                }
                // Wipe local data so the app restarts clean against the new base url
                intent {
                    authDatabase
                        .deleteDatabase()

                    // Deletes each file in shared_prefs; if listFiles returns null, for example
                    // when the folder is missing, the safe call skips the loop.
                    File(context.dataDir.path + "/shared_prefs/")
                        .listFiles()
                        ?.forEach { it.delete() }

                    // The new URL is saved only after the database and preferences have been
                    // wiped.
                    appBaseUrlStorage.setActiveUrl(selectedBaseUrl)

                    postSideEffect(ViewEffect.RestartApp)
                }
            }
        }
    }

    private suspend fun Syntax<ViewState, SideEffect>.buildContent() {
        val defaultUrl = appBaseUrlStorage.activeUrl

        val items = AppBaseUrl.entries.map { url ->
            val isChecked = if (selectedBaseUrl != defaultUrl) {
                url == selectedBaseUrl
            } else {
                url == defaultUrl
            }
            DebugBaseUrlDelegateItem(
                baseUrl = url,
                isChecked = isChecked,
                id = url.ordinal,
            )
        }
        reduce {
            state.copy(
                items = items
            )
        }
    }
}
