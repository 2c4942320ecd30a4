/*
 * Actions the view dispatches; a toggle carries the changed switch type and its new checked value.
 */
package fitness.online.app.activity.main.fragment.user.page.block_flags

import fitness.online.app.recycler.holder.UserBlockFlagSwitchType

sealed interface Action {

	class ChangeUserBlockFlag(

			val checkedItemType: UserBlockFlagSwitchType,

			val isChecked: Boolean,

			) : Action

}
