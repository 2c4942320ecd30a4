/*
 * Routes fitness-platform sign-in calls to one of several client providers, which injected lambdas
 * pick and record. Most calls ask the authorized provider for a client and its authenticator.
 * Fragment setup and activity results go to the selected provider instead. authorize tries the
 * priority provider first, then walks forward through the provider list, and saves the key of each
 * provider it tries. Rx wrappers bridge the suspend calls to Single and Observable.
 */
package fitness.online.app.fit

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import fitness.online.app.fit.data.FitAuthResult
import fitness.online.app.fit.data.SignEvent
import fitness.online.app.fit.data.UserFitClientData
import fitness.online.app.fit.data.UserFitConnectScreen
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

class GlobalFitClientAuthenticator(
    val clients: List<ClientProvider>,
    val getAuthorizedClientProvider: suspend () -> ClientProvider,
    val getSelectedClientProvider: () -> ClientProvider,
    val getPriorityClientProvider: () -> ClientProvider,
    val saveSelectedClientKey: (String) -> Unit
) {
    suspend fun getConnectScreen(): UserFitConnectScreen? {
        return getAuthorizedClientProvider().createClient().getAuthenticator().getConnectScreen()
    }

    /**
     * This uses the selected provider rather than the authorized one, so it follows whichever key
     * was last saved.
     */
    fun initFragment(fragment: Fragment) {
        getSelectedClientProvider().createClient().getAuthenticator().initFragment(fragment)
    }

    fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        return getSelectedClientProvider().createClient().getAuthenticator()
            .onActivityResult(activity, requestCode, resultCode, data)
    }

    fun authorize(
        activity: Activity,
        checkDialogRationale: Boolean,
        force: Boolean
    ): Single<FitAuthResult> = rxSingle {
        val priorityClientProvider = getPriorityClientProvider()
        val authorizedClientProvider = getAuthorizedClientProvider()
        // When the priority provider equals the authorized one, it is not tried here, so one
        // authorize call never tries it twice.
        if (priorityClientProvider != authorizedClientProvider) {
            val priorityResult = priorityClientProvider
                .createClient()
                .getAuthenticator()
                .authorizeAsync(activity, checkDialogRationale, force)
                .await()
            // Any result other than FAILURE counts as success, and the priority key is saved only
            // then. A failure falls through to the authorized provider and the providers after it.
            if (priorityResult != FitAuthResult.FAILURE) {
                saveSelectedClientKey(priorityClientProvider.key)
                return@rxSingle priorityResult
            }
        }
        return@rxSingle internalAuthorizeClient(activity, authorizedClientProvider, checkDialogRationale, force)
    }

    // Tries the given client and, on failure, each following client in the list.
    private suspend fun internalAuthorizeClient(
        activity: Activity,
        clientProvider: ClientProvider?,
        checkDialogRationale: Boolean,
        force: Boolean
    ): FitAuthResult {
        // A null start gives FAILURE without trying anything.
        var currentProvider = clientProvider ?: return FitAuthResult.FAILURE
        while (true) {
            // The key is saved before each attempt, so if every attempt fails, the last provider
            // tried stays selected.
            saveSelectedClientKey(currentProvider.key)
            val result = currentProvider.createClient().getAuthenticator()
                .authorizeAsync(activity, checkDialogRationale, force)
                .await()
            if (result != FitAuthResult.FAILURE) {
                return result
            }
            // The walk only moves forward from the start. With clients [A, B, C] and a start at B,
            // a failure tries C, and C's failure gives index 3, so getOrNull returns null and the
            // result is FAILURE. A provider missing from the list gets one try.
            val index = clients.indexOf(currentProvider).takeIf { it >= 0 }
            currentProvider = index?.let { clients.getOrNull(it + 1) } ?: return FitAuthResult.FAILURE
        }
    }

    suspend fun signOut() {
        getAuthorizedClientProvider().createClient().getAuthenticator().signOut()
    }

    fun isAuthorized(): Single<Boolean> = rxSingle {
        getAuthorizedClientProvider().createClient().getAuthenticator().isAuthorizedAsync().await()
    }

    /**
     * The authenticator is resolved once per subscription, and then its sign events are relayed.
     */
    fun subscribeOnSignEvents(): Observable<SignEvent> = rxSingle {
        getAuthorizedClientProvider().createClient().getAuthenticator()
    }.flatMapObservable { authenticator -> authenticator.subscribeOnSignEvents() }

    suspend fun getUserData(): UserFitClientData? {
        return getAuthorizedClientProvider().createClient().getAuthenticator().getUserData()
    }
}
