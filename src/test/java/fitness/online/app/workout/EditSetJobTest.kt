/*
 * Logs one set on an exercise page, then edits it through the dialog that a tap on its history row
 * opens, and checks the change both on the server and in the list. The server side is read as raw
 * JSON text from setsOnServer and matched against fragments such as "repeats":12. The steps depend
 * on order: the first set must be on the server and in the history before its row can be tapped,
 * and the main looper is idled after clicks so that queued work runs.
 */
package fitness.online.app.workout

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import fitness.online.app.R
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentExerciseHistoryBinding
import fitness.online.app.feed.FeedSteps
import fitness.online.app.main.SignedInUser
import fitness.online.app.workout.WorkoutScreens.answerStartQuestion
import fitness.online.app.workout.WorkoutScreens.courseWithDay
import fitness.online.app.workout.WorkoutScreens.enterSet
import fitness.online.app.workout.WorkoutScreens.openExercise
import fitness.online.app.workout.WorkoutScreens.setsOnServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 30: a logged set is edited from the exercise's page. */
@RunWith(RobolectricTestRunner::class)
class EditSetJobTest {

    /** A tap on a logged set opens it filled in; the new weight and repetitions reach the server in place of the old. */
    @Test
    fun aLoggedSetIsEditedAndSent() {
        FeedSteps.runWorkOfThisApp()
        val user = SignedInUser.signUp()
        val courseId = courseWithDay(user, "Chest day")
        val page = openExercise(user)
        enterSet(user, "60", "12")
        answerStartQuestion(start = false)
        // Seeing the original 12 repetitions stored before editing lets the later absence of
        // "repeats":12 show that the edit replaced the set.
        SignedInUser.await("the set on the server") { setsOnServer(user, courseId).takeIf { "\"repeats\":12" in it } }
        val history = FragmentExerciseHistoryBinding.bind(page.requireView()).recyclerView
        // texts reads only laid-out rows, so each round lays the list out again until a row
        // holding "12" appears.
        SignedInUser.await("the set in the history") { layOutTall(history); texts(history).takeIf { it.any { t -> "12" in t } } }
        SignedInUser.idle()
        // findViewById returns the first item_container in the list; with one set logged, that is
        // the set's row.
        history.findViewById<View>(R.id.item_container)!!.performClick()
        // The safe cast yields null for a dialog of another type, so the wait goes on until an
        // AlertDialog is showing.
        val dialog = SignedInUser.await("the set's dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        val repeats = dialog.findViewById<EditText>(R.id.et_repeats)!!
        // A field prefilled with the old 12 shows that the dialog opened the logged set rather
        // than a blank one.
        assertEquals("12", repeats.text.toString())
        dialog.findViewById<EditText>(R.id.et_weight)!!.setText("70")
        repeats.setText("8")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedInUser.idle()
        val sent = SignedInUser.await("the edited set on the server") { setsOnServer(user, courseId).takeIf { "\"repeats\":8" in it } }
        // The weight travels as the string "70", the repetitions as a bare number; the sent text
        // is the failure message.
        assertTrue(sent, "\"value\":\"70\"" in sent && "\"repeats\":12" !in sent)
        // The set is kept once, however often its uploads were started.
        assertEquals(sent, 1, Regex("\"guid\"").findAll(sent).count())
        SignedInUser.await("the edited set in the history") { layOutTall(history); texts(history).takeIf { it.any { t -> "8" in t && "70" in t } } }
        user.main.pause().stop().destroy()
    }
}
