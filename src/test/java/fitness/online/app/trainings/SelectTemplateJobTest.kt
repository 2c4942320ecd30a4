package fitness.online.app.trainings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateFragment
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterDelegateItem
import fitness.online.app.activity.zenviLio.MyTrainingCoursesFragment
import fitness.online.app.databinding.FragmentSelectTemplateBinding
import fitness.online.app.databinding.FragmentZenviLioBinding
import fitness.online.app.databinding.ItemTemplateFilterBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.recycler.data.menu.MenuType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 15: from the trainings tab, the add-program button opens the template list, which shows
 * the stand-in's templates grouped by goal ("Beginners"), and each template once grouping is off
 * (both seed templates are for either sex, so the signed-in user's gender filter keeps them).
 */
@RunWith(RobolectricTestRunner::class)
class SelectTemplateJobTest {

    @Test
    fun addProgramOpensTheStandInTemplates() {
        val user = SignedInUser.signUp()
        user.selectTab(MenuType.TRAININGS)
        val courses = user.awaitTop<MyTrainingCoursesFragment>()
        val coursesList = FragmentZenviLioBinding.bind(courses.requireView()).recyclerView
        val addButton = SignedInUser.await("the add-program button") {
            layOut(coursesList)
            findText(coursesList, courses.getString(R.string.btn_add_course))
        }
        addButton.performClick()

        val screen = user.awaitTop<SelectTemplateFragment>()
        val list = FragmentSelectTemplateBinding.bind(screen.requireView()).recyclerView
        SignedInUser.await("the template group") { layOut(list); texts(list).takeIf { "Beginners" in it } }

        val filterRow = list.rowView(TemplateFilterDelegateItem::class.simpleName!!)
        ItemTemplateFilterBinding.bind(filterRow).checkboxGroupByTarget.performClick()
        val shown = SignedInUser.await("the single templates") {
            layOut(list); texts(list).takeIf { "Full body" in it && "Home workouts" in it }
        }
        assertTrue("Beginners" !in shown)
    }

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    private fun findText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text?.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf(String::isNotEmpty))
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
