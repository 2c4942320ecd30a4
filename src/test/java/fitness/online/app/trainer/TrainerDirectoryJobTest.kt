/*
 * Creates a trainer with a monthly service through direct API calls, then signs up an ordinary
 * user who finds that trainer in More's directory, checks the row's name, opens the profile and
 * finds the service on its prices page. The trainer's data exists on the server before the user
 * opens any screen.
 */
package fitness.online.app.trainer

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.user.UserFragmentPage
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.trainers.TrainersFragment
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.databinding.ItemCommunityTrainerBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.more.SettingsScreens.openMoreRow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 78: a user finds a trainer in More → Coaching staff and opens the trainer's profile, whose
 * prices page lists the trainer's services.
 */
@RunWith(RobolectricTestRunner::class)
class TrainerDirectoryJobTest {

    @Test
    fun aTrainerIsFoundInTheDirectory() {
        // nanoTime makes the surname unique, and it is also the email's local part, so repeated
        // runs don't collide on sign-up.
        val surname = "Coach${System.nanoTime()}"
        val answer = StandIn.call("POST", "users/sign_up",
            """{"user":{"email":"$surname@fitness-test.com","password":"coach-secret","first_name":"Tom","last_name":"$surname","type":"trainer","invite_code":"INVITE-42"}}""")
        assertEquals(answer.body, 200, answer.code)
        // The id is the digits after the first "id": key in the raw body, so this relies on the
        // user's id being that first key and a plain number.
        val trainerId = answer.body.substringAfter("\"id\":").takeWhile { it.isDigit() }.toLong()
        val service = """{"service":{"service_name":"Monthly plan","price":"40","currency":"USD","service_type":"monthly","enabled":true}}"""
        // The service is posted with the sign-up answer's token, before the other user signs up,
        // so it is there when the profile loads.
        assertEquals(200, StandIn.call("POST", "trainers/$trainerId/services", service, "$surname@fitness-test.com", answer.token).code)
        val user = SignedInUser.signUp()
        user.openMoreRow(R.id.item_coaching_staff)
        val directory = user.awaitTop<TrainersFragment>()
        val list = directory.requireView().requireViewById<RecyclerView>(R.id.recycler)
        // Every trainer of the test run is listed: the row is scrolled to by the trainer's id.
        val row = list.rowView(trainerId)
        // The row's name is the first name followed by the unique surname.
        assertEquals("Tom $surname", ItemCommunityTrainerBinding.bind(row).tvName.text.toString())
        row.performClick()
        idle()
        val profile = user.awaitTop<UserFragment>()
        // The pager index is taken from the pages list once PRICES is in it, since its position is
        // not fixed.
        val pages = await("the profile's pages") { idle(); profile.pagerAdapter?.pages?.takeIf { UserFragmentPage.PRICES in it } }
        profile.requireView().requireViewById<ViewPager>(R.id.viewPager).currentItem = pages.indexOf(UserFragmentPage.PRICES)
        // The whole profile view is laid out tall and searched, so the service text is found
        // wherever the prices page puts it.
        await("the trainer's service") { idle(); profile.requireView().takeIf { layOutTall(it); "Monthly plan" in texts(it) } }
        user.main.pause().stop().destroy()
    }
}
