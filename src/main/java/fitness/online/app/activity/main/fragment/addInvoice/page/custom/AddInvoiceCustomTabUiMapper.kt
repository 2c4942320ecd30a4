/*
 * Turns the custom invoice tab's DomainState into the ViewState the screen draws, and builds the
 * error dialog for a price below the minimum. The two service-type rows are built once from string
 * resources. On each map call they are copied with a selection flag and the matching icon, taken
 * from the state's selected type. The issue button is enabled only when name, price and info are
 * non-blank and a type is chosen. The client card is filled only when the target client and its
 * core data are both present.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.custom

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.addInvoice.page.AddInvoiceClientView
import fitness.online.app.activity.main.fragment.addInvoice.page.custom.delegates.SelectServiceTypeDelegateItem
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.network.legacy.trainer.ServiceTypeEnumDto
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.UserHelper
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.user.UserNameFormatter

/**
 * Maps DomainState to ViewState with UI-specific transformations.
 */
internal class AddInvoiceCustomTabUiMapper(
    private val resources: ResourcesFacade,
    private val localeHelper: LocaleHelper,
    private val userNameFormatter: UserNameFormatter
) {

    /**
     * Built once when the mapper is created, so these strings are resolved only then. map()
     * overrides only isSelected and iconResId; only the first row has a divider under it.
     */
    private val serviceTypeItems = listOf(
        SelectServiceTypeDelegateItem(
            ServiceTypeEnumDto.MONTHLY.value,
            title = resources.getString(R.string.service_monthly_type),
            subtitle = resources.getString(R.string.service_monthly_type_description),
            iconResId = R.drawable.icon_calendar_month_inactive,
            isSelected = false,
            showBottomDeleter = true,
            serviceType = TrainerServiceType.MONTHLY
        ),
        SelectServiceTypeDelegateItem(
            ServiceTypeEnumDto.ONE_TIME.value,
            title = resources.getString(R.string.service_one_time_type),
            subtitle = resources.getString(R.string.service_one_time_type_description),
            iconResId = R.drawable.icon_calendar_once_inactive,
            isSelected = false,
            showBottomDeleter = false,
            serviceType = TrainerServiceType.ONE_TIME
        )
    )

    /**
     * Creates the ShowDialog side effect for price less than minimum.
     */
    fun createPriceIsLessDialogModel(): SideEffect.ShowDialog {
        // The title is the generic error string, and the message puts the locale's minimum price
        // string into the enter_service_price text. Unlike the row titles, these strings are
        // resolved on every call.
        return SideEffect.ShowDialog(
            title = resources.getString(R.string.error),
            message = resources.getString(
                R.string.enter_service_price,
                localeHelper.getServiceMinPriceString()
            )
        )
    }

    /**
     * Maps DomainState to ViewState.
     */
    fun map(domainState: DomainState): ViewState {
        // Build service type items with selection state and icons
        val serviceTypes = serviceTypeItems.map { item ->
            val isSelected = item.serviceType == domainState.selectedServiceType
            // This when is an expression with no else branch, so it must cover every
            // TrainerServiceType. A new type needs a branch here and a template row above.
            val iconResId = when (item.serviceType) {
                TrainerServiceType.MONTHLY ->
                    if (isSelected) R.drawable.icon_calendar_month_active else R.drawable.icon_calendar_month_inactive
                TrainerServiceType.ONE_TIME ->
                    if (isSelected) R.drawable.icon_calendar_once_active else R.drawable.icon_calendar_once_inactive
            }

            // copy keeps the id, title, subtitle and divider from the template.
            item.copy(
                isSelected = isSelected,
                iconResId = iconResId
            )
        }

        // Validation for button
        val serviceName = domainState.name
        // Price is still raw text at this point: it is only checked for being non-blank, not
        // parsed or compared with any minimum.
        val servicePrice = domainState.price
        val serviceInfo = domainState.info

        // Whitespace counts as blank. For example, name "Yoga", price "500" and info "  " give
        // false, and so does a null selected type with every text filled.
        val isIssueInvoiceButtonEnabled =
            serviceName.isNotBlank() &&
                    servicePrice.isNotBlank() &&
                    serviceInfo.isNotBlank() &&
                    domainState.selectedServiceType != null

        // Map the target client's core data to the client view state
        val addInvoiceClientViewState = domainState.invoiceTargetClientShort?.let { client ->
            val core = client.core ?: return@let null
            // Reached only when both invoiceTargetClientShort and its core are non-null. If either
            // is null the card state is null. The title is passed as a resource reference for the
            // view to resolve.
            AddInvoiceClientView.AddInvoiceClientViewState(
                avatarUrl = core.profile.avatarUrl,
                title = TextUi.Res(R.string.add_order_select_title),
                clientFullName = userNameFormatter.format(core),
                ageLocation = UserHelper.getUserAgeLocationString(core),
                target = client.clientAchievement,
                club = client.clientFitnessClub
            )
        }

        // isLoading is passed straight through and does not affect whether the issue button is
        // enabled.
        return ViewState(
            isLoading = domainState.isLoading,
            serviceTypes = serviceTypes,
            isIssueInvoiceButtonEnabled = isIssueInvoiceButtonEnabled,
            addInvoiceClientViewState = addInvoiceClientViewState
        )
    }
}
