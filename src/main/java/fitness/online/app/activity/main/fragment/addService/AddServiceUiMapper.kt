/*
 * Turns the add-service DomainState into the ViewState the screen renders. Most fields are copied
 * straight across, and the price caption comes from a string resource. Each entry in state.types
 * becomes a selectable list item whose title, subtitle, icon and selected flag depend on whether
 * it matches state.selectedServiceType.
 */
package fitness.online.app.activity.main.fragment.addService

import android.content.Context
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.addService.delegates.EditServiceSelectDelegateItem
import fitness.online.app.core.domain.model.invoice.TrainerServiceType.MONTHLY
import fitness.online.app.core.domain.model.invoice.TrainerServiceType.ONE_TIME
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.locale.LocaleHelper

class AddServiceUiMapper(
	private val context: Context,
	private val resources: ResourcesFacade,
	private val localeHelper: LocaleHelper,
) {
	/**
	 * The item ids are fixed per type, so each type's list item keeps the same id across every
	 * mapping.
	 */
	companion object {
		@Deprecated("TODO: remove it when integrate with backend")
		const val MONTHLY_ITEM_ID = "MONTHLY_ITEM_ID"

		@Deprecated("TODO: remove it when integrate with backend")
		const val ONCE_ITEM_ID = "ONCE_ITEM_ID"
	}

	/**
	 * Resolved on the first map call and reused by every later call.
	 */
	private val priceCaption by lazy {
		context.getString(R.string.add_service_price_input_caption)
	}

	/**
	 * Items keep the order of state.types. Example: types [MONTHLY, ONE_TIME] with ONE_TIME
	 * selected gives an unselected monthly item with the inactive icon, then a selected one-time
	 * item with the active icon.
	 */
	fun map(state: DomainState) = ViewState(
		isLoading = state.isLoading,
		serviceTitle = state.serviceTitle,
		servicePrice = state.servicePrice,
		servicePriceTitle = priceCaption,
		serviceComment = state.serviceComment,
		isServiceTitleInputEnabled = state.isServiceTitleInputEnabled,
		isServiceCommentInputEnabled = state.isServiceCommentInputEnabled,
		isSaveButtonEnabled = state.isSaveButtonEnabled,
		isDeleteButtonEnabled = state.isDeleteButtonEnabled,
		isDeleteButtonVisible = state.isDeleteButtonVisible,
		items = state.types.map { type ->
			val isMonthlySelected = state.selectedServiceType == MONTHLY
			// When selectedServiceType is null, both flags are false, so no item is selected and
			// every icon is inactive.
			val isOneTimeSelected = state.selectedServiceType == ONE_TIME

			// This when has no else branch, which the compiler accepts only because MONTHLY and
			// ONE_TIME cover every TrainerServiceType.
			when (type) {
				MONTHLY -> {
					val title = resources.getString(R.string.add_service_monthly_type)
					val description =
						resources.getString(R.string.service_monthly_type_description)
					val icon =
						if (isMonthlySelected) R.drawable.icon_calendar_month_active else R.drawable.icon_calendar_month_inactive
					EditServiceSelectDelegateItem(
						id = MONTHLY_ITEM_ID,
						title = title,
						subtitle = description,
						isSelected = isMonthlySelected,
						iconResId = icon,
						type = MONTHLY
					)
				}

				ONE_TIME -> {
					val title = resources.getString(R.string.add_service_one_time_type)
					val description =
						resources.getString(R.string.service_one_time_type_description)
					val icon =
						if (isOneTimeSelected) R.drawable.icon_calendar_once_active else R.drawable.icon_calendar_once_inactive
					EditServiceSelectDelegateItem(
						id = ONCE_ITEM_ID,
						title = title,
						subtitle = description,
						isSelected = isOneTimeSelected,
						iconResId = icon,
						type = ONE_TIME
					)
				}
			}
		}
	)
}
