/*
 * Drives the Data transfer screens through a signed-in user and plays the system's permission
 * dialog by hand. Each test signs up, opens the settings row, answers the Bluetooth request
 * through answerPermission, then waits on the sources list that sourcesList finds. The analytics
 * test instead plants a Timber tree that collects debug lines. The @After step removes every
 * planted tree.
 */
package fitness.online.app.system

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesFragment
import fitness.online.app.activity.main.fragment.transferData.connect.TransferConnectFragment
import fitness.online.app.activity.webView.WebViewActivity
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.main.SignedInUser.Companion.nextStartedActivity
import fitness.online.app.more.SettingsScreens.openMoreRow
import fitness.online.app.more.SettingsScreens.openSettingsRow
import fitness.online.app.more.SettingsScreens.tapRowWithText
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.util.Collections

/**
 * Job 98: the data-exchange sources, from Settings → Data transfer, behind the Bluetooth
 * permission. Job 110: the app's analytics facade logs the screens' events (its Firebase and
 * Crashlytics stand-ins record nothing).
 */
@RunWith(RobolectricTestRunner::class)
class DataExchangeJobsTest {

    /**
     * Removes the tree planted by the analytics test so it does not collect logs from the tests
     * that follow.
     */
    @After
    fun forgetTrees() = Timber.uprootAll()

    /** The system's permission dialog: the user taps Allow or Deny for the permission the screen asked. */
    private fun answerPermission(user: SignedInUser, allow: Boolean) {
        // Waits until the activity has recorded a permission request; nothing happens on screen
        // until it is answered.
        val request = await("the Bluetooth permission asked") { shadowOf(user.activity).lastRequestedPermission }
        assertTrue(request.requestedPermissions.contains(Manifest.permission.BLUETOOTH_CONNECT))
        // Granting on the application first means the screen's own permission check afterwards
        // agrees with the result it is handed.
        if (allow) shadowOf(user.activity.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every requested permission gets the same answer, in an array as long as the request's
        // permission list.
        user.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        // Runs the main looper so the screen handles the answer before the caller goes on.
        idle()
    }

    private fun sourcesList(user: SignedInUser): RecyclerView =
        user.awaitTop<SettingsExchangeDataSourcesFragment>().requireView().requireViewById(R.id.list)

    // Job 98
    @Test
    fun dataSourcesListAfterThePermissionAndTheBandHelpPage() {
        val user = SignedInUser.signUp()
        user.openSettingsRow(R.id.item_transfer_data)
        answerPermission(user, allow = true)
        // The app's sources: Health Connect and the fitness band; the row above them is the band's help.
        val band = user.activity.getString(R.string.band_name)
        // The list counts as loaded only once, after layOutTall, its texts include the band's
        // name; until then the lambda yields null and await tries again.
        await("the sources listed") { sourcesList(user).takeIf { layOutTall(it); texts(it).contains(band) } }

        user.awaitTop<SettingsExchangeDataSourcesFragment>().requireView().requireViewById<android.view.View>(R.id.health_connect).performClick()
        val app = shadowOf(user.activity.application)
        await("the band help page") {
            // Drains the queue of started activities until it is empty or a WebViewActivity is
            // found; other intents taken on the way are dropped.
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == WebViewActivity::class.java.name }
        }
    }

    // Job 98: Health Connect is listed with its description; its row opens its connect screen,
    // whose button asks Health Connect for the permissions (its stand-in allows them).
    @Test
    fun healthConnectListedAndConnectedFromItsRow() {
        // Installs these packages first so the app finds Health Connect available and lists it.
        PhoneDevice.installPlayStoreAndHealthConnect()
        val user = SignedInUser.signUp()
        user.openSettingsRow(R.id.item_transfer_data)
        answerPermission(user, allow = true)
        val name = user.activity.getString(R.string.google_health)
        val description = user.activity.getString(R.string.fit_google_auth_request_description)
        await("Health Connect listed") { sourcesList(user).takeIf { layOutTall(it); texts(it).containsAll(listOf(name, description)) } }
        sourcesList(user).tapRowWithText(name)

        val screen = user.awaitTop<TransferConnectFragment>().requireView()
        // Lays the screen out again on each try, so text that appears after a state change is
        // found.
        fun shows(text: Int) = await("\"${user.activity.getString(text)}\" shown") { findText(screen.also(::layOutTall), user.activity.getString(text)) }
        // Before the tap, the screen shows the not-all-synced title; after the button's permission
        // request it shows the all-synced one.
        shows(R.string.google_sync_title_not_all)
        shows(R.string.google_connect_button).performClick()
        shows(R.string.google_sync_title_all)
        assertTrue(androidx.health.connect.client.HealthConnectStore.of(user.activity).grantedPermissions.isNotEmpty())
    }

    // Job 98: a refused permission still ends the loading, on the sources listed.
    @Test
    fun refusedPermissionStillListsTheSources() {
        val user = SignedInUser.signUp()
        user.openSettingsRow(R.id.item_transfer_data)
        answerPermission(user, allow = false)
        // Takes the screen's view now, so the refresh check below is made on this same screen.
        val screen = user.awaitTop<SettingsExchangeDataSourcesFragment>().requireView()
        val band = user.activity.getString(R.string.band_name)
        await("the sources listed") { sourcesList(user).takeIf { layOutTall(it); texts(it).contains(band) } }
        // The refresh indicator must have stopped even though the permission was refused.
        assertFalse(screen.requireViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refresh).isRefreshing)
    }

    // Job 110
    @Test
    fun theSubscriptionOfferLogsItsAnalyticsEvent() {
        // Synchronized, because the tree may be called off the test thread while await reads the
        // list.
        val logged = Collections.synchronizedList(mutableListOf<String>())
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Only debug lines with the facade's "Analytics event=" prefix are kept.
                if (priority == Log.DEBUG && message.startsWith("Analytics event=")) logged += message
            }
        })
        val user = SignedInUser.signUp()
        user.openMoreRow(R.id.item_subscription)
        // Starts the offer screen from the intent that the More row started.
        val offer = org.robolectric.Robolectric.buildActivity(fitness.online.app.activity.subscription.SubscriptionActivity::class.java, nextStartedActivity()).setup()
        await("the offer's analytics event") { logged.firstOrNull { it.contains("subscription_screen_opened") } }
        offer.pause().stop().destroy()
    }
}
