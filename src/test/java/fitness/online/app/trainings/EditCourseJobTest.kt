package fitness.online.app.trainings

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.editCourse.EditCourseActivity
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardFragmentV2
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.chat.ChatSteps.laidOutNodes
import fitness.online.app.databinding.FragmentDashboardBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.more.SettingsScreens.awaitFrames
import fitness.online.app.more.SettingsScreens.click
import fitness.online.app.more.SettingsScreens.text
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** Editing a course (job 25): the dashboard's Edit opens the course editor, whose changes reach the server. */
@RunWith(RobolectricTestRunner::class)
class EditCourseJobTest {

    /** A course from the seed's "Full body" template with the days [titles], kept by the stand-in. */
    private fun courseWithDays(user: SignedInUser, vararg titles: String): Long {
        val created = StandIn.call("POST", "courses", """{"course":{"template_id":1}}""", user.email, user.token())
        assertEquals(created.body, 200, created.code)
        val courseId = JsonParser.parseString(created.body).asJsonObject.getAsJsonObject("course").get("id").asLong
        titles.forEachIndexed { i, title ->
            val day = StandIn.call("POST", "courses/$courseId/training_days",
                """{"training_day":{"title":"$title","position":${i + 1}}}""", user.email, user.token())
            assertEquals(day.body, 200, day.code)
        }
        return courseId
    }

    /** The day titles the stand-in keeps for [courseId]. */
    private fun serverDays(user: SignedInUser, courseId: Long): List<String> =
        JsonParser.parseString(StandIn.call("GET", "courses/$courseId/training_days", null, user.email, user.token()).body)
            .asJsonObject.getAsJsonArray("training_days").map { it.asJsonObject.get("title").asString }

    /** My programs → "Full body" → its dashboard, once it shows the course's first day → Edit in the toolbar: the course editor, once it lists [days]. */
    private fun openEditor(user: SignedInUser, vararg days: String): ActivityController<EditCourseActivity> {
        // Touch mode, as after a finger's first touch: in keyboard mode the day actions sheet's drag
        // handle takes focus and shows its tooltip, which asks for a frame on every frame.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val page = TemplateScreens.openTab<TrainingDashboardFragmentV2>(user, "Full body", R.string.training_tab_dashboard)
        val list = FragmentDashboardBinding.bind(page.requireView()).recyclerView
        // The editor reads the days the app keeps, so Edit waits until the dashboard shows the first as the next workout.
        SignedInUser.await("the dashboard with ${days.first()}") { layOutTall(list); texts(list).takeIf { "Full body" in it && days.first() in it } }
        SignedInUser.await("Edit in the toolbar") { shadowOf(user.activity).optionsMenu?.findItem(R.id.edit) }
        shadowOf(user.activity).clickMenuItem(R.id.edit)
        val intent = SignedInUser.nextStartedActivity()
        assertEquals(EditCourseActivity::class.java.name, intent.component?.className)
        // The editor's spinners (loading, saving) ask for a frame on every frame. Robolectric draws
        // one as soon as it is asked for, so the looper never emptied (the save hung); paused, the
        // frames wait for the clock, which awaitFrames moves on.
        ShadowChoreographer.setPaused(true)
        val editor = Robolectric.buildActivity(EditCourseActivity::class.java, intent).setup().also { this.editor = it }
        awaitFrames("the days ${days.toList()} in the editor") {
            laidOutNodes(editor.get().window.decorView).map { it.text() }.takeIf { shown -> days.all { d -> shown.any { d in it } } }
        }
        return editor
    }

    private fun EditCourseActivity.node(what: String, check: (SemanticsNode) -> Boolean): SemanticsNode =
        awaitFrames(what) { laidOutNodes(window.decorView).firstOrNull(check) }

    /** The root views of every window (dialogs and Compose popups, which are windows of their own). */
    private fun windowRoots(): List<android.view.View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<android.view.View>).toList()
    }

    /** The node showing [text] in a dialog or sheet (a window other than the editor's); buttons show it in their own case. */
    private fun EditCourseActivity.dialogNode(text: String): SemanticsNode = awaitFrames("$text in a dialog") {
        windowRoots().filter { it !== window.decorView }.flatMap { laidOutNodes(it) }.firstOrNull { it.text().equals(text, ignoreCase = true) }
    }

    /** Job 25: a day deleted in the editor (long press, Delete, OK) and saved is gone from the server. */
    @Test
    fun deletedDayIsGoneFromTheServer() {
        val user = SignedInUser.signUp().also { this.user = it }
        val courseId = courseWithDays(user, "Legs", "Arms")
        val screen = openEditor(user, "Legs", "Arms").get()
        val arms = screen.node("the Arms card") { it.text().contains("Arms") && it.config.contains(SemanticsActions.OnLongClick) }
        checkNotNull(arms.config.getOrNull(SemanticsActions.OnLongClick)?.action).invoke()
        screen.dialogNode(screen.getString(R.string.delete)).click()
        screen.dialogNode(screen.getString(R.string.ok)).click()
        awaitFrames("Arms gone from the editor") { laidOutNodes(screen.window.decorView).takeIf { n -> n.none { it.text().contains("Arms") } } }

        screen.node("the save button") { it.text().equals(screen.getString(R.string.btn_save), ignoreCase = true) && it.config.getOrNull(SemanticsProperties.Disabled) == null }.click()
        SignedInUser.await("the editor closed") { screen.takeIf { it.isFinishing } }
        assertEquals(listOf("Legs"), serverDays(user, courseId))
        val legs = JsonParser.parseString(StandIn.call("GET", "courses/$courseId/training_days", null, user.email, user.token()).body)
            .asJsonObject.getAsJsonArray("training_days").single().asJsonObject
        assertEquals(1, legs["position"].asInt)
    }

    /** Job 25's rule: a blank course name can't be saved; with a name typed again, it can, and the course screen then bears it. */
    @Test
    fun blankCourseNameCanNotBeSaved() {
        val user = SignedInUser.signUp().also { this.user = it }
        courseWithDays(user, "Legs")
        val screen = openEditor(user, "Legs").get()
        val save = screen.getString(R.string.btn_save)
        fun typeName(text: String) {
            val field = screen.node("the name field") { it.config.contains(SemanticsActions.SetText) }
            checkNotNull(field.config.getOrNull(SemanticsActions.SetText)?.action).invoke(AnnotatedString(text))
        }
        fun saveEnabled(enabled: Boolean) = screen.node("the save button ${if (enabled) "enabled" else "disabled"}") {
            it.text().equals(save, ignoreCase = true) && it.config.contains(SemanticsProperties.Disabled) != enabled
        }

        typeName(" ")
        saveEnabled(false)
        typeName("Upper body")
        saveEnabled(true).click()
        SignedInUser.await("the editor closed") { screen.takeIf { it.isFinishing } }
        SignedInUser.await("the new name over the course screen") { user.awaitTop<TrainingFragment>().title?.takeIf { it == "Upper body" } }
    }

    private var user: SignedInUser? = null
    private var editor: ActivityController<EditCourseActivity>? = null

    /**
     * The user leaves the app: the editor and the main screen are destroyed, then the main looper
     * runs a few frames, so that what Compose still posted runs now. Compose's main dispatcher is
     * one for all tests of the class: a callback of it that Robolectric drops with the looper after
     * a test never runs, and the dispatcher posts no other, so the next test's editor stayed on
     * its progress (its loaded state was never drawn).
     */
    @After
    fun leaveApp() {
        editor?.pause()?.stop()?.destroy()
        user?.main?.pause()?.stop()?.destroy()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        ShadowChoreographer.setPaused(false)
    }
}
