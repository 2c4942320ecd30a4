/*
 * Inflates the summary row's view binding from the parent's layout parameters without attaching
 * it, as RecyclerView view holders require.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import fitness.online.app.databinding.ItemDietSummaryBinding
import fitness.online.app.util.viewbinding.inflate

internal val DietSummaryInflater = { layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
    ItemDietSummaryBinding::class.inflate(layoutInflater, viewGroup, false)
}
