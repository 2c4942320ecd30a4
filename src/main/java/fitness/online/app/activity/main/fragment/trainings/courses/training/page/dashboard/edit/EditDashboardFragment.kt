/*
 * Lets the user choose and order the dashboard widgets. The presenter sends the full list to
 * showWidgets, which builds the rows into rows. The first section is a header and the shown
 * widgets in order; after that come a header and the hidden widgets for each group that has any.
 * Checks and clicks pass the toggled widget to the presenter. Drags reorder rows in place, and
 * only when a drag ends is the new order of shown widgets sent.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.data.local.widget.DashboardWidgetsInteractor
import fitness.online.app.databinding.FragmentEditDashboardBinding
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetGroup
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.recycler.data.dashboard.EditWidgetDashboardData
import fitness.online.app.recycler.data.dashboard.EditWidgetGroup
import fitness.online.app.recycler.data.dashboard.EditWidgetGroupData
import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.item.dashboard.EditWidgetDashboardItem
import fitness.online.app.recycler.item.dashboard.EditWidgetGroupItem
import fitness.online.app.util.extensions.withArgs
import javax.inject.Inject

/**
 * Edits the dashboard's widgets of the course: the shown ones first, in their order (a long press
 * moves one), then the others by group; a row's check shows or hides its widget.
 */
@AndroidEntryPoint
class EditDashboardFragment :
    Hilt_EditDashboardFragment<FragmentEditDashboardBinding, EditDashboardContract.Presenter>(),
    EditDashboardContract.View,
    ToolBarController,
    EditWidgetDashboardItem.Listener {

    @Inject
    lateinit var dashboardWidgetsInteractor: DashboardWidgetsInteractor

    @Inject
    lateinit var handbookRepository: HandbookRepository

    /**
     * Null outside the view's lifetime, so the drag callback's adapter calls do nothing once the
     * view is gone.
     */
    var adapter: UniversalAdapter? = null
        private set

    /**
     * Outlives the view: a recreated view gets an adapter over the last rows until the presenter
     * sends widgets again.
     */
    private var rows: MutableList<BaseItem<*>> = mutableListOf()

    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        // Drags start only through onStartDrag, which refuses rows that are not shown widgets.
        override fun isLongPressDragEnabled(): Boolean = false

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // Only the shown widgets move, and only among themselves.
            if (!rows.isShownWidget(from) || !rows.isShownWidget(to)) return false
            // Moving A from 1 to 2 removes it, leaving [SELECTED, B, MAIN, D], and inserts it at
            // 2, giving [SELECTED, B, A, MAIN, D].
            rows.add(to, rows.removeAt(from))
            // The adapter gets the reordered rows and then hears of just this one move, so the
            // dragged row animates into place instead of the list redrawing.
            adapter?.replace(rows, false)
            adapter?.notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Runs when the drag ends and sends every checked row in its current order, even if
            // the row ended where it started.
            presenter.onWidgetsMoved(rows.filterIsInstance<EditWidgetDashboardItem>().filter { it.data.isChecked }.map { it.data.toWidget() })
        }
    })

    override val title: String
        get() = getString(R.string.training_edit_dashboard)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditDashboardBinding =
        FragmentEditDashboardBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = EditDashboardPresenter(dashboardWidgetsInteractor, handbookRepository)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is built over the rows that are already held, then the touch helper is
        // attached to the new list.
        val adapter = UniversalAdapter(rows, 0)
        this.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        touchHelper.attachToRecyclerView(binding.recyclerView)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Detaching the helper first stops drag callbacks from touching a list whose view is going
        // away.
        touchHelper.attachToRecyclerView(null)
        binding.recyclerView.adapter = null
        adapter = null
        super.onDestroyView()
    }

    override fun showWidgets(widgets: List<Widget>, exerciseNames: Map<String, String>) {
        // For example, W1 shown, W2 hidden in MAIN and W3 hidden in SECOND give the rows SELECTED,
        // W1, MAIN, W2, SECOND, W3.
        val (shown, hidden) = widgets.partition { it.isEnabled }
        rows = buildList {
            // The SELECTED header is always added, even when no widget is shown.
            add(EditWidgetGroupItem(EditWidgetGroupData(EditWidgetGroup.SELECTED)))
            shown.forEach { add(it.toItem(exerciseNames)) }
            listOf(EditWidgetGroup.MAIN to WidgetGroup.MAIN, EditWidgetGroup.SECOND to WidgetGroup.SECOND).forEach { (group, widgetGroup) ->
                val inGroup = hidden.filter { it.type.getGroup() == widgetGroup }
                if (inGroup.isNotEmpty()) {
                    add(EditWidgetGroupItem(EditWidgetGroupData(group)))
                    inGroup.forEach { add(it.toItem(exerciseNames)) }
                }
            }
        }.toMutableList()
        // rows is a new list here, so the adapter must be given it before drags can move the same
        // rows it shows.
        adapter?.replaceData(rows, false)
    }

    override fun onCheckedChanged(item: EditWidgetDashboardItem, isChecked: Boolean) =
        presenter.onWidgetChecked(item.data.toWidget(), isChecked)

    /**
     * A click on the row flips its current check, the same as tapping the checkbox.
     */
    override fun onItemClicked(item: EditWidgetDashboardItem) =
        presenter.onWidgetChecked(item.data.toWidget(), !item.data.isChecked)

    override fun onStartDrag(holder: RecyclerView.ViewHolder) {
        if (rows.isShownWidget(holder.bindingAdapterPosition)) touchHelper.startDrag(holder)
    }

    private fun Widget.toItem(exerciseNames: Map<String, String>) =
        EditWidgetDashboardItem(EditWidgetDashboardData(type, isEnabled, exerciseId, exerciseNames[exerciseId]), this@EditDashboardFragment)

    private fun EditWidgetDashboardData.toWidget() = Widget(widgetType, isChecked, widgetExercise)

    private fun List<BaseItem<*>>.isShownWidget(position: Int) =
        (getOrNull(position) as? EditWidgetDashboardItem)?.data?.isChecked == true

    companion object {
        /**
         * Stored by newInstance; nothing in this fragment reads it back.
         */
        private const val ARG_COURSE_ID = "course_id"

        fun newInstance(courseId: Long): Fragment = EditDashboardFragment().withArgs(ARG_COURSE_ID to courseId)
    }
}
