/*
 * Wraps a list of service rows in one data value.
 */
package fitness.online.app.activity.main.fragment.addInvoice

data class AddInvoiceServicesModel(val services: List<AddInvoiceServiceItemModel>)
