/*
 * Inflates the title-with-more row with attachToParent false, because RecyclerView attaches item
 * views itself.
 */
package fitness.online.app.recycler.holder.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import fitness.online.app.databinding.ItemTitleWithMoreBinding

object TitleWithMoreItemInflater : (LayoutInflater, ViewGroup) -> ItemTitleWithMoreBinding by ({ inflater, parent -> ItemTitleWithMoreBinding.inflate(inflater, parent, false) })
