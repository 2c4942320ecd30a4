package fitness.online.app.trainer

import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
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
 * Job 78: a user finds a trainer in More → Coaching staff and opens the trainer's profile.
 */
@RunWith(RobolectricTestRunner::class)
class TrainerDirectoryJobTest {

    @Test
    fun aTrainerIsFoundInTheDirectory() {
        val surname = "Coach${System.nanoTime()}"
        val answer = StandIn.call("POST", "users/sign_up",
            """{"user":{"email":"$surname@fitness-test.com","password":"coach-secret","first_name":"Tom","last_name":"$surname","type":"trainer","invite_code":"INVITE-42"}}""")
        assertEquals(answer.body, 200, answer.code)
        val user = SignedInUser.signUp()
        user.openMoreRow(R.id.item_coaching_staff)
        val directory = user.awaitTop<TrainersFragment>()
        val list = directory.requireView().requireViewById<RecyclerView>(R.id.recycler)
        // Every trainer of the test run is listed: the row is scrolled to by the trainer's id.
        val trainerId = answer.body.substringAfter("\"id\":").takeWhile { it.isDigit() }.toLong()
        val row = list.rowView(trainerId)
        assertEquals("Tom $surname", ItemCommunityTrainerBinding.bind(row).tvName.text.toString())
        row.performClick()
        idle()
        user.awaitTop<UserFragment>()
        user.main.pause().stop().destroy()
    }
}
