package fitness.online.app.workout

import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentDayExercisesBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.feed.FeedSteps
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import fitness.online.app.activity.video.VideoActivity
import fitness.online.app.activity.video.fragment.HlsVideoDataInput
import androidx.core.content.IntentCompat
import fitness.online.app.R
import fitness.online.app.activity.subscription.SubscriptionActivity
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragment
import fitness.online.app.databinding.FragmentExerciseHistoryBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import fitness.online.app.workout.WorkoutScreens.answerStartQuestion
import fitness.online.app.workout.WorkoutScreens.courseWithDay
import fitness.online.app.workout.WorkoutScreens.enterSet
import fitness.online.app.workout.WorkoutScreens.openDay
import fitness.online.app.workout.WorkoutScreens.openExercise
import fitness.online.app.workout.WorkoutScreens.setsOnServer
import org.robolectric.RobolectricTestRunner

/** Doing a workout (jobs 29 to 36), from the course screen's training days. */
@RunWith(RobolectricTestRunner::class)
class WorkoutJobsTest {

    /** Job 29: course screen → its days → a day → the day's exercises by their handbook titles. */
    @Test
    fun dayListsItsExercises() {
        val user = SignedInUser.signUp()
        courseWithDay(user, "Chest day")
        val day = openDay(user, "Chest day")
        val list = FragmentDayExercisesBinding.bind(day.requireView()).recyclerView
        SignedInUser.await("the bench press") { layOutTall(list); texts(list).takeIf { "Bench press" in it } }
        assertEquals("Chest day", day.title)
    }

    /**
     * Job 30: the exercise's page logs a set; it shows in the history and is sent through
     * `courses/completed_sets`. The page's header shows today's sets and the last set's
     * repetitions against the plan; its rest timer is a subscriber's, so a placeholder shows.
     */
    @Test
    fun setIsLoggedAndSent() {
        FeedSteps.runWorkOfThisApp()
        val user = SignedInUser.signUp()
        val courseId = courseWithDay(user, "Chest day")
        val page = openExercise(user)
        assertTrue(!enterSet(user, "60", "12").isShowing)
        answerStartQuestion(start = false)
        val history = FragmentExerciseHistoryBinding.bind(page.requireView()).recyclerView
        SignedInUser.await("the set in the history") { layOutTall(history); texts(history).takeIf { it.any { t -> "12" in t } } }
        val sent = SignedInUser.await("the set on the server") { setsOnServer(user, courseId).takeIf { "\"repeats\":12" in it } }
        assertTrue(sent, sent.contains("\"post_exercise_id\":101"))
        SignedInUser.await("the header's sets") { history.findViewById<TextView>(R.id.counts_text)?.text?.toString()?.takeIf { it == "1/3 sets" } }
        assertEquals("12/10 reps", history.findViewById<TextView>(R.id.repeats_text)!!.text.toString())
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.premium_placeholder)!!.visibility)
    }

    /** Job 30: the info button shows the exercise's description; a tap on its video opens it full screen. */
    @Test
    fun videoOpensFullScreen() {
        val user = SignedInUser.signUp()
        courseWithDay(user, "Chest day")
        val page = openExercise(user)
        val binding = FragmentExerciseHistoryBinding.bind(page.requireView())
        SignedInUser.await("the exercise's video") { binding.switchExerciseButton.takeIf { it.isShown } }
        binding.infoButton.performClick()
        val info = SignedInUser.await("the description") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals("Lower the bar to the chest and press it up.", info.findViewById<TextView>(android.R.id.message)!!.text.toString())
        info.dismiss()
        binding.exerciseVideoContainer.root.performClick()
        val intent = SignedInUser.nextStartedActivity()
        assertEquals(VideoActivity::class.java.name, intent.component?.className)
        val input = IntentCompat.getParcelableExtra(intent, "hls_input", HlsVideoDataInput::class.java)!!
        assertTrue(input.url, input.url.endsWith("/handbook-videos/clip.mp4"))
    }

    /** Job 30's rule: a set without repetitions is refused; the dialog stays open and says why. */
    @Test
    fun setWithoutRepetitionsIsRefused() {
        val user = SignedInUser.signUp()
        val courseId = courseWithDay(user, "Chest day")
        openExercise(user)
        val dialog = enterSet(user, "60", "")
        assertTrue(dialog.isShowing)
        val repeats = dialog.findViewById<EditText>(R.id.et_repeats)!!
        assertEquals(user.activity.getString(R.string.tool_tip_fill_repeats_correct), repeats.error?.toString())
        val stored = setsOnServer(user, courseId)
        assertTrue(stored, !stored.contains("\"repeats\""))
        dialog.dismiss()
    }

    /**
     * Job 31: the bench press has an alternative in the handbook, so its page shows the switch
     * button; swapping is a subscription feature, so a user without one is offered it.
     */
    @Test
    fun switchButtonOffersTheSubscriptionWithoutOne() {
        val user = SignedInUser.signUp()
        courseWithDay(user, "Chest day")
        val page = openExercise(user)
        val button = FragmentExerciseHistoryBinding.bind(page.requireView()).switchExerciseButton
        SignedInUser.await("the switch button") { button.takeIf { it.isShown } }.performClick()
        assertEquals(SubscriptionActivity::class.java.name, SignedInUser.nextStartedActivity().component?.className)
    }
}
