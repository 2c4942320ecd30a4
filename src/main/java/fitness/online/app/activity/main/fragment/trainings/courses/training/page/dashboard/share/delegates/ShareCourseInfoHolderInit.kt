/*
 * Per-holder setup hook the delegate calls once when it creates a holder; it sets no views.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

object ShareCourseInfoHolderInit : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {

	override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {}

}
