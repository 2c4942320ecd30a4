/*
 * Creates the ItemShareStatsBinding for each new share stats row, inflated against the parent
 * group without attaching it; the delegate casts the returned ViewBinding back to that type.
 */
package fitness.online.app.recycler.holder.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import fitness.online.app.databinding.ItemShareStatsBinding
import fitness.online.app.util.viewbinding.inflate

internal object ShareStatsInflater : (LayoutInflater, ViewGroup) -> ViewBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        return ItemShareStatsBinding::class.inflate(inflater, group, false)
    }
}
