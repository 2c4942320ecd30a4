/*
 * Creates an info cell's view binding from ViewMuscleInfoBinding, using the inflater the info
 * delegate takes from the parent's context and passing the parent with a false flag.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import fitness.online.app.databinding.ViewMuscleInfoBinding
import fitness.online.app.util.viewbinding.inflate

object InfoCellInflater : (LayoutInflater, ViewGroup) -> ViewBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        inflate(ViewMuscleInfoBinding::class, inflater, parent, false)
}
