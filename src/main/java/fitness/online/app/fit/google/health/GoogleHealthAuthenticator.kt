/*
 * Connects the app's fitness sign-in flow to Health Connect. It reports authorization through the
 * permissions handler and builds the connect screen, whose texts and colors depend on whether
 * every permission is granted. It also decides when permissions may be asked again. Subscribers
 * receive sign-in events from the permission callback registered in initFragment and from forced
 * authorization. Sign-out and forced authorization open settings through the activity of the
 * fragment stored by initFragment, so they can only do so after initFragment and before
 * disconnect.
 */
package fitness.online.app.fit.google.health

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.health.connect.client.HealthConnectClient

import fitness.online.app.R
import fitness.online.app.databinding.ButtonGoogleHealthBinding
import fitness.online.app.fit.FitAuthenticator
import fitness.online.app.fit.data.FitAuthResult
import fitness.online.app.fit.data.SignEvent
import fitness.online.app.fit.data.UserFitClientData
import fitness.online.app.fit.data.UserFitConnectScreen
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionStateMachine
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.viewbinding.inflate

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import java.lang.ref.WeakReference
import java.time.Instant

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

import timber.log.Timber

class GoogleHealthAuthenticator(
    private val provider: GoogleHealthProvider,
    private val resourcesFacade: ResourcesFacade,
    private val permissionStateMachine: GoogleHealthPermissionStateMachine,
    private val permissionsHandler: GoogleHealthPermissionsHandler
) : FitAuthenticator {

    /**
     * A PublishSubject does not replay, so a subscriber sees only sign-in events emitted after it
     * subscribes; callers get it through hide() and cannot push events themselves.
     */
    private val signEvents = PublishSubject.create<SignEvent>()
    /**
     * Held weakly so this long-lived authenticator does not keep a destroyed screen alive; it may
     * read as null at any time.
     */
    private var fragmentRef: WeakReference<Fragment>? = null

    val healthConnectClient: HealthConnectClient?
        get() = provider.getHealthConnectClient()

    override fun initFragment(fragment: Fragment) {
        fragmentRef = WeakReference(fragment)
        // Whenever the handler reports a grant, this callback emits SIGN_IN to every current
        // subscriber.
        permissionsHandler.initFragment(fragment) { signEvents.onNext(SignEvent.SIGN_IN) }
    }

    override fun subscribeOnSignEvents(): Observable<SignEvent> = signEvents.hide()

    override suspend fun getUserData(): UserFitClientData {
        return UserFitClientData(
            name = resourcesFacade.getString(R.string.google_health),
            description = resourcesFacade.getString(R.string.fit_google_auth_request_description),
            iconResId = R.drawable.ic_health_connect,
            isAuthorized = isAuthorizedAsync().await()
        )
    }

    /**
     * Authorized means at least one required permission is granted, not all of them; rxSingle
     * turns the suspending check into a Single for Rx callers.
     */
    override fun isAuthorizedAsync(): Single<Boolean> {
        return rxSingle {
            permissionsHandler.isAnyRequiredPermissionsGrantedAsync()
        }
    }

    override suspend fun getConnectScreen(): UserFitConnectScreen {
        // With every permission granted, both steps show the "all" texts on java; otherwise they
        // show the "not all" texts on carrotOrange.
        val isAllPermissionsGranted = permissionsHandler.isAllPermissionsGranted()

        val syncTitle: String
        val syncDescription: String
        val cloudTitle: String
        val cloudDescription: String
        val stepIconBackground: Int

        if (isAllPermissionsGranted) {
            syncTitle = resourcesFacade.getString(R.string.google_sync_title_all)
            syncDescription = resourcesFacade.getString(R.string.google_sync_description_all)
            cloudTitle = resourcesFacade.getString(R.string.google_cloud_title_all)
            cloudDescription = resourcesFacade.getString(R.string.google_cloud_description_all)
            stepIconBackground = R.color.java
        } else {
            syncTitle = resourcesFacade.getString(R.string.google_sync_title_not_all)
            syncDescription = resourcesFacade.getString(R.string.google_sync_description_not_all)
            cloudTitle = resourcesFacade.getString(R.string.google_cloud_title_not_all)
            cloudDescription = resourcesFacade.getString(R.string.google_cloud_description_not_all)
            stepIconBackground = R.color.carrotOrange
        }

        // The screen state is CONNECTED in both branches; only the step texts and icon colors tell
        // full access from partial access.
        return UserFitConnectScreen(
            state = UserFitConnectScreen.State.CONNECTED,
            serviceName = resourcesFacade.getString(R.string.google_health),
            connectionStatusBanner = R.drawable.banner_google_health,
            icon = R.drawable.ic_health_connect,
            title = resourcesFacade.getString(R.string.google_connect_to_title),
            description = UserFitConnectScreen.Description(
                text = resourcesFacade.getString(R.string.google_connect_description),
                linkTitle = "https://health.google/"
            ),
            step1 = UserFitConnectScreen.ConnectionStep(
                icon = R.drawable.ic_sync,
                title = syncTitle,
                description = syncDescription,
                iconBackground = stepIconBackground
            ),
            step2 = UserFitConnectScreen.ConnectionStep(
                icon = R.drawable.ic_cloud_download,
                title = cloudTitle,
                description = cloudDescription,
                iconBackground = stepIconBackground
            ),
            buttonFactory = object : UserFitConnectScreen.ConnectButtonFactory {
                override fun create(
                    context: Context,
                    parent: ViewGroup
                ): View {
                    // attachToParent is false, so the returned root is left for the caller to add
                    // to parent.
                    val binding = inflate(
                        ButtonGoogleHealthBinding::class,
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    val button = binding.button
                    button.setText(R.string.google_connect_button)
                    button.strokeWidth = 0
                    button.backgroundTintList =
                        ContextCompat.getColorStateList(button.context, R.color.button_green_color)
                    button.setTextColor(button.context.getColor(R.color.white_text_selector))
                    return binding.root
                }
            }
        )
    }

    /**
     * Nothing is revoked here; the user is sent to Health Connect settings to withdraw access.
     */
    override suspend fun signOut() = openConnectSettings()

    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Returning false reports the result as not handled; permission results arrive through the
        // handler's callback instead.
        Timber.e("onActivityResult should not been called here $requestCode, $resultCode, $data")
        return false
    }

    override fun disconnect() {
        // This version's handler unregisters a fragment's permission launcher when that fragment
        // is destroyed; what is left to release here is the screen's fragment.
        fragmentRef = null
    }

    private fun openConnectSettings() {
        // Null when initFragment was never called, after disconnect, when the fragment has been
        // collected, or when it is detached from its activity; in that case nothing opens and only
        // an error is logged.
        val context = fragmentRef?.get()?.activity
        if (context != null) {
            GoogleHealthPermissionsHandler.openHealthConnectSettings(context, provider)
        } else {
            Timber.e("fragmentRef is null, there is no context!")
        }
    }

    suspend fun handleForcedAuthorization(activity: Activity): FitAuthResult {
        // Any single granted permission is enough to emit SIGN_IN and return SUCCESS at once.
        if (permissionsHandler.isAnyRequiredPermissionsGrantedAsync()) {
            signEvents.onNext(SignEvent.SIGN_IN)
            return FitAuthResult.SUCCESS
        }
        if (isAuthorizedAsync().await()) {
            signEvents.onNext(SignEvent.SIGN_IN)
            return FitAuthResult.SUCCESS
        }
        // If Health Connect is unavailable, or opening its settings throws
        // ActivityNotFoundException, the install page opens instead.
        if (provider.isHealthConnectAvailable()) {
            try {
                openConnectSettings()
            } catch (e: ActivityNotFoundException) {
                GoogleHealthPermissionsHandler.openHealthInstall(activity)
            }
        } else {
            GoogleHealthPermissionsHandler.openHealthInstall(activity)
        }
        // WAIT_RESULT tells the caller that the outcome comes later through the sign-event stream.
        return FitAuthResult.WAIT_RESULT
    }

    override fun authorizeAsync(
        activity: Activity,
        checkDialogRationale: Boolean,
        force: Boolean
    ): Single<FitAuthResult> {
        // Any exception thrown inside the block becomes FAILURE rather than an error signal.
        return rxSingle {
            if (!force) {
                if (!provider.isHealthConnectAvailable()) return@rxSingle FitAuthResult.FAILURE

                // The state machine supplies the wait time between requests and whether a
                // rationale dialog may come first.
                val nextRequestConfig = permissionStateMachine.getNextRequestConfig()
                val interval = nextRequestConfig.delayMillis
                val lastRequest = permissionStateMachine.requestStorage.lastRequestTimestamp.toLong()
                val now = Instant.now().toEpochMilli()
                // Elapsed time since the last stored request. For example, with delayMillis
                // 86_400_000 and a last request 3_600_000 ms ago, 3_600_000 < 86_400_000, so no
                // request is made.
                val nextPermissionRequestDelay = now - lastRequest

                // Permissions are asked again only once the configured delay has passed
                if (nextPermissionRequestDelay >= interval) {
                    // The rationale result comes back only when both the caller and the config ask
                    // for it, and no permission request is made in that case.
                    if (checkDialogRationale && nextRequestConfig.showDialogRationale) {
                        return@rxSingle FitAuthResult.SHOW_HEALTH_DIALOG_RATIONALE
                    }
                    permissionsHandler.requestPermissions()
                }
                // SUCCESS is returned whether or not the delay allowed a new request.
                FitAuthResult.SUCCESS
            } else {
                handleForcedAuthorization(activity)
            }
        }.onErrorReturnItem(FitAuthResult.FAILURE)
    }

    companion object
}
