/*
 * Runs three media paths of the app end to end under Robolectric, plus one check of Glide decode
 * options. Robolectric records activity starts without running them. So the tests capture each
 * Intent, build the target activity themselves with Robolectric.buildActivity, and feed results
 * back through shadowOf(...).receiveResult. Media facts Robolectric cannot produce come from the
 * test server or are set up directly: the HLS playlist and the photo bytes, and video sizes
 * registered in ShadowMediaMetadataRetriever. Views that load asynchronously are polled with
 * await, often idling the looper inside the block so pending loads get to run.
 */
package fitness.online.app.media

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import fitness.online.app.activity.main.fragment.editPost.EditPostFragment
import fitness.online.app.auth.findText
import fitness.online.app.databinding.FragmentEditPostBinding
import fitness.online.app.more.SettingsScreens.awaitFrames
import fitness.online.app.videocroper.VideoCropActivity
import fitness.online.app.util.WeakDeviceHelper
import fitness.online.app.util.media.glide.GlideCacheManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.Downsampler
import fitness.online.app.videocroper.VideoCropHelper
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.media3.common.C
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.chrisbanes.photoview.PhotoView
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.TestBackend
import fitness.online.app.activity.main.fragment.feed.post.PostFragment
import fitness.online.app.activity.video.HlsPlayerView
import fitness.online.app.activity.video.VideoActivity
import fitness.online.app.auth.awaitNetworkConnection
import fitness.online.app.auth.awaitNextStartedActivity
import fitness.online.app.databinding.FragmentHandbookOverviewBinding
import fitness.online.app.databinding.FragmentPostBinding
import fitness.online.app.databinding.ItemPostBinding
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewFragment
import fitness.online.app.feed.FeedSteps.openFeed
import fitness.online.app.feed.FeedSteps.otherPoster
import fitness.online.app.feed.FeedSteps.post
import fitness.online.app.feed.FeedSteps.upload
import fitness.online.app.handbook.HandbookScreens
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.main.SignedInUser.Companion.rowView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Job 102: an exercise's instruction video (handbook → exercises → Chest → Bench press), started
 * in place and opened full screen from the player's button, plays the stand-in's HLS stream in
 * VideoActivity, whose own button closes it. Job 104: a post's photo, tapped in the post, opens
 * full screen in the image viewer, which shows the photo the stand-in keeps. Job 103: a portrait
 * video picked in the post editor goes to the crop screen with a 4:5 frame; its confirm hands the
 * video (copied by the Media3 stand-in, which has no codecs) back to the editor, which shows it.
 */
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {

    @Test
    fun exerciseInstructionVideoPlaysFullScreen() {
        val user = SignedInUser.signUp()
        // The returned details fragment hosts the overview tab as a child fragment.
        val details = HandbookScreens.openBenchPressDetails(user)
        val overview = await("the overview tab") {
            details.childFragmentManager.fragments.filterIsInstance<HandbookExerciseOverviewFragment>().firstOrNull { it.view != null }
        }
        val page = FragmentHandbookOverviewBinding.bind(overview.requireView())
        await("the instruction video") { page.videoInstructionContainer.takeIf { it.isVisible } }
        // Tapping the preview starts the inline player, whose fullscreen button is then pressed.
        page.videoInstructionPreview.performClick()
        idle()
        page.videoInstructionPlayer.findViewById<View>(R.id.exo_fullscreen_image)!!.performClick()

        // The fullscreen button only records an activity start, and that start must target
        // VideoActivity.
        val intent = awaitNextStartedActivity()
        assertEquals(VideoActivity::class.java.name, intent.component?.className)
        // setup takes the activity built from the captured intent through creation, start and
        // resume.
        val video = Robolectric.buildActivity(VideoActivity::class.java, intent).setup()
        // The HlsPlayerView must be the first child of the content view; the cast throws
        // otherwise.
        val playerView = video.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as HlsPlayerView
        val player = playerView.player!!
        // The player's current item must point at the test server's handbook HLS playlist.
        assertEquals("${TestBackend.server.url()}/handbook-videos/index.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // A video track appears only once the playlist and its stream have been loaded.
        await("the stream's video track") { player.currentTracks.takeIf { it.containsType(C.TRACK_TYPE_VIDEO) } }

        playerView.findViewById<View>(R.id.exo_fullscreen_image)!!.performClick()
        // isFinishing is checked straight after the click, so the player's button has to finish
        // the activity synchronously.
        assertTrue(video.get().isFinishing)
        video.pause().stop().destroy()
        user.main.pause().stop().destroy()
    }

    @Test
    fun postPhotoOpensFullScreen() {
        val user = SignedInUser.signUp()
        // The test waits for the network connection before the backend calls that follow.
        awaitNetworkConnection()
        // The photo is posted by another account, whose email and token are returned here.
        val (email, token) = otherPoster()
        val photo = StandIn.download(TestBackend.server.url() + "/social-photos/1.png")
        val media = upload(photo, email, token)
        // The id returned for the post is also the key used to find its row in each list.
        val postId = post("Summit view", email, token, listOf(media.first))

        ItemPostBinding.bind(user.openFeed().rowView(postId)).includePost.root.performClick()
        val screen = FragmentPostBinding.bind(user.awaitTop<PostFragment>().requireView())
        val row = ItemPostBinding.bind(screen.content.recyclerView.rowView(postId)).includePost
        // The post screen's own row for the post provides the media pager whose first page is
        // tapped.
        photoPage(row.mediaPager).performClick()
        idle()

        val viewer = await("the photo viewer") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The looper is idled on every poll so that image loading can deliver the drawable. The
        // block yields null until a PhotoView in the viewer holds one.
        val shown = await("the photo shown full screen") {
            idle()
            findPhoto(viewer.window!!.decorView)?.takeIf { it.drawable != null }
        }
        assertTrue(shown.isVisible)
        viewer.dismiss()
        user.main.pause().stop().destroy()
    }

    @Test
    fun pickedVideoGoesToTheCropScreen() {
        val user = SignedInUser.signUp()
        user.openFeed()
        val toolbar = user.activity.binding.toolbar
        // The block yields the toolbar's create-post item once it exists, and null before that.
        awaitFrames("the create-post item") { toolbar.menu.findItem(R.id.sport_feed_create_post) }
        // performIdentifierAction triggers the item as a tap would, without needing a menu view.
        toolbar.menu.performIdentifierAction(R.id.sport_feed_create_post, 0)
        val editor = FragmentEditPostBinding.bind(user.awaitTop<EditPostFragment>().requireView())
        editor.addMedia.performClick()
        idle()
        val sheet = await("the media menu") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The media sheet's option is found by its text in the dialog's view tree; !! throws if no
        // view carries that text.
        findText(sheet.window!!.decorView, user.activity.getString(R.string.add_video))!!.performClick()
        idle()

        // The system's picker answers with a portrait clip (the device's media library reads its size).
        val clip = File(user.activity.cacheDir, "clip.mp4")
        clip.writeBytes(StandIn.download(TestBackend.server.url() + "/handbook-videos/clip.mp4"))
        val uri = Uri.fromFile(clip)
        // Registers a 64×96 size, taller than wide, for the given URI in
        // ShadowMediaMetadataRetriever. Any MediaMetadataRetriever reading that URI then reports a
        // portrait size.
        val portrait = { video: Uri ->
            val source = DataSource.toDataSource(user.activity.applicationContext, video)
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "96")
        }
        portrait(uri)
        // The picker is the activity started for a result with no explicit component, which tells
        // it apart from the crop request awaited later.
        val pick = await("the video picker") { shadowOf(user.activity).nextStartedActivityForResult?.takeIf { it.intent.component == null } }
        // The picker's result is delivered as RESULT_OK, with the clip's file URI as data.
        shadowOf(user.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()

        val cropRequest = await("the crop screen") {
            shadowOf(user.activity).nextStartedActivityForResult?.takeIf { it.intent.component?.className == VideoCropActivity::class.java.name }
        }
        // The crop request must ask for RATIO_4_5 for the 64×96 clip.
        assertEquals(VideoCropHelper.CropType.RATIO_4_5.name, cropRequest.intent.getStringExtra(VideoCropActivity.EXTRA_CROP_TYPE))
        // The crop's output is the clip copied by the Media3 stand-in (no codecs), read as the clip is.
        portrait(Uri.parse(cropRequest.intent.getStringExtra(VideoCropActivity.EXTRA_OUTPUT_URI)))
        // The crop screen is built from the exact request intent, so it reads the same output URI
        // and crop type extras.
        val crop = Robolectric.buildActivity(VideoCropActivity::class.java, cropRequest.intent).setup()
        idle()
        // The crop screen must still be open after setup, so it accepted the portrait clip.
        assertTrue(!crop.get().isFinishing)
        shadowOf(crop.get()).clickMenuItem(R.id.action_confirm)
        // The frame comes from the clip's size (Robolectric decodes no frame); the crop screen
        // hands the exported video back, and the editor shows it.
        await("the crop screen's answer") { crop.get().takeIf { it.isFinishing } }
        val result = shadowOf(crop.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The crop screen's result code and data are passed back through the editor's original
        // request, as the system would do.
        shadowOf(user.activity).receiveResult(cropRequest.intent, result.resultCode, result.resultIntent)
        crop.pause().stop().destroy()
        // Idling on each poll lets the result reach the editor. The media list must be visible and
        // hold exactly one item.
        await("the video in the editor") { idle(); editor.mediaList.takeIf { it.isVisible && it.adapter?.itemCount == 1 } }
        user.main.pause().stop().destroy()
    }

    /** Hero images (video thumbnails, high-quality requests) decode in full colour, in 565 only on a weak device. */
    @Test
    fun heroImagesDecodeInFullColourUnlessTheDeviceIsWeak() {
        // getDeclaredField with get(null) and set(null, …) works only because isWeakDevice is a
        // static field; isAccessible is set to reach it despite its visibility.
        val weak = WeakDeviceHelper::class.java.getDeclaredField("isWeakDevice").apply { isAccessible = true }
        // The old value is saved here and restored in finally, so later tests in the same process
        // see the original flag.
        val before = weak.get(null)
        try {
            // Each pair sets the flag, then builds new request options and reads their decode
            // format. For example, true must give PREFER_RGB_565.
            mapOf(false to DecodeFormat.PREFER_ARGB_8888, true to DecodeFormat.PREFER_RGB_565).forEach { (isWeak, format) ->
                weak.set(null, isWeak)
                assertEquals(format, GlideCacheManager.createHighQualityRequestOptions().options.get(Downsampler.DECODE_FORMAT))
            }
        } finally {
            weak.set(null, before)
        }
    }

    /** The first page of the post's media pager, laid out. */
    private fun photoPage(pager: ViewPager2): View {
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child.
        val pages = pager.getChildAt(0) as RecyclerView
        return await("the photo page") {
            // Each poll forces an exact 1080×1080 measure and layout, so the pager's RecyclerView
            // can bind position 0. The block yields null until a holder exists there.
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 1080)
            pages.findViewHolderForAdapterPosition(0)?.itemView
        }
    }

    /**
     * Searches the view tree depth-first, children in index order, and returns the first PhotoView
     * found, or null if there is none.
     */
    private fun findPhoto(view: View): PhotoView? = when (view) {
        is PhotoView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPhoto(view.getChildAt(it)) }
        else -> null
    }
}
