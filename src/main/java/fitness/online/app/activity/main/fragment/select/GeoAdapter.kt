/*
 * A generic adapter for place rows, given how to read an id and a name from an item and what to do
 * on a tap. selectedId decides which row shows its check mark and which position selectedPosition
 * reports. Setting items redraws the whole list.
 */
package fitness.online.app.activity.main.fragment.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R

/**
 * Rows of the country and city lists: the place's name, a check on the chosen one; a tap reports
 * the place.
 */
internal class GeoAdapter<T>(
    private val idOf: (T) -> Long,
    private val nameOf: (T) -> String?,
    private val onClick: (T) -> Unit,
) : RecyclerView.Adapter<GeoAdapter.Holder>() {

    /**
     * Null means nothing is chosen; a row is marked only when idOf equals it. Changing it does not
     * redraw the list by itself.
     */
    var selectedId: Long? = null

    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** The chosen place's row, or -1. */
    val selectedPosition: Int
        get() = items.indexOfFirst { idOf(it) == selectedId }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_geo, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = nameOf(item)
        // INVISIBLE rather than GONE keeps the check's space in the layout on every row.
        holder.check.visibility = if (idOf(item) == selectedId) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)!!
        val check: View = view.findViewById(R.id.check)!!
    }
}
