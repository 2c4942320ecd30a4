package fitness.online.app.workout

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.editCourse.EditCourseActivity
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardFragmentV2
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.recommend.ExerciseRecommendFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.recommend.RecommendFragment
import fitness.online.app.auth.findList
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.chat.ChatSteps.laidOutNodes
import fitness.online.app.databinding.FragmentDashboardBinding
import fitness.online.app.databinding.FragmentDayExercisesBinding
import fitness.online.app.databinding.FragmentExerciseRecommendBinding
import fitness.online.app.databinding.FragmentHandbookExerciseListBinding
import fitness.online.app.databinding.ItemHandbookBackgroundBinding
import fitness.online.app.databinding.ItemHandbookExerciseBinding
import fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListFragment
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.more.SettingsScreens.awaitFrames
import fitness.online.app.more.SettingsScreens.click
import fitness.online.app.more.SettingsScreens.composeNodes
import fitness.online.app.more.SettingsScreens.text
import fitness.online.app.trainings.TemplateScreens
import fitness.online.app.util.dialog.ToolTipDialog
import fitness.online.app.workout.WorkoutScreens.courseWithDay
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * Editing the days of a program (job 29's rest) from the dashboard's Edit, and an exercise's
 * weight recommendations in a day being edited (job 34).
 */
@RunWith(RobolectricTestRunner::class)
class DayEditingJobsTest {

    /** The course editor, as the dashboard's Edit item opens it. */
    private fun openCourseEditor(user: SignedInUser): ActivityController<EditCourseActivity> {
        val dashboard = TemplateScreens.openTab<TrainingDashboardFragmentV2>(user, "My plan", R.string.training_tab_dashboard)
        val list = FragmentDashboardBinding.bind(dashboard.requireView()).recyclerView
        SignedInUser.await("the course on the dashboard") { layOutTall(list); texts(list).takeIf { "Chest day" in it } }
        SignedInUser.await("Edit in the toolbar") { shadowOf(user.activity).optionsMenu?.findItem(R.id.edit) }
        shadowOf(user.activity).clickMenuItem(R.id.edit)
        val opened = SignedInUser.nextStartedActivity()
        assertEquals(EditCourseActivity::class.java.name, opened.component?.className)
        // A finger's first touch puts the windows in touch mode (see ChatSteps.openChats): in
        // Robolectric's keyboard mode a focused view's tooltip popup asks for a frame every frame.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // Frames come only as the test's clock moves: by default Robolectric draws the next frame at
        // once, so the editor's spinning progress (loading, saving) never let the looper go idle.
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(EditCourseActivity::class.java, opened).setup()
    }

    /**
     * The user leaves the app: the editor and the main screen end, and what they still posted to
     * the main looper runs. Compose's main dispatcher is one per JVM: a frame of it left queued
     * when Robolectric empties the looper starves the next test's screens (see ChatSteps.leaveApp).
     */
    private fun leave(user: SignedInUser, editor: ActivityController<EditCourseActivity>?) {
        editor?.pause()?.stop()?.destroy()
        user.main.pause().stop().destroy()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    }

    /** The editor's Compose node that shows [text] (a tappable one when [tappable]), once the editor has loaded. */
    private fun EditCourseActivity.awaitNode(text: String, tappable: Boolean): SemanticsNode {
        repeat(3) {
            runCatching {
                return awaitFrames("\"$text\" in the course editor") {
                    laidOutNodes(window.decorView).firstOrNull { it.text().contains(text, ignoreCase = true) && (!tappable || it.config.getOrNull(SemanticsActions.OnClick) != null) }
                }
            }
        }
        throw AssertionError("\"$text\" is not in the course editor; it shows ${composeNodes(window.decorView).map { it.text() }}, " +
            "on top ${supportFragmentManager.findFragmentById(android.R.id.content)}, toast ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}, dialog ${ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }}")
    }

    /** Taps the editor's Compose node that shows [text]. */
    private fun EditCourseActivity.tap(text: String) = awaitNode(text, tappable = true).click()

    private inline fun <reified F : Fragment> EditCourseActivity.awaitTop(): F = awaitFrames("${F::class.java.simpleName} on top") {
        (supportFragmentManager.findFragmentById(android.R.id.content) as? F)?.takeIf { it.view != null && it.isResumed }
    }

    private fun FragmentDayExercisesBinding.awaitRow(text: String) =
        SignedInUser.await("\"$text\" in the day") { layOutTall(recyclerView); texts(recyclerView).takeIf { text in it } }

    /** The days of [courseId] the stand-in keeps, and their exercises. */
    private fun daysOnServer(user: SignedInUser, courseId: Long): JsonObject =
        JsonParser.parseString(StandIn.call("GET", "courses/$courseId/training_days", email = user.email, token = user.token()).body).asJsonObject

    /** A day of the editor opened on the bench press's recommendations. */
    private fun benchPressRecommendation(user: SignedInUser, editor: ActivityController<EditCourseActivity>): FragmentExerciseRecommendBinding {
        editor.get().tap("Chest day")
        val day = FragmentDayExercisesBinding.bind(editor.get().awaitTop<DayExercisesFragment>().requireView())
        day.awaitRow("Bench press")
        TemplateScreens.tapRow(day.recyclerView, "Bench press")
        val recommend = editor.get().awaitTop<RecommendFragment>()
        val form = awaitFrames("the recommendation form") {
            recommend.childFragmentManager.fragments.filterIsInstance<ExerciseRecommendFragment>().firstOrNull { it.view != null }
        }
        // The form is filled with the exercise's recommendation (10 repetitions) once it is read.
        val binding = FragmentExerciseRecommendBinding.bind(form.requireView())
        return SignedInUser.await("the recommendation shown") { binding.takeIf { it.etRepeat.text.toString() == "10" } }
    }

    /** Job 29: the course editor's "add a day" → a title and the handbook's bench press → saved with the course on the server. */
    @Test
    fun addedDayReachesTheServer() {
        val user = SignedInUser.signUp()
        val courseId = courseWithDay(user, "Chest day")
        var opened: ActivityController<EditCourseActivity>? = null
        try {
            val editor = openCourseEditor(user).also { opened = it }
            editor.get().tap(user.activity.getString(R.string.btn_add_new_day))
            val day = FragmentDayExercisesBinding.bind(editor.get().awaitTop<DayExercisesFragment>().requireView())
            day.etDayTitle.setText("Leg day")
            day.btnAddExercise.performClick()
            val categories = editor.get().awaitTop<HandbookExerciseListFragment>()
            ItemHandbookBackgroundBinding.bind(findList(categories.requireView()).rowView(2L)).layoutContainer.performClick()
            val chest = awaitFrames("the Chest exercises") { editor.get().awaitTop<HandbookExerciseListFragment>().takeIf { it !== categories } }
            ItemHandbookExerciseBinding.bind(findList(chest.requireView()).rowView(101L)).checkBoxSelected.performClick()
            // The pick is kept off the main thread; the add button counts it once it is kept.
            val add = FragmentHandbookExerciseListBinding.bind(chest.requireView()).b
            SignedInUser.await("the add button enabled") { add.takeIf { it.isEnabled } }.performClick()
            val back = FragmentDayExercisesBinding.bind(editor.get().awaitTop<DayExercisesFragment>().requireView())
            back.awaitRow("Bench press")
            assertEquals("Leg day", back.etDayTitle.text.toString())
            back.btnSave.performClick()
            editor.get().awaitNode("Leg day", tappable = false)
            editor.get().tap(user.activity.getString(R.string.btn_save))
            val legDay = SignedInUser.await("Leg day on the server") {
                daysOnServer(user, courseId).getAsJsonArray("training_days").map { it.asJsonObject }.firstOrNull { it.get("title")?.asString == "Leg day" }
            }
            val exercises = legDay.getAsJsonArray("exercises")
            assertEquals(legDay.toString(), 101L, exercises.single().asJsonObject.get("post_exercise_id").asLong)
        } finally {
            leave(user, opened)
        }
    }

    /** Job 34: a day's exercise → its recommendation (sets, repetitions, weight) → kept in the day and sent with the course. */
    @Test
    fun recommendationIsSentWithTheDay() {
        val user = SignedInUser.signUp()
        val courseId = courseWithDay(user, "Chest day")
        var opened: ActivityController<EditCourseActivity>? = null
        try {
            val editor = openCourseEditor(user).also { opened = it }
            val form = benchPressRecommendation(user, editor)
            form.etSet.setText("4")
            form.etRepeat.setText("8")
            form.etWeight.setText("70")
            form.btnSave.performClick()
            val day = FragmentDayExercisesBinding.bind(editor.get().awaitTop<DayExercisesFragment>().requireView())
            day.awaitRow("Bench press")
            day.btnSave.performClick()
            editor.get().tap(user.activity.getString(R.string.btn_save))
            val exercise = SignedInUser.await("the recommendation on the server") {
                daysOnServer(user, courseId).getAsJsonArray("exercises").map { it.asJsonObject }
                    .firstOrNull { it.get("recommended_repeats")?.asInt == 8 }
            }
            assertEquals(exercise.toString(), 4, exercise.get("recommended_sets").asInt)
            assertEquals(exercise.toString(), 70.0, exercise.get("recommended_weight_value").asDouble, 0.0)
        } finally {
            leave(user, opened)
        }
    }

    /** Job 34's rule: a recommendation without repetitions is refused with a tooltip; the form stays open. */
    @Test
    fun recommendationWithoutRepetitionsIsRefused() {
        val user = SignedInUser.signUp()
        courseWithDay(user, "Chest day")
        var opened: ActivityController<EditCourseActivity>? = null
        try {
            val editor = openCourseEditor(user).also { opened = it }
            val form = benchPressRecommendation(user, editor)
            form.etRepeat.setText("")
            form.btnSave.performClick()
            SignedInUser.idle()
            val tooltip = ShadowDialog.getLatestDialog()
            assertTrue(tooltip is ToolTipDialog && tooltip.isShowing)
            assertTrue(texts(tooltip.window!!.decorView).contains(user.activity.getString(R.string.tool_tip_fill_repeats_correct)))
            tooltip.dismiss()
            editor.get().awaitTop<RecommendFragment>()
        } finally {
            leave(user, opened)
        }
    }
}
