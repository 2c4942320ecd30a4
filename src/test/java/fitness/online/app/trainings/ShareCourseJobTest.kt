/*
 * Checks sharing a course end to end against the backend reached through StandIn. The test first
 * sets up, by direct calls, a course from template 1 and one use of its referral link by a second
 * account, then walks the UI from that course's dashboard. The share sheet is found among the
 * dashboard's child fragments, and the statistics sheet among the share sheet's own child
 * fragments, so the steps must run in this order. Each UI step polls with SignedInUser.await until
 * its view exists.
 */
package fitness.online.app.trainings

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardFragmentV2
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.ShareCourseBottomSheetFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info.ShareInfoStatsBottomSheetFragment
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.auth.uniqueEmail
import fitness.online.app.databinding.FragmentDashboardBinding
import fitness.online.app.main.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 26: the dashboard's course card shares the course: its share button opens the share sheet,
 * whose button hands the link the backend issued to the system's share chooser, and whose
 * statistics (from the backend) open the list of who added the course through the link.
 */
@RunWith(RobolectricTestRunner::class)
class ShareCourseJobTest {

    @Test
    fun shareButtonSharesTheIssuedLinkAndShowsWhoUsedIt() {
        val user = SignedInUser.signUp()
        try {
            val token = user.token()
            // Template 1 makes the course named "Full body", which is the name the dashboard is
            // later opened by.
            val created = StandIn.call("POST", "courses", """{"course":{"template_id":1}}""", user.email, token)
            val courseId = JsonParser.parseString(created.body).asJsonObject.getAsJsonObject("course").get("id").asLong
            // A friend adds the course through the owner's link.
            val issued = StandIn.call("POST", "courses/$courseId/referral/link", null, user.email, token)
            val url = JsonParser.parseString(issued.body).asJsonObject.get("url").asString
            val friend = StandIn.register(uniqueEmail("friend"), "secret123", firstName = "Bea")
            // The link id is everything after fo_link_id= in the issued URL; the friend's course
            // is created with it so the backend records one use of the owner's link.
            val linkId = url.substringAfter("fo_link_id=")
            val added = StandIn.call("POST", "courses", """{"course":{"name":"Full body","fo_link_id":"$linkId"}}""", friend.email, friend.token)
            // The response body is the failure message, so a refused request shows why.
            assertEquals(added.body, 200, added.code)

            val page = TemplateScreens.openTab<TrainingDashboardFragmentV2>(user, "Full body", R.string.training_tab_dashboard)
            val list = FragmentDashboardBinding.bind(page.requireView()).recyclerView
            // The list is laid out tall before each probe so the card's row exists; a button that
            // is present but not shown keeps the wait going.
            val share = SignedInUser.await("the course card's share button") {
                layOutTall(list)
                list.findViewById<View>(R.id.button_share)?.takeIf { it.isShown }
            }
            share.performClick()
            val sheet = SignedInUser.await("the share sheet") {
                page.childFragmentManager.fragments.filterIsInstance<ShareCourseBottomSheetFragment>().firstOrNull()?.takeIf { it.view != null }
            }
            val rows = sheet.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
            val usedLabel = user.activity.getString(R.string.share_program_link_used)
            val shown = SignedInUser.await("the link's statistics") {
                layOutTall(rows)
                texts(rows).takeIf { it.contains(usedLabel) }
            }
            // The statistic's value is read as the text right after its label, so "1" is the
            // friend's single use.
            assertEquals("1", shown[shown.indexOf(usedLabel) + 1])

            sheet.requireView().requireViewById<Button>(R.id.btn_second).performClick()
            val chooser = SignedInUser.nextStartedActivity()
            // The share button starts the system chooser; the intent being shared rides inside it
            // as EXTRA_INTENT, and its text must contain the issued URL.
            val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(url))

            // The "more" row of the statistics opens the sheet that lists who used the link.
            findText(rows, user.activity.getString(R.string.more))!!.performClick()
            val stats = SignedInUser.await("the statistics sheet") {
                sheet.childFragmentManager.fragments.filterIsInstance<ShareInfoStatsBottomSheetFragment>().firstOrNull()?.takeIf { it.view != null }
            }
            val users = stats.requireView().requireViewById<RecyclerView>(R.id.rv_list)
            SignedInUser.await("the friend in the statistics") { layOutTall(users); texts(users).takeIf { "Bea Test" in it } }
        } finally {
            // Runs even when a step fails, so the main activity is always taken down.
            user.main.pause().stop().destroy()
        }
    }
}
