/*
 * Partial-bind step the payload handler calls with the first map payload; its body leaves the
 * holder's views unchanged.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

object ShareCourseInfoPayloadBind : (AdapterDelegateViewBindingViewHolder<*, *>, Map<String, Any>) -> Unit {

	override fun invoke(
		holder: AdapterDelegateViewBindingViewHolder<*, *>,
		payload: Map<String, Any>
	) {
	}

}
