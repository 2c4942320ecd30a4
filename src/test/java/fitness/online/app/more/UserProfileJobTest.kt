/*
 * Robolectric tests of a profile opened by another user. Two tests create a trainer directly over
 * HTTP with StandIn, then sign up a separate app user who opens that trainer from More → Coaching
 * staff. One test reports the profile through the toolbar's complain item and polls
 * users/{id}/abuse for the chosen reason. The other first gives the trainer a photo, then checks
 * the photos tab's count, its page and the gallery dialog. The third checks that one's own profile
 * shows edit and no complain. Ids are cut from raw JSON text as the digits after the first "id":
 * key.
 */
package fitness.online.app.more

import androidx.appcompat.app.AlertDialog
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.trainers.TrainersFragment
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.activity.main.fragment.user.UserFragmentPage
import fitness.online.app.activity.main.fragment.user.page.photos.UserPhotosFragment
import fitness.online.app.databinding.FragmentUserPhotosBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.more.SettingsScreens.awaitFrames
import fitness.online.app.more.SettingsScreens.openMoreRow
import fitness.online.app.more.SettingsScreens.openOwnProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import fitness.online.app.TestBackend

/**
 * Job 84: another user's profile shows their photos on its photos page, and offers Complain; the
 * chosen reason is sent to users/{id}/abuse.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileJobTest {

    /** A trainer "Tom [surname]" signed up over HTTP as $surname@fitness-test.com; the stand-in's answer. */
    private fun trainer(surname: String): StandIn.Answer {
        // The email is built from the surname, so each call makes a new account. The returned
        // Answer carries the body with the new id and the token used later for the upload.
        val answer = StandIn.call("POST", "users/sign_up",
            """{"user":{"email":"$surname@fitness-test.com","password":"coach-secret","first_name":"Tom","last_name":"$surname","type":"trainer","invite_code":"INVITE-42"}}""")
        // The body is the assertion message, so a failed sign-up shows the server's reply.
        assertEquals(answer.body, 200, answer.code)
        return answer
    }

    /** More → Coaching staff → the row of the trainer [id]; the trainer's profile once it has loaded. */
    private fun SignedInUser.openTrainerProfile(id: Long): UserFragment {
        openMoreRow(R.id.item_coaching_staff)
        // The trainers list is found by R.id.recycler within the screen's view.
        val list = awaitTop<TrainersFragment>().requireView().requireViewById<RecyclerView>(R.id.recycler)
        // The row is picked by the trainer's numeric id; idle lets the navigation run before
        // awaitTop.
        list.rowView(id).performClick()
        idle()
        val profile = awaitTop<UserFragment>()
        // Idles and retries until pagerAdapter is non-null, and only then hands the profile back.
        await("the loaded profile") { idle(); profile.pagerAdapter }
        return profile
    }

    @Test
    fun anotherUsersProfileIsReported() {
        // nanoTime in the surname keeps the email unique between tests.
        val surname = "Reported${System.nanoTime()}"
        val answer = trainer(surname)
        // For a body beginning {"user":{"id":57,… this yields "57"; the first id key in the text
        // is the one taken.
        val otherId = answer.body.substringAfter("\"id\":").takeWhile { it.isDigit() }
        // A separate user signs up through the app; that user, not the trainer, views and reports
        // the profile.
        val user = SignedInUser.signUp()
        user.openTrainerProfile(otherId.toLong())
        await("the Complain action") { idle(); user.activity.binding.toolbar.menu.findItem(R.id.complain) }
        // performIdentifierAction runs the item's action as a tap on it would.
        user.activity.binding.toolbar.menu.performIdentifierAction(R.id.complain, 0)
        // awaitFrames lets the clock run until the latest dialog is an AlertDialog that is
        // showing.
        val reasons = awaitFrames("the complaint reasons") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // The first reason's text is kept so it can be matched in the server's reply.
        val reason = reasons.listView.adapter.getItem(0).toString()
        // A null view at position 0 picks that first reason.
        reasons.listView.performItemClick(null, 0, 0)
        // Polls GET users/{id}/abuse as the reporting user until the reply body contains the
        // reason text.
        awaitFrames("the complaint held by the stand-in") {
            StandIn.call("GET", "users/$otherId/abuse", email = user.email, token = user.token()).body.takeIf { reason in it }
        }
        // The main activity is paused, stopped and destroyed, in the order its lifecycle requires.
        user.main.pause().stop().destroy()
    }

    @Test
    fun anotherUsersProfileShowsTheirPhotos() {
        val surname = "Photos${System.nanoTime()}"
        val email = "$surname@fitness-test.com"
        val answer = trainer(surname)
        val otherId = answer.body.substringAfter("\"id\":").takeWhile { it.isDigit() }
        // The other user's phone uploads a photo and names it among the profile's photos.
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "photo.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType()))
            .build()
        // The upload goes to the assets endpoint with the trainer's email and token headers, as
        // that user's phone would send it. The body is read inside use, so the response is closed;
        // the token must be non-null.
        val asset = OkHttpClient().newCall(Request.Builder().url(TestBackend.server.url() + "/api/v2/assets").post(upload)
            .header("X-User-Email", email).header("X-User-Token", answer.token!!).build()).execute().use { it.body!!.string() }
        // The same digit cut, applied to the asset reply.
        val assetId = asset.substringAfter("\"id\":").takeWhile { it.isDigit() }
        // Setting photo_ids with the trainer's credentials makes the asset one of that profile's
        // photos.
        val patched = StandIn.call("PATCH", "users/me/about", """{"user":{"photo_ids":[$assetId]}}""", email, answer.token)
        assertEquals(patched.body, 200, patched.code)

        val user = SignedInUser.signUp()
        val profile = user.openTrainerProfile(otherId.toLong())
        val pages = profile.pagerAdapter!!
        // PHOTOS must be the first page, so tab 0 is the photos tab checked next.
        assertEquals(0, pages.pages.indexOf(UserFragmentPage.PHOTOS))
        val tabs = profile.requireView().requireViewById<TabLayout>(R.id.tabs)
        // The tab text is compared with the count string built for 1, so the wait passes only once
        // the uploaded photo is counted.
        await("the photo count on its tab") { idle(); tabs.getTabAt(0)?.text?.takeIf { it == profile.getString(R.string.user_page_photos_count, 1) } }
        // The page is the UserPhotosFragment among the profile's children that already has a view.
        val page = await("the photos page") {
            idle(); profile.childFragmentManager.fragments.filterIsInstance<UserPhotosFragment>().firstOrNull { it.view != null }
        }
        val grid = FragmentUserPhotosBinding.bind(page.requireView()).recycler
        // The grid row is picked by the asset id, and tapping it must open a showing AlertDialog.
        grid.rowView(assetId.toLong()).performClick()
        awaitFrames("the photo's gallery") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        user.main.pause().stop().destroy()
    }

    /** The harmless mistake: one's own profile offers no complaint, only editing. */
    @Test
    fun theOwnProfileCannotBeReported() {
        val user = SignedInUser.signUp()
        user.openOwnProfile()
        // Waiting for the edit item shows the menu is built, so the null check for complain that
        // follows is not run too early.
        await("the Edit action") { idle(); user.activity.binding.toolbar.menu.findItem(R.id.edit_profile) }
        assertNull(user.activity.binding.toolbar.menu.findItem(R.id.complain))
        user.main.pause().stop().destroy()
    }
}
