/*
 * Turns the select-service page's DomainState into a ViewState. Each service becomes a list row,
 * and the invoice target user, when present, becomes the client header. A few flags are derived
 * from the same state to drive visibility.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.select

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.addInvoice.AddInvoiceServiceItemModel
import fitness.online.app.activity.main.fragment.addInvoice.page.AddInvoiceClientView
import fitness.online.app.activity.main.fragment.addInvoice.page.select.delegates.SelectServiceDelegateItem
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.util.UserHelper
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.user.UserNameFormatter

class AddInvoiceSelectTabUiMapper(
    localeHelper: LocaleHelper,
    val userNameFormatter: UserNameFormatter
){

    fun map(domainState: DomainState): ViewState{
        // The index is used only for the divider. With three services, rows 0 and 1 get a bottom
        // divider and row 2, the last one, does not.
        val items = domainState.services.mapIndexed { index, serviceItem: AddInvoiceServiceItemModel ->
            with(serviceItem){
                // The service id is used both as the row's string id and as its numeric serviceId.
                // A row is marked selected when that id equals selectedServiceId, so the default
                // of -1 leaves every row unselected unless a service really has id -1.
                SelectServiceDelegateItem(
                    id = id.toString(),
                    serviceId = id,
                    serviceName = serviceName,
                    priceLabel = TextUi.Res(R.string.service_price),
                    priceValue = fitness.online.app.util.locale.LocaleHelper.formatPriceParseDouble(
                        price, currency
                    ),
                    isSelected = id == domainState.selectedServiceId,
                    showBottomDivider = index !=
                            domainState.services.lastIndex,
                    description = comment
                )
            }
        }
        // The select-service button shows only when the list is empty and loading is None, so it
        // stays hidden while refreshing or while the progress bar shows. The client header is null
        // without invoiceTargetUser, and target and club are null when invoiceTargetClientShort is
        // null.
        return ViewState(
            loadingState = domainState.loadingState,
            services = items,
            isServicesViewVisible = domainState.services.isNotEmpty(),
            showSelectServiceButton =
                domainState.services.isEmpty() &&
                        domainState.loadingState == LoadingStateType.None,
            hasServiceSelected = domainState.selectedServiceId != -1L,
            addInvoiceClientViewState = domainState.invoiceTargetUser?.let { user: UserCore ->
                AddInvoiceClientView.AddInvoiceClientViewState(
                    avatarUrl = user.profile.avatarUrl,
                    title = TextUi.Res(R.string.add_order_select_title),
                    clientFullName = userNameFormatter.format(user),
                    ageLocation = UserHelper.getUserAgeLocationString(user),
                    target = domainState.invoiceTargetClientShort?.clientAchievement,
                    club = domainState.invoiceTargetClientShort?.clientFitnessClub
                )
            }
        )
    }
}
