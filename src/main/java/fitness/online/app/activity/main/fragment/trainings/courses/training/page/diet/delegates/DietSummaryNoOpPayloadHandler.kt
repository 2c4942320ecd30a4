package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Takes the map payload of a partial summary rebind and ignores it, so the row's old texts remain.
 */
internal val DietSummaryNoOpPayloadHandler: (AdapterDelegateViewBindingViewHolder<*, *>.(changes: Map<*, *>) -> Unit) =
    { _ -> }
