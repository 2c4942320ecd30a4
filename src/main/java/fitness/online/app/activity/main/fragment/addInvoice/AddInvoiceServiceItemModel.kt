/*
 * Holds one service row for an invoice, with the price kept as a string, a separate currency and
 * an optional comment; toString lists every field.
 */
package fitness.online.app.activity.main.fragment.addInvoice

data class AddInvoiceServiceItemModel(
	val id: Long,
	val serviceName: String,
	val price: String,
	val currency: String,
	val comment: String?
) {
	override fun toString(): String {
		return "AddInvoiceServiceItemModel(id=$id, " +
			"serviceName=$serviceName, " +
			"price=$price, " +
			"currency=$currency, " +
			"comment=$comment)"
	}
}
