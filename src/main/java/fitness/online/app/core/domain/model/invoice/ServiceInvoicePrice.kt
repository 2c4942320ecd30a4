package fitness.online.app.core.domain.model.invoice

/**
 * Параметры цены слота услуги/сервиса.
 *
 * @property price цена до вычета комиссии;
 * @property fee комиссия;
 * @property currencyCode код валюты цены;
 * @property payout сумма, которую получит тренер после вычета комиссии.
 * */
data class ServiceInvoicePrice(

    val price: Float,

    val fee: Float,

    val currencyCode: String,

    val payout: Float
)
