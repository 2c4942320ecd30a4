/*
 * Checks what a trainer sees of a client's measurements, depending on the client's privacy
 * setting. client() registers a client directly over HTTP, sets client_measurements_visible and
 * posts one measurement, then returns the surname and the measurement's id. openProfile finds that
 * client in the community list by full name and opens the profile. One test goes from the
 * profile's measurements page to that measurement's details. The other test checks that a private
 * client's profile has no such page.
 */
package fitness.online.app.measurements

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.community.CommunityFragment
import fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsFragment
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.activity.main.fragment.user.UserFragmentPage
import fitness.online.app.activity.main.fragment.user.page.measurements.UserMeasurementsFragment
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentMeasurementDetailsBinding
import fitness.online.app.databinding.FragmentUserMeasurementsBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.more.SettingsScreens.openMoreRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A trainer views a client's measurements (job 56): the client's profile, opened from the
 * community, has a measurements page while the client keeps the measurements public; a row opens
 * the measurement's details.
 */
@RunWith(RobolectricTestRunner::class)
class ClientMeasurementsJobTest {

    /** A client signed up on another device, with one measurement logged there; its surname and the measurement's id. */
    private fun client(public: Boolean): Pair<String, Long> {
        // The nanosecond clock in the surname makes each client a new account. It also makes the
        // community row found by "Cleo <surname>" this client's row, not one left by another test.
        val surname = "Client${System.nanoTime()}"
        val email = "$surname@fitness-test.com"
        val answer = StandIn.call("POST", "users/sign_up",
            """{"user":{"email":"$email","password":"client-secret","first_name":"Cleo","last_name":"$surname","type":"client"}}""")
        assertEquals(answer.body, 200, answer.code)
        val privacy = StandIn.call("PATCH", "users/me/about", """{"user":{"client_measurements_visible":$public}}""", email, answer.token)
        assertEquals(privacy.body, 200, privacy.code)
        val measurement = StandIn.call("POST", "measurements",
            """{"measurement":{"measured_at":"2026-11-20T10:00:00Z","weight":64.5,"height":168.0}}""", email, answer.token)
        // The id is read from the create answer's measurement object. The first test later scrolls
        // the measurements list to the row whose item id equals it.
        return surname to JsonParser.parseString(measurement.body).asJsonObject.getAsJsonObject("measurement").get("id").asLong
    }

    private fun SignedInUser.openProfile(surname: String): UserFragment {
        openMoreRow(R.id.item_community)
        val list = awaitTop<CommunityFragment>().requireView().requireViewById<RecyclerView>(R.id.recycler)
        // Each poll runs the looper and lays the list out again, so rows loaded since the last try
        // are bound and searched. The await repeats while findText finds no view with the client's
        // full name.
        val name = await("the client's row") {
            idle()
            layOutTall(list)
            findText(list, "Cleo $surname")
        }
        (name.parent as android.view.View).performClick()
        idle()
        val profile = awaitTop<UserFragment>()
        // pagerAdapter can be null when the profile first shows, so it is polled until set before
        // callers read its pages.
        await("the profile's pages") { profile.pagerAdapter }
        return profile
    }

    // Job 56
    @Test
    fun trainerSeesAClientsMeasurementsOnTheProfile() {
        val (surname, measurementId) = client(public = true)
        val coach = SignedInUser.signUpCoach()
        try {
            val profile = coach.openProfile(surname)
            val pages = profile.pagerAdapter!!
            // The page's position is looked up in the adapter's page list, because whether
            // MEASUREMENTS is present depends on the client's privacy setting.
            val index = pages.pages.indexOf(UserFragmentPage.MEASUREMENTS)
            profile.requireView().requireViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = index
            idle()
            val page = pages.fragments[index] as UserMeasurementsFragment
            // The page's view is awaited because the pager builds it only after currentItem is set
            // and the looper has run.
            val list = FragmentUserMeasurementsBinding.bind(await("the measurements page") { page.view }).recycler
            // A tap on the row opens its details, read only.
            list.rowView(measurementId).performClick()
            val details = coach.awaitTop<MeasurementDetailsFragment>()
            await("the measurement's weight") { idle(); texts(details.requireView(), visibleOnly = true).firstOrNull { "64.5" in it } }
            // The hidden actions container is the read-only case: the trainer gets no edit or
            // delete controls for the client's measurement.
            assertFalse(FragmentMeasurementDetailsBinding.bind(details.requireView()).actionsContainer.isShown)
        } finally {
            coach.main.pause().stop().destroy()
        }
    }

    // The client keeps the measurements private: the profile has no measurements page.
    @Test
    fun privateMeasurementsGiveNoPage() {
        val (surname, _) = client(public = false)
        val coach = SignedInUser.signUpCoach()
        try {
            val profile = coach.openProfile(surname)
            assertFalse(UserFragmentPage.MEASUREMENTS in profile.pagerAdapter!!.pages)
        } finally {
            coach.main.pause().stop().destroy()
        }
    }
}
