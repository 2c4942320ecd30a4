/*
 * Reduces an Orbit IntentContext to a copy of its current state, with flag and payload written
 * into fields chosen by caseId. Case 0 updates post comments, case 1 the calorie filter, and any
 * other value the settings state.
 */
package app.lambda

import androidx.paging.PagingData
import fitness.online.app.activity.main.fragment.feed.post.ViewState
import fitness.online.app.activity.main.fragment.more.settings.ViewState as SettingsViewState
import fitness.online.app.feature.handbook.ui.calories.ViewState as CaloriesViewState
import org.orbitmvi.orbit.syntax.IntentContext

class PayloadStateReducer(val flag: Boolean,val payload: Any?,val caseId: Int):Function1<Any?,Any?> {
    /**
     * Paging data always maps to case 0, the post comments reducer.
     */
    constructor(payload: PagingData<*>,flag: Boolean):this(flag,payload,0)

    override fun invoke(p: Any?): Any =
        when (caseId) {
            0 -> (p as IntentContext<ViewState>).state.copy(comments = payload.uncheckedCast(),sendingComment = flag)
            // Turning the filter on also sets the title to the product_filter menu resource;
            // turning it off uses product, and loading is shown in both cases.
            1 -> (p as IntentContext<CaloriesViewState>).let { context ->
                context.state.copy(showLoading = true,filter = context.state.filter.copy(
                        notAllProducts = flag,
                    ), title = if (flag) fitness.online.app.R.menu.product_filter else fitness.online.app.R.menu.product)
            }
            else ->  (p as IntentContext<SettingsViewState>).state.copy(enabled = flag,accounts = payload.uncheckedCast())
        }


}

// Casts the payload to the element type the receiving parameter expects
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T
