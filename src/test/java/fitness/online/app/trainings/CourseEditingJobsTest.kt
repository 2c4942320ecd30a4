package fitness.online.app.trainings

import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.TrainingDietFragment
import fitness.online.app.activity.main.fragment.handbook.product.HandbookProductFragment
import fitness.online.app.auth.findList
import fitness.online.app.databinding.FragmentDietBinding
import fitness.online.app.databinding.FragmentHandbookProductBinding
import fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListFragment
import fitness.online.app.main.SignedInUser.Companion.rowView
import org.robolectric.Shadows.shadowOf
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.main.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * My programs (job 24): switching the active course and deleting a course; the course's own
 * pages that come with the course screen (jobs 38 to 40).
 */
@RunWith(RobolectricTestRunner::class)
class CourseEditingJobsTest {

    /** A course kept by the stand-in for [user]: the user's own program [name], or the seed's template 1. */
    private fun course(user: SignedInUser, name: String? = null): Long {
        val body = if (name == null) """{"course":{"template_id":1}}""" else """{"course":{"name":"$name"}}"""
        val created = StandIn.call("POST", "courses", body, user.email, user.token())
        assertEquals(created.body, 200, created.code)
        return JsonParser.parseString(created.body).asJsonObject.getAsJsonObject("course").get("id").asLong
    }

    /** The active course the stand-in keeps for [user]. */
    private fun activeCourseId(user: SignedInUser): Long? {
        val me = StandIn.call("GET", "users/me/about", null, user.email, user.token())
        val json = JsonParser.parseString(me.body).asJsonObject.let { it.getAsJsonObject("user") ?: it }
        return json.get("active_course_id")?.takeUnless { it.isJsonNull }?.asLong
    }

    /** My programs, once it lists every one of [courses]. */
    private fun longPressRow(list: androidx.recyclerview.widget.RecyclerView, text: String) {
        layOutTall(list)
        var row = checkNotNull(findText(list, text)) { "no row shows $text" }
        while (row.parent !== list) row = row.parent as android.view.View
        row.performLongClick()
        SignedInUser.idle()
    }

    private fun latestDialog(): AlertDialog =
        SignedInUser.await("a dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }

    /** Job 24: tapping a course in my programs makes it the active course, here and on the server. */
    @Test
    fun tappedCourseBecomesTheActiveOne() {
        val user = SignedInUser.signUp()
        val first = course(user, "Plan A")
        val second = course(user, "Plan B")

        val (_, list) = TemplateScreens.awaitMyCourses(user, "Plan A", "Plan B")
        TemplateScreens.tapRow(list, "Plan B")
        assertEquals("Plan B", user.awaitTop<TrainingFragment>().title)
        SignedInUser.await("Plan B active on the server") { activeCourseId(user).takeIf { it == second } }

        val (_, again) = TemplateScreens.awaitMyCourses(user, "Plan A")
        TemplateScreens.tapRow(again, "Plan A")
        assertEquals("Plan A", user.awaitTop<TrainingFragment>().title)
        SignedInUser.await("Plan A active on the server") { activeCourseId(user).takeIf { it == first } }
    }

    /** Job 24: a long press on a template course asks, and the confirmed course is deleted. */
    @Test
    fun confirmedCourseIsDeleted() {
        val user = SignedInUser.signUp()
        // The template course made as a user makes it: template list, its details, apply.
        val templates = TemplateScreens.openTemplateList(user)
        TemplateScreens.showSingleTemplates(templates, "Full body")
        TemplateScreens.tapRow(templates, "Full body")
        val details = user.awaitTop<fitness.online.app.activity.main.fragment.trainings.courses.TrainingTemplateDetailsFragment>()
        fitness.online.app.databinding.FragmentTrainingTemplateDetailsBinding.bind(details.requireView()).btnApply.performClick()
        TemplateScreens.awaitMyCourse(user, "Full body")
        val template = JsonParser.parseString(StandIn.call("GET", "courses", null, user.email, user.token()).body).asJsonObject
            .getAsJsonArray("courses").map { it.asJsonObject }.single { it.get("template_id")?.takeUnless { t -> t.isJsonNull } != null }.get("id").asLong
        val (screen, list) = TemplateScreens.awaitMyCourses(user, "Full body")

        longPressRow(list, "Full body")
        val dialog = latestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(screen.getString(R.string.alert_delete_course)))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        SignedInUser.await("the course gone from the server") {
            StandIn.call("GET", "courses/$template", null, user.email, user.token()).takeIf { it.code == 404 }
        }
        SignedInUser.await("the course gone from my programs") {
            layOutTall(list); texts(list).takeIf { "Full body" !in it }
        }
    }

    /** Job 24's rule: one's own program can't be deleted; a long press only tells so. */
    @Test
    fun ownProgramCanNotBeDeleted() {
        val user = SignedInUser.signUp()
        val own = course(user, "My plan")
        val (screen, list) = TemplateScreens.awaitMyCourses(user, "My plan")

        longPressRow(list, "My plan")
        val dialog = latestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(screen.getString(R.string.alert_unable_delete_program)))
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.isShown == true)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedInUser.idle()
        assertEquals(200, StandIn.call("GET", "courses/$own", null, user.email, user.token()).code)
        assertTrue("My plan" in texts(list))
    }

    /** The diet page of one's own program "My plan" with one meal added at 09:30 through its add button. */
    private fun dietWithAMeal(user: SignedInUser): Pair<TrainingDietFragment, androidx.recyclerview.widget.RecyclerView> {
        val page = TemplateScreens.openTab<TrainingDietFragment>(user, "My plan", R.string.training_tab_diet)
        val list = FragmentDietBinding.bind(page.requireView()).recyclerView
        SignedInUser.await("the empty diet") { layOutTall(list); texts(list).takeIf { page.getString(R.string.empty_diet) in it } }

        val fab = user.activity.binding.fab
        SignedInUser.await("the add button") { fab.takeIf { it.isShown } }.performClick()
        val shown = try {
            SignedInUser.await("a dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        } catch (e: AssertionError) {
            throw AssertionError("no dialog; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; diet: " + texts(list), e)
        }
        val picker = shown as? TimePickerDialog ?: throw AssertionError("not the time picker: " + texts(shown.window!!.decorView))
        picker.updateTime(9, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        try {
            SignedInUser.await("the meal in the diet") { layOutTall(list); texts(list).takeIf { "Meal 1" in it && "09:30" in it } }
        } catch (e: AssertionError) {
            throw AssertionError("the diet shows ${texts(list)}; the server keeps " +
                StandIn.call("GET", "courses/${'$'}{activeCourseId(user)}/diet", null, user.email, user.token()).body, e)
        }
        return page to list
    }

    /** Job 38: the diet tab of one's own program; the add button adds a meal at the time picked. */
    @Test
    fun dietTabAddsAMealAtThePickedTime() {
        val user = SignedInUser.signUp()
        val courseId = course(user, "My plan")
        dietWithAMeal(user)
        val diet = StandIn.call("GET", "courses/$courseId/diet", null, user.email, user.token())
        assertTrue(diet.body, diet.body.contains("09:30"))
    }

    /**
     * Job 39: a meal's add button picks a product from the calorie table and adds a portion of it;
     * the rule on the way: with no weight typed the portion can't be confirmed.
     */
    @Test
    fun productPortionIsAddedToAMeal() {
        val user = SignedInUser.signUp()
        val courseId = course(user, "My plan")
        SignedInUser.await("the handbook synced") { fitness.online.app.App.singletonEntryPoint.handbookSynchronizer().isSynced().takeIf { it } }
        val (_, list) = dietWithAMeal(user)
        layOutTall(list)
        list.findViewById<android.view.View>(R.id.btn_add)!!.performClick()
        SignedInUser.idle()

        val categories = user.awaitTop<HandbookProductCaloriesListFragment>()
        findList(categories.requireView()).rowView(8L).performClick()
        val products = SignedInUser.await("the products of the category") {
            (user.topFragment() as? HandbookProductCaloriesListFragment)?.takeIf { it !== categories }
        }
        val productList = findList(products.requireView())
        SignedInUser.await("Oatmeal listed") { layOutTall(productList); texts(productList).takeIf { "Oatmeal" in it } }
        TemplateScreens.tapRow(productList, "Oatmeal")

        val product = user.awaitTop<HandbookProductFragment>()
        val confirm = { shadowOf(user.activity).optionsMenu?.findItem(R.id.confirm) }
        SignedInUser.await("the confirm item") { confirm() }
        assertFalse(confirm()!!.isEnabled)
        // Typed once the product has loaded: the loaded state sets the field (blank for a new portion).
        val productScreen = FragmentHandbookProductBinding.bind(product.requireView())
        SignedInUser.await("the product loaded") { productScreen.titleText.text.toString().takeIf { it == "Oatmeal" } }
        productScreen.weightInput.setText("150")
        SignedInUser.await("confirm enabled") { confirm()?.takeIf { it.isEnabled } }
        shadowOf(user.activity).clickMenuItem(R.id.confirm)

        val screen = user.awaitTop<TrainingFragment>()
        val page = SignedInUser.await("the diet page") {
            screen.childFragmentManager.fragments.filterIsInstance<TrainingDietFragment>().firstOrNull { it.view != null }
        }
        val diet = FragmentDietBinding.bind(page.requireView()).recyclerView
        SignedInUser.await("the portion in the meal") { layOutTall(diet); texts(diet).takeIf { "Oatmeal" in it && "150 g" in it } }
        val stored = StandIn.call("GET", "courses/$courseId/diet", null, user.email, user.token())
        assertTrue(stored.body, stored.body.contains("Oatmeal") || stored.body.contains("post_product_id"))
        // Done editing: the diet's total sums the portion's values (150 g of oatmeal at 352 kcal per 100 g).
        SignedInUser.await("the diet's confirm item") { shadowOf(user.activity).optionsMenu?.findItem(R.id.confirm) }
        shadowOf(user.activity).clickMenuItem(R.id.confirm)
        SignedInUser.await("the diet's total") { layOutTall(diet); texts(diet).takeIf { "Total: 528 kcal" in it } }
    }
}
