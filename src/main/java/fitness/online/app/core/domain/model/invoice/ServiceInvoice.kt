package fitness.online.app.core.domain.model.invoice

import java.time.Instant

/**
 * Информация по инвойсу оплаты услуги/сервиса.
 *
 * @property invoiceId id инвойса;
 *
 * @property invoiceNumber номер инвойса;
 *
 * @property targetClientId id клиента, для которого создан инвойс;
 *
 * @property authorTrainerId id тренера, создавшего инвойс;
 *
 * @property status статус инвойса;
 *
 * @property mission задание (текст) для клиента или `null`;
 *
 * @property paymentSystem id платежной системы;
 *
 * @property serviceName название услуги/сервиса;
 *
 * @property serviceType тип услуги/сервиса;
 *
 * @property serviceDescription описание услуги/сервиса;
 *
 * @property createdAt дата создания инвойса.
 *
 * @property price параметры цены слота услуги/сервиса;
 *
 * @property isSeenByTrainer истина, если автор инвойса видел (впервые) инвойс;
 *
 * @property isSeenByClient истина, если клиент видел (впервые) инвойс;
 *
 * @property isPaid истина, если инвойс уже оплачен;
 *
 * @property isMonthly истина, если услуга, по которой составлен данный инвойс - повторяемая;
 *
 * @property isOneTime истина, если услуга, по которой составлен данный инвойс - разовая.
 * */
data class ServiceInvoice(

    val invoiceId: Long,

    val invoiceNumber: String,

    val targetClientId: Long,

    val authorTrainerId: Long,

    val status: ServiceInvoiceStatus,

    val mission: String?,

    val paymentSystem: String,

    val serviceName: String,

    val serviceType: TrainerServiceType,

    val serviceDescription: String?,

    val createdAt: Instant,

    val price: ServiceInvoicePrice,

    val isSeenByTrainer: Boolean,

    val isSeenByClient: Boolean
) {

    /**
     * Only Paid counts. The two waiting-for-confirmation statuses give false, even though their
     * docs describe them as paid.
     */
    val isPaid: Boolean
        get() = status == ServiceInvoiceStatus.Paid

    /**
     * Computed from serviceType on every read. Body properties like these flags are left out of
     * equals, hashCode and copy.
     */
    val isMonthly: Boolean
        get() = serviceType == TrainerServiceType.MONTHLY

    /**
     * Never true together with isMonthly, because serviceType holds a single value.
     */
    val isOneTime: Boolean
        get() = serviceType == TrainerServiceType.ONE_TIME
}
