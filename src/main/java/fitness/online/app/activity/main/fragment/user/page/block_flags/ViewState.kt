package fitness.online.app.activity.main.fragment.user.page.block_flags

import fitness.online.app.recycler.holder.UserBlockFlagSwitchDelegateItem
import fitness.online.app.recycler.holder.UserBlockFlagSwitchType

/**
 * Состояние UI
 * @param isLoading Признак загрузки данных
 * @param switches Собираемые данные для отображения в recyclerview
 */
data class ViewState(

		val isLoading: Boolean = false,

		val switches: List<UserBlockFlagSwitchDelegateItem> = emptyList(),

		) {

	/**
	 * Built once per state; if two switches share a type, the last one in the list wins.
	 */
	val switchesMap: Map<UserBlockFlagSwitchType, UserBlockFlagSwitchDelegateItem> = switches.associateBy { it.type }

}
