/*
 * Creates the handbook sport food row binding inside the given parent and serves as the delegate's
 * viewBinding factory.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import fitness.online.app.databinding.ItemHandbookSportFoodBinding
import fitness.online.app.util.viewbinding.inflate

internal object HandbookSportFoodInflater : (LayoutInflater, ViewGroup) -> ItemHandbookSportFoodBinding {
    /**
     * The false flag keeps the row unattached, because a RecyclerView must attach its row views
     * itself.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup): ItemHandbookSportFoodBinding =
        inflate(
            ItemHandbookSportFoodBinding::class,
            p1,
            p2,
            false
        )
}
