package fitness.online.app.system

import android.content.Intent
import android.net.Uri
import com.google.android.gms.wearable.WearableListenerService
import com.google.gson.JsonParser
import dagger.hilt.android.EntryPointAccessors
import fitness.online.app.StandIn
import fitness.online.app.auth.awaitValue
import fitness.online.app.main.SignedInUser
import fitness.online.app.trainings.TemplateScreens
import fitness.online.app.wear.PhoneWearableListenerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 101: a paired watch starts and stops a workout; its messages reach the app's listener as Play services hands them on. */
@RunWith(RobolectricTestRunner::class)
class WatchWorkoutJobTest {

    private var user: SignedInUser? = null

    @After
    fun close() {
        user?.main?.run { pause().stop().destroy() }
    }

    private val facade get() = EntryPointAccessors.fromApplication(
        RuntimeEnvironment.getApplication(), PhoneWearableListenerService.PhoneWearableListenerEntryPoint::class.java
    ).workoutSessionTimerFacade()

    /** The watch sends [json] on the workout path; the platform starts the listener and waits for it to finish. */
    private fun fromWatch(json: String) {
        val intent = Intent(WearableListenerService.ACTION_MESSAGE_RECEIVED, Uri.parse("wear://watch-node/request/workout/message"))
            .putExtra("path", "/request/workout/message").putExtra("data", json.toByteArray()).putExtra("sourceNodeId", "watch-node")
        val service = Robolectric.buildService(PhoneWearableListenerService::class.java, intent).create().startCommand(0, 1).get()
        awaitValue("the watch message handled") { shadowOf(service).isStoppedBySelf.takeIf { it } }
    }

    @Test
    fun watchStartsAndStopsTheWorkoutOfTheCurrentCourse() {
        val user = SignedInUser.signUp().also { this.user = it }
        val token = user.token()
        val course = StandIn.call("POST", "courses", """{"course":{"template_id":1}}""", user.email, token)
        val courseId = JsonParser.parseString(course.body).asJsonObject.getAsJsonObject("course").get("id").asLong
        val day = StandIn.call("POST", "courses/$courseId/training_days", """{"training_day":{"title":"Legs","position":1}}""", user.email, token)
        val dayId = JsonParser.parseString(day.body).asJsonObject.getAsJsonObject("training_day").get("id").asLong
        // The user opens the course in My programs, which makes it the current course.
        TemplateScreens.openCourse(user, "Full body")

        fromWatch("""{"type":"start","dayId":$dayId}""")
        val session = SignedInUser.await("the workout started from the watch") { facade.getWorkoutSessionTimerData()?.takeIf { facade.isRunning() } }
        assertEquals(courseId, session.courseId)
        assertEquals(dayId, session.trainingDayId)

        fromWatch("""{"type":"stop"}""")
        SignedInUser.await("the workout stopped from the watch") { true.takeIf { !facade.isRunning() } }
    }

    // A message the phone can't read (a newer watch's type) is dropped; no workout starts.
    @Test
    fun unknownWatchMessageStartsNothing() {
        this.user = SignedInUser.signUp()

        fromWatch("""{"type":"pause"}""")

        assertFalse(facade.isRunning())
    }
}
