/*
 * Creates a header cell's view binding from ViewMuscleTabMuscleHeaderCellBinding, using the
 * inflater the header delegate takes from the parent's context and passing the parent with a false
 * flag.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import fitness.online.app.databinding.ViewMuscleTabMuscleHeaderCellBinding
import fitness.online.app.util.viewbinding.inflate

object HeaderCellInflater : (LayoutInflater, ViewGroup) -> ViewBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        inflate(ViewMuscleTabMuscleHeaderCellBinding::class, inflater, parent, false)
}
