package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.edit

import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

/**
 * The dashboard's widgets: the shown ones in their order, then the others by group; each can be
 * shown or hidden, and the shown ones moved.
 */
interface EditDashboardContract {

    interface View : FragmentView {
        /** The widgets in their order, the shown ones first; an exercise's widget by the exercise's name ([exerciseNames] by exercise id). */
        fun showWidgets(widgets: List<Widget>, exerciseNames: Map<String, String>)
    }

    abstract class Presenter : BaseFragmentPresenter<View>() {
        /** Shows the widget on the dashboard or hides it. */
        abstract fun onWidgetChecked(widget: Widget, isChecked: Boolean)

        /** The shown widgets in their new order. */
        abstract fun onWidgetsMoved(shownWidgets: List<Widget>)
    }
}
