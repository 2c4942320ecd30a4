/*
 * Shares a workout result with a selfie: from the results screen it opens the share options,
 * switches to the selfie tab, takes a photo with the camera, and sends the edited card through the
 * share sheet. ShareOptionsActivity is built from the start intent that the share button records.
 * takePhoto plays the camera app: it writes a JPEG to the URI the capture intent asks for and then
 * returns RESULT_OK. The editor's done button is pressed twice, first to capture the card for
 * review and then to share it. Each wait advances the main looper's clock so that delayed work can
 * run.
 */
package fitness.online.app.workout

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.net.Uri
import android.os.Looper
import android.view.View
import fitness.online.app.R
import fitness.online.app.activity.prileTec.share.ShareOptionsActivity
import fitness.online.app.activity.prileTec.share.editor.ShareEditorFragment
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.workout.WorkoutScreens.finishedWorkout
import fitness.online.app.workout.WorkoutScreens.dialogSaying
import fitness.online.app.workout.WorkoutScreens.onExercisePage
import androidx.appcompat.app.AlertDialog
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sharing a workout result with a selfie (job 37). Its own class, so its own JVM (surefire forks
 * one per class): run after the standard share's test in one JVM, the second test stalled (at
 * different steps in two runs).
 */
@RunWith(RobolectricTestRunner::class)
class ShareSelfieJobTest {

    /**
     * Job 37, selfie: on the selfie tab the user takes a photo with the camera, places it under the
     * card in the editor and shares the card as an image.
     */
    @Test
    fun aSelfieWithTheResultIsSharedAsAnImage() {
        val (user, _) = onExercisePage(sets = 1)
        val results = finishedWorkout(user)
        val screen = results.get().window.decorView
        await("the share button") { layOutTall(screen); findText(screen, user.activity.getString(R.string.share_results)) }.performClick()
        val options = Robolectric.buildActivity(ShareOptionsActivity::class.java, SignedInUser.nextStartedActivity()).setup()
        val optionsScreen = options.get().window.decorView
        // The camera permission is granted before the selfie flow starts, so the app finds it
        // already given.
        shadowOf(options.get().application).grantPermissions(Manifest.permission.CAMERA)
        val selfieTab = await("the selfie tab") {
            layOutTall(optionsScreen)
            // The label may be found before it is visible, so the wait goes on until it is shown.
            findText(optionsScreen, user.activity.getString(R.string.share_options_type_selfie))?.takeIf { it.isShown }
        }
        (selfieTab.parent as View).performClick()
        await("the selfie option's next button") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            layOutTall(optionsScreen)
            optionsScreen.findViewById<View>(R.id.nextButton)?.takeIf { it.isShown && it.isEnabled }
        }.performClick()
        // The dialog is found by its camera-source text and cast to AlertDialog to reach its list.
        val sources = dialogSaying(user.activity.getString(R.string.share_selfie_source_camera)) as AlertDialog
        // Clicks the first entry of the list (position 0), with no view and an id of 0.
        sources.listView.performItemClick(null, 0, 0)
        // This has to come after the source is chosen, because takePhoto waits for the capture
        // intent that the choice starts.
        takePhoto(options)
        // The editor is ready only once its photo preview holds a bitmap, that is, once the photo
        // written by takePhoto has loaded.
        val editor = await("the editor with the photo") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            layOutTall(optionsScreen)
            options.get().supportFragmentManager.fragments.filterIsInstance<ShareEditorFragment>().firstOrNull()?.view
                ?.takeIf { it.findViewById<fitness.online.app.view.gesturePhotoPreview.GesturePhotoPreviewView>(R.id.photoPreview)?.bitmap != null }
        }
        // The first press captures the card and shows it as resultScreenshot for review.
        editor.findViewById<View>(R.id.doneButton)!!.performClick()
        await("the captured card to review") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            editor.findViewById<View>(R.id.resultScreenshot)?.takeIf { it.visibility == View.VISIBLE }
        }
        // The second press, made once the review is visible, shares the card.
        editor.findViewById<View>(R.id.doneButton)!!.performClick()
        val chooser = await("the share sheet") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // read returns -1 on an empty stream, so a value of 0 or more shows the shared image has
        // content.
        assertTrue(options.get().contentResolver.openInputStream(image)!!.use { it.read() } >= 0)
        options.pause().stop().destroy()
        results.pause().stop().destroy()
        user.main.pause().stop().destroy()
    }

    /** The camera app, as the system opens it for the photo: it saves a picture where it was asked to and answers OK. */
    private fun takePhoto(options: ActivityController<ShareOptionsActivity>) {
        // The capture request is recorded on the activity's shadow, and each round advances the
        // clock by 200 ms until it appears.
        val camera = await("the camera") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(options.get()).nextStartedActivityForResult
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The output URI is where the app expects to find the photo file.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // A plain 300 by 400 bitmap filled with one color is enough, because only a decodable
        // image is needed.
        val photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 60)) }
        options.get().contentResolver.openOutputStream(output)!!.use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result carries no data intent, so the photo reaches the app only through the file
        // written at the output URI.
        shadowOf(options.get()).receiveResult(camera.intent, Activity.RESULT_OK, null)
    }
}
