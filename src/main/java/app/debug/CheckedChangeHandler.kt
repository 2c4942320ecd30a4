/*
 * Passes a row switch's checked change to a shared callback, taking the id from the item bound to
 * the view holder at the moment of the change. The two public constructors differ only in
 * parameter order, and each sets the private mode: holder first gives mode 0, callback first gives
 * mode 1.
 */
package app.debug

import android.widget.CompoundButton
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.debug.adapter.DebugToggleBooleanItem
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsSwitchDelegateItem

class CheckedChangeHandler private constructor(
	private val mode: Int,
	private val holder: AdapterDelegateViewBindingViewHolder<*, *>,
	private val callback: (id: Any?, isChecked: Boolean) -> Unit
) : CompoundButton.OnCheckedChangeListener {

	// Listener for a debug toggle row
	constructor(
		holder: AdapterDelegateViewBindingViewHolder<*, *>,
		callback: (id: Any?, isChecked: Boolean) -> Unit
	) : this(0, holder, callback)

	// Listener for a settings switch row
	constructor(
		callback: (id: Any?, isChecked: Boolean) -> Unit,
		holder: AdapterDelegateViewBindingViewHolder<*, *>
	) : this(1, holder, callback)

	/**
	 * The item is read at event time, so a recycled holder reports its current item, and a cast
	 * throws if the holder holds another item type.
	 */
	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		when (mode) {
			0 -> with(holder.item as DebugToggleBooleanItem) {
				// Changes on a debug item that is not enabled are not passed to the callback.
				if (enabled) {
					callback(key, isChecked)
				}
			}

			else -> callback((holder.item as SettingsSwitchDelegateItem).id, isChecked)
		}
	}
}
