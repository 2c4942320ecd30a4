/*
 * Creates the training sport food row binding inside the given parent, for use as that delegate's
 * viewBinding factory.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import fitness.online.app.databinding.ItemSportFoodBinding
import fitness.online.app.util.viewbinding.inflate

internal object TrainingSportFoodInflater : (LayoutInflater, ViewGroup) -> ItemSportFoodBinding {
    /**
     * The parent supplies layout params, and false leaves attaching the view to the RecyclerView.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup): ItemSportFoodBinding =
        inflate(
            ItemSportFoodBinding::class,
            p1,
            p2,
            false
        )
}
