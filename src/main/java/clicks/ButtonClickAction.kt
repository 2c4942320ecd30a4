package clicks

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardNextButtonDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardNextButtonDelegateItem.StartAction

/**
 * Click action of a text-and-buttons item. Kind 3 is the start button: it reads the holder's item
 * when the click happens and runs `second` for SelectTemplate or `third` with the template id for
 * CreateCourse. Every other kind just runs `first`.
 */
class ButtonClickAction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any? = null,
    @JvmField val third: Any? = null,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            3 -> {
                val holder = first as AdapterDelegateViewBindingViewHolder<*, *>
                when (val startAction = (holder.item as DashboardNextButtonDelegateItem).startAction) {
                    StartAction.SelectTemplate -> (second as () -> Any?).invoke()
                    is StartAction.CreateCourse -> (third as (Long) -> Any?).invoke(startAction.templateId)
                }
            }
            else -> (first as () -> Any?).invoke()
        }
    }
}
