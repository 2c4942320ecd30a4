/*
 * Adapts inflateDelegate into the (LayoutInflater, ViewGroup) inflation function that the title
 * delegate expects.
 */
package fitness.online.app.recycler.holder.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import fitness.online.app.databinding.ItemTitleBinding
import fitness.online.app.util.viewbinding.inflateDelegate

object TitleItemInflater : (LayoutInflater, ViewGroup) -> ItemTitleBinding by (::inflateDelegate)
