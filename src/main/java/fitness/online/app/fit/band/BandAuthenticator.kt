/*
 * Connects the app to a Mi Band as a fit client and tells the rest of the app about that link.
 * authorizeAsync finds a bonded band and opens the shared connection from GattDeviceManager. Only
 * after a first step count is read does it store the band's address. That stored address is the
 * single state behind isPaired, the list entry, the connect screen and the sign events, and
 * disconnect or signOut clears it. initFragment must run before the connect button is built, or
 * the button gets no click listener.
 */
package fitness.online.app.fit.band

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.transferData.connect.TransferConnectFragment
import fitness.online.app.fit.FitAuthenticator
import fitness.online.app.fit.band.device.GattDeviceManager
import fitness.online.app.fit.band.device.controller.xiaomi.MiBandController
import fitness.online.app.fit.data.FitAuthResult
import fitness.online.app.fit.data.SignEvent
import fitness.online.app.fit.data.UserFitClientData
import fitness.online.app.fit.data.UserFitConnectScreen
import fitness.online.app.util.ResourcesFacade
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import transfer.listeners.TransferConnectClickListener
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Pairs the app with a Mi Band: the band is one of the phone's bonded Bluetooth devices; the app
 * connects to it, reads its steps once and keeps it. Signed in means a band is kept.
 */
class BandAuthenticator(
    private val deviceManager: GattDeviceManager,
    private val resourcesFacade: ResourcesFacade,
) : FitAuthenticator {

    /**
     * Emits SIGN_IN after a successful pairing and SIGN_OUT after the kept band is forgotten; a
     * PublishSubject replays nothing, so a subscriber sees only events sent after it subscribed.
     */
    private val signEvents = PublishSubject.create<SignEvent>()

    /**
     * Weak so this object does not keep the fragment alive; once the fragment is gone, or if it is
     * not a TransferConnectFragment, the connect button is built without a click listener.
     */
    private var fragmentRef: WeakReference<Fragment>? = null

    /**
     * Read from preferences on each access, so it follows changes made through the same
     * GattDeviceManager elsewhere.
     */
    private val isPaired: Boolean
        get() = deviceManager.pairedAddress != null

    override fun initFragment(fragment: Fragment) {
        fragmentRef = WeakReference(fragment)
    }

    override fun subscribeOnSignEvents(): Observable<SignEvent> = signEvents.hide()

    override suspend fun getUserData(): UserFitClientData = UserFitClientData(
        name = resourcesFacade.getString(R.string.band_name),
        description = resourcesFacade.getString(R.string.band_description),
        iconResId = R.drawable.ic_band,
        isAuthorized = isPaired
    )

    /**
     * fromCallable reads the preference when the Single is subscribed, not when this method is
     * called.
     */
    override fun isAuthorizedAsync(): Single<Boolean> = Single.fromCallable { isPaired }

    override suspend fun getConnectScreen(): UserFitConnectScreen {
        // Read once so the banner, both step colours and the button text agree, even though the
        // button itself is built later by the factory.
        val paired = isPaired
        return UserFitConnectScreen(
            state = if (paired) UserFitConnectScreen.State.CONNECTED else UserFitConnectScreen.State.INACTIVE,
            serviceName = resourcesFacade.getString(R.string.band_name),
            connectionStatusBanner = if (paired) R.drawable.banner_band_connected else R.drawable.banner_band_not_connected,
            icon = R.drawable.ic_band,
            title = resourcesFacade.getString(R.string.band_connect_title),
            description = UserFitConnectScreen.Description(
                text = resourcesFacade.getString(R.string.band_connect_description),
                linkTitle = ""
            ),
            step1 = UserFitConnectScreen.ConnectionStep(
                icon = R.drawable.ic_band_pair,
                title = resourcesFacade.getString(R.string.band_step_pair_title),
                description = resourcesFacade.getString(R.string.band_step_pair_description),
                iconBackground = if (paired) R.color.java else R.color.carrotOrange
            ),
            step2 = UserFitConnectScreen.ConnectionStep(
                icon = R.drawable.ic_band_steps,
                title = resourcesFacade.getString(R.string.band_step_steps_title),
                description = resourcesFacade.getString(R.string.band_step_steps_description),
                iconBackground = if (paired) R.color.java else R.color.carrotOrange
            ),
            buttonFactory = UserFitConnectScreen.ConnectButtonFactory { context: Context, _: ViewGroup ->
                Button(context).apply {
                    setText(if (paired) R.string.band_disconnect_button else R.string.band_connect_button)
                    (fragmentRef?.get() as? TransferConnectFragment)?.let { fragment ->
                        // Kind 0 connects, any other kind cancels (forgets the band).
                        setOnClickListener(TransferConnectClickListener(fragment, if (paired) 3 else 0))
                    }
                } as View
            }
        )
    }

    override fun authorizeAsync(activity: Activity, checkDialogRationale: Boolean, force: Boolean): Single<FitAuthResult> =
        Single.defer {
            // Inside defer, so the bonded devices are searched again on each subscription rather
            // than when authorizeAsync is called.
            val band = deviceManager.findBondedBand()
            if (band == null) {
                Timber.w("Band not paired: no band among the phone's bonded devices")
                return@defer Single.just(FitAuthResult.FAILURE)
            }
            // The first step reading proves the link works and is only logged; firstOrError turns
            // a connection stream that ends without a reading into an error, and the timeout ends
            // a silent attempt after CONNECT_TIMEOUT_SECONDS.
            deviceManager.connection(band.macAddress)
                .flatMapSingle { connection -> MiBandController(connection).readSteps() }
                .firstOrError()
                .timeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .map { steps ->
                    Timber.i("Band ${band.macAddress} paired, it counts $steps steps")
                    // Stored only after a successful read, so a band that never answers is not
                    // kept and no SIGN_IN is sent.
                    deviceManager.pairedAddress = band.macAddress
                    signEvents.onNext(SignEvent.SIGN_IN)
                    FitAuthResult.SUCCESS
                }
        }.onErrorReturn {
            // Catches every failure of the chain, whether a timeout or a Bluetooth error, so
            // subscribers get FAILURE instead of an error signal.
            Timber.e(it, "Band not paired")
            FitAuthResult.FAILURE
        }

    override suspend fun signOut() = disconnect()

    override fun disconnect() {
        // The guard stops repeated calls from sending more than one SIGN_OUT.
        if (isPaired) {
            deviceManager.pairedAddress = null
            signEvents.onNext(SignEvent.SIGN_OUT)
        }
    }

    /**
     * Always false: nothing in pairing starts an activity for a result.
     */
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    private companion object {
        /**
         * Bounds the whole pairing attempt in authorizeAsync, connecting included.
         */
        const val CONNECT_TIMEOUT_SECONDS = 40L
    }
}
