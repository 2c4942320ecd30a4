package fitness.online.app.core.domain.model.invoice

/**
 * Суммические параметры прайса. Актуально для [ServiceInvoiceStatus.Paid];
 *
 * @property currencyCode код валюты прайса;
 *
 * @property amount цена до вычета комиссии;
 * */
data class PaidInvoiceAmount(

    val currencyCode: String,

    val amount: Float
)
