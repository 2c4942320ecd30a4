/*
 * Setup hook for each new comment view holder, run before bind. It does nothing yet.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal val DietCommentNoOpBinder: (AdapterDelegateViewBindingViewHolder<*, *>.() -> Unit) = {
    // add view hooks if required
}
