package fitness.online.app.system

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import band.MiBandStandIn
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesFragment
import fitness.online.app.activity.main.fragment.transferData.connect.TransferConnectFragment
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.feed.FeedSteps
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.more.SettingsScreens.openSettingsRow
import fitness.online.app.more.SettingsScreens.tapRowWithText
import fitness.online.app.workout.WorkoutScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import fitness.online.app.activity.workoutResults.WorkoutResultsActivity
import org.robolectric.Shadows.shadowOf

/**
 * Job 100: a Mi Band (its stand-in, `stubs/band/`), bonded with the phone, is picked in Settings →
 * Data transfer and paired with the app; the steps it counts during a workout reach the workout's
 * result on the server.
 */
@RunWith(RobolectricTestRunner::class)
class BandJobTest {

    /** The band next to the phone, bonded in the phone's Bluetooth settings; the phone's Bluetooth on or off. */
    private fun bandBondedWithThePhone(band: MiBandStandIn, bluetoothOn: Boolean = true) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(bluetoothOn)
        val device = adapter.getRemoteDevice(MiBandStandIn.ADDRESS)
        shadowOf(device).setName(MiBandStandIn.NAME)
        shadowOf(device).setUuids(band.uuids())
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(adapter).setBondedDevices(setOf(device))
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            band.services().forEach(shadowOf(gatt)::addDiscoverableService)
            band.accept(gatt, shadowOf(gatt).gattCallback)
        }
    }

    /** A user who lets the app use Bluetooth, on the band's connect screen reached through Settings → Data transfer. */
    private fun bandConnectScreen(): Pair<SignedInUser, TransferConnectFragment> {
        FeedSteps.runWorkOfThisApp()
        val user = SignedInUser.signUp()
        shadowOf(user.activity.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        user.openSettingsRow(R.id.item_transfer_data)
        val bandName = user.activity.getString(R.string.band_name)
        user.awaitTop<SettingsExchangeDataSourcesFragment>().requireView().requireViewById<RecyclerView>(R.id.list).tapRowWithText(bandName)
        return user to user.awaitTop<TransferConnectFragment>()
    }

    private fun buttonSaying(screen: TransferConnectFragment, text: String): View =
        await("the button \"$text\"") { screen.view?.let { layOutTall(it); findText(it, text) } }

    /** The band's count that the app keeps as the workout session's start. */
    private fun sessionStartSteps(): Int =
        RuntimeEnvironment.getApplication().getSharedPreferences("band_session", 0).getInt("start_steps", -1)

    private fun resultOnServer(user: SignedInUser, courseId: Long): JsonObject? =
        JsonParser.parseString(StandIn.call("GET", "courses/$courseId/results", email = user.email, token = user.token()).body)
            .asJsonObject.getAsJsonArray("results").firstOrNull()?.asJsonObject

    // Job 100
    @Test
    fun aPairedBandsStepsReachTheWorkoutsResult() {
        val band = MiBandStandIn(4200)
        bandBondedWithThePhone(band)
        val (user, screen) = bandConnectScreen()
        buttonSaying(screen, user.activity.getString(R.string.band_connect_button)).performClick()
        SignedInUser.idle()
        buttonSaying(screen, user.activity.getString(R.string.band_disconnect_button))
        assertTrue(band.reads() > 0)

        val courseId = WorkoutScreens.courseWithDay(user, "Chest day", sets = 1)
        WorkoutScreens.openExercise(user)
        WorkoutScreens.enterSet(user, "60", "10")
        WorkoutScreens.answerStartQuestion(start = true)
        // The session takes the band's count at its start; then the wearer walks.
        await("the session's start count read") { sessionStartSteps().takeIf { it == 4200 } }
        Thread.sleep(300)
        SignedInUser.idle()
        band.walk(350)
        WorkoutScreens.tap(
            WorkoutScreens.dialogSaying(user.activity.getString(R.string.finish_workout_last_exercise_question)),
            user.activity.getString(R.string.ok)
        )
        val results = Robolectric.buildActivity(WorkoutResultsActivity::class.java, SignedInUser.nextStartedActivity()).setup()
        val result = await("the result on the server") { resultOnServer(user, courseId) }
        assertEquals(350, result.get("steps").asInt)
        assertEquals("mi_band", result.get("client_key").asString)
        results.pause().stop().destroy()
        user.main.pause().stop().destroy()
    }

    // Job 100: with the phone's Bluetooth off the band can't be reached, so it is not paired.
    @Test
    fun withBluetoothOffTheBandIsNotPaired() {
        val band = MiBandStandIn(4200)
        bandBondedWithThePhone(band, bluetoothOn = false)
        val (user, screen) = bandConnectScreen()
        buttonSaying(screen, user.activity.getString(R.string.band_connect_button)).performClick()
        SignedInUser.idle()
        Thread.sleep(500)
        SignedInUser.idle()
        assertEquals(0, band.reads())
        assertTrue(user.activity.getString(R.string.band_disconnect_button) !in texts(screen.requireView()))
        buttonSaying(screen, user.activity.getString(R.string.band_connect_button))
        user.main.pause().stop().destroy()
    }
}
