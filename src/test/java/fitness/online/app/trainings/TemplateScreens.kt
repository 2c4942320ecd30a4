package fitness.online.app.trainings

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragment
import fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateFragment
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterDelegateItem
import fitness.online.app.activity.zenviLio.MyTrainingCoursesFragment
import fitness.online.app.auth.findList
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentSelectTemplateBinding
import fitness.online.app.databinding.FragmentTrainingBinding
import fitness.online.app.databinding.FragmentZenviLioBinding
import fitness.online.app.databinding.ItemTemplateFilterBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.recycler.data.menu.MenuType
import fitness.online.app.util.delegates.AdapterWithDiffPaged

/** The steps the template tests share: the trainings tab's add-program button, the template list, its rows. */
object TemplateScreens {

    /** The trainings tab ("my programs") and its list. */
    fun openMyCourses(user: SignedInUser): Pair<MyTrainingCoursesFragment, RecyclerView> {
        user.selectTab(MenuType.TRAININGS)
        val courses = user.awaitTop<MyTrainingCoursesFragment>()
        return courses to FragmentZenviLioBinding.bind(courses.requireView()).recyclerView
    }

    /** My programs once it lists all of [courses]; the paged list is refreshed now and then while it waits. */
    fun awaitMyCourses(user: SignedInUser, vararg courses: String): Pair<MyTrainingCoursesFragment, RecyclerView> {
        val (screen, list) = openMyCourses(user)
        var probes = 0
        SignedInUser.await("${courses.toList()} in my programs") {
            layOutTall(list)
            texts(list).takeIf { it.containsAll(courses.toList()) }
                ?: null.also { if (++probes % 40 == 0) pagedAdapter(list.adapter!!).refresh() }
        }
        return screen to list
    }

    /** My programs → the course's row: the course screen on top. */
    fun openCourse(user: SignedInUser, course: String): TrainingFragment {
        val (_, list) = awaitMyCourses(user, course)
        tapRow(list, course)
        return user.awaitTop<TrainingFragment>()
    }

    /** My programs → [course]'s screen → its tab [tabText]; returns the page once it has a view. */
    inline fun <reified P : Fragment> openTab(user: SignedInUser, course: String, tabText: Int): P {
        val screen = openCourse(user, course)
        val binding = FragmentTrainingBinding.bind(screen.requireView())
        val label = screen.getString(tabText)
        SignedInUser.await("the tab $label") {
            (0 until binding.tabLayout.tabCount).mapNotNull { binding.tabLayout.getTabAt(it) }.firstOrNull { it.text == label }
        }.select()
        return SignedInUser.await("the page of $label") {
            screen.childFragmentManager.fragments.filterIsInstance<P>().firstOrNull { it.view != null }
        }
    }

    /** The add-program button of the trainings tab opens the template list; returns it once it shows the seed's group. */
    fun openTemplateList(user: SignedInUser): RecyclerView {
        val (courses, coursesList) = openMyCourses(user)
        val addButton = SignedInUser.await("the add-program button") {
            layOutTall(coursesList)
            findText(coursesList, courses.getString(R.string.btn_add_course))
        }
        addButton.performClick()

        val screen = user.awaitTop<SelectTemplateFragment>()
        val list = FragmentSelectTemplateBinding.bind(screen.requireView()).recyclerView
        SignedInUser.await("the template group") { layOutTall(list); texts(list).takeIf { "Beginners" in it } }
        return list
    }

    /** Turns grouping off in the filter row; returns the texts once [templates] are listed on their own. */
    fun showSingleTemplates(list: RecyclerView, vararg templates: String): List<String> {
        val filterRow = list.rowView(TemplateFilterDelegateItem::class.simpleName!!)
        ItemTemplateFilterBinding.bind(filterRow).checkboxGroupByTarget.performClick()
        return SignedInUser.await("the single templates") { layOutTall(list); texts(list).takeIf { it.containsAll(templates.toList()) } }
    }

    /** Taps the row of [list] that shows [text]. */
    fun tapRow(list: RecyclerView, text: String) {
        layOutTall(list)
        val label = checkNotNull(findText(list, text)) { "no row shows $text" }
        var row: View = label
        while (row.parent !== list) row = row.parent as View
        row.performClick()
        SignedInUser.idle()
    }

    /** Taps the button (or other text view) of [list] that shows [text]. */
    fun tapText(list: RecyclerView, text: String) {
        layOutTall(list)
        checkNotNull(findText(list, text)) { "nothing shows $text" }.performClick()
        SignedInUser.idle()
    }

    /** The list of the step [F] (home or gym, equipment, difficulty) once it shows all of [texts]. */
    inline fun <reified F : Fragment> awaitStep(user: SignedInUser, vararg texts: String): RecyclerView {
        val list = findList(user.awaitTop<F>().requireView())
        SignedInUser.await("${F::class.java.simpleName} listing ${texts.toList()}") {
            layOutTall(list)
            texts(list).takeIf { it.containsAll(texts.toList()) }
        }
        return list
    }


    /** The texts of my programs' list once it shows [course]. */
    fun awaitMyCourse(user: SignedInUser, course: String): List<String> {
        val courses = user.awaitTop<MyTrainingCoursesFragment>()
        val list = FragmentZenviLioBinding.bind(courses.requireView()).recyclerView
        return SignedInUser.await("$course in my programs") { layOutTall(list); texts(list).takeIf { course in it } }
    }

    /** The paged adapter of my programs' list (behind the header adapters). */
    fun pagedAdapter(adapter: RecyclerView.Adapter<*>): AdapterWithDiffPaged = when (adapter) {
        is AdapterWithDiffPaged -> adapter
        else -> (adapter as ConcatAdapter).adapters.firstNotNullOf { runCatching { pagedAdapter(it) }.getOrNull() }
    }
}
