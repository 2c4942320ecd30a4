/*
 * Creates the ItemSimpleDividerBinding for each divider row, inflated against the parent group
 * without attaching it; the divider delegate later resizes its root layoutParams.
 */
package fitness.online.app.recycler.holder.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import fitness.online.app.databinding.ItemSimpleDividerBinding
import fitness.online.app.util.viewbinding.inflate

internal object SimpleDividerInflater : (LayoutInflater, ViewGroup) -> ViewBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        return ItemSimpleDividerBinding::class.inflate(inflater, group, false)
    }
}
