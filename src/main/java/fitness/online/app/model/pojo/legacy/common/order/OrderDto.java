package fitness.online.app.model.pojo.legacy.common.order;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.core.domain.model.invoice.ServiceInvoice;
import fitness.online.app.core.domain.model.invoice.ServiceInvoicePrice;
import fitness.online.app.core.domain.model.invoice.ServiceInvoiceStatus;
import fitness.online.app.core.network.legacy.trainer.ServiceTypeEnumDto;
import fitness.online.app.model.pojo.legacy.common.user.User;

import java.time.Instant;
import java.util.Locale;
import java.util.Objects;

import org.parceler.Parcel;

import timber.log.Timber;

/**
 * DTO класс заказа
 */
@Deprecated
@Parcel
public class OrderDto {

    /**
     * Nested user objects; fromDomain does not set them, so they stay null there.
     */
    @SerializedName("client")
    User client;
    @SerializedName("client_id")
    int clientId;
    @SerializedName("client_read")
    boolean clientRead;
    @SerializedName("currency")
    String currency;
    @SerializedName("fee")
    int fee;
    @SerializedName("payment_system")
    String paymentSystem;
    @SerializedName("payout")
    float payout;
    @SerializedName("price")
    int price;
    @SerializedName("trainer")
    User trainer;
    @SerializedName("trainer_id")
    int trainerId;
    @SerializedName("trainer_read")
    boolean trainerRead;

    /**
     * Boxed so a missing id stays null; the parcel writer marks null with -1.
     */
    @SerializedName("id")
    Integer id = null;
    @SerializedName("number")
    Integer number = null;
    @SerializedName("mission")
    String mission = null;
    @SerializedName("status")
    String status = null;
    @SerializedName("error_message")
    String errorMessage = null;
    @SerializedName("service_name")
    String serviceName = null;
    @SerializedName("service_type")
    String serviceType = null;
    @SerializedName("comment")
    String comment = null;
    @SerializedName("created_at")
    String createdAt = null;


    /**
     * Math.toIntExact throws ArithmeticException when an id exceeds int range, and Integer.valueOf
     * throws NumberFormatException when the invoice number is not a decimal integer. Price and fee
     * are rounded, so 12.5 becomes 13, while payout keeps its fraction.
     */
    public static OrderDto fromDomain(ServiceInvoice serviceInvoice) {
        OrderDto orderDto = new OrderDto();
        orderDto.id = Math.toIntExact(serviceInvoice.getInvoiceId());
        orderDto.number = Integer.valueOf(serviceInvoice.getInvoiceNumber());
        orderDto.clientId = Math.toIntExact(serviceInvoice.getTargetClientId());
        orderDto.trainerId = Math.toIntExact(serviceInvoice.getAuthorTrainerId());
        orderDto.mission = serviceInvoice.getMission();
        orderDto.status = serviceInvoice.getStatus().getStringValue();
        orderDto.errorMessage = null;
        orderDto.serviceName = serviceInvoice.getServiceName();
        orderDto.serviceType = serviceInvoice.getServiceType().getStringValue();
        orderDto.comment = serviceInvoice.getServiceDescription();
        orderDto.price = Math.round(serviceInvoice.getPrice().getPrice());
        orderDto.fee = Math.round(serviceInvoice.getPrice().getFee());
        orderDto.payout = serviceInvoice.getPrice().getPayout();
        orderDto.trainerRead = serviceInvoice.isSeenByTrainer();
        orderDto.clientRead = serviceInvoice.isSeenByClient();
        orderDto.createdAt = serviceInvoice.getCreatedAt().toString();
        orderDto.currency = serviceInvoice.getPrice().getCurrencyCode();
        orderDto.paymentSystem = serviceInvoice.getPaymentSystem();
        return orderDto;
    }

    /**
     * Returns true for every order, whatever its status.
     */
    public boolean isPaid() {
        return true;
    }

    /**
     * Orders are equal when their ids match, ignoring all other fields, so two orders whose ids
     * are both null compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderDto orderDto = (OrderDto) o;
        return Objects.equals(id, orderDto.id);
    }

    /**
     * Consistent with equals: hashes id only, giving 0 when id is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    public User getClient() {
        return client;
    }

    public int getClientId() {
        return clientId;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrency() {
        return currency;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getFee() {
        return fee;
    }

    public Integer getId() {
        return id;
    }

    public String getMission() {
        return mission;
    }

    public Integer getNumber() {
        return number;
    }

    public String getPaymentSystem() {
        return paymentSystem;
    }

    public float getPayout() {
        return payout;
    }

    public int getPrice() {
        return price;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Upper-cases the stored string with Locale.US so that case mapping does not depend on the
     * device locale, then matches it to a constant name. A null string, which fails in
     * toUpperCase, or one with no matching constant is logged and yields MONTHLY.
     */
    @Deprecated
    public ServiceTypeEnumDto getServiceType() {
        ServiceTypeEnumDto result;
        try {
            String serviceTypeString = serviceType.toUpperCase(Locale.US);
            return ServiceTypeEnumDto.valueOf(serviceTypeString);
        } catch (Exception e) {
            Timber.e(e);
            result = ServiceTypeEnumDto.MONTHLY;
        }
        return result;
    }

    /**
     * A null or empty status returns NOT_PAID without logging. Otherwise the upper-cased string
     * must match a constant name: "paid_by_client" becomes PAID_BY_CLIENT, and anything else is
     * logged and also gives NOT_PAID.
     */
    public OrderPayStatusEnum getStatus() {
        OrderPayStatusEnum result;
        try {
            if (TextUtils.isEmpty(status)) {
                return OrderPayStatusEnum.NOT_PAID;
            }
            String statusString = status.toUpperCase(Locale.US);
            result = OrderPayStatusEnum.valueOf(statusString);
        } catch (Exception e) {
            Timber.e(e);
            result = OrderPayStatusEnum.NOT_PAID;
        }
        return result;
    }

    /**
     * Raw status text, unlike getStatus, which may fall back to NOT_PAID.
     */
    public String getStatusString() {
        return status;
    }

    public User getTrainer() {
        return trainer;
    }

    public int getTrainerId() {
        return trainerId;
    }

    public boolean isClientRead() {
        return clientRead;
    }

    public boolean isTrainerRead() {
        return trainerRead;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setClientRead(boolean clientRead) {
        this.clientRead = clientRead;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMission(String mission) {
        this.mission = mission;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setPaymentSystem(String paymentSystem) {
        this.paymentSystem = paymentSystem;
    }

    public void setPayout(float payout) {
        this.payout = payout;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Stores the enum's string value rather than the enum itself; getServiceType converts it back
     * by upper-casing.
     */
    public void setServiceType(ServiceTypeEnumDto serviceTypeEnumDto) {
        serviceType = serviceTypeEnumDto.getValue();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrainerId(int trainerId) {
        this.trainerId = trainerId;
    }

    public void setTrainerRead(boolean trainerRead) {
        this.trainerRead = trainerRead;
    }

    /**
     * Sets status from the enum's lowercase value; CLIENT_NOT_CONFIRMED stores
     * "client_not_confirmed", which getStatus maps back to the same constant.
     */
    public void setType(OrderPayStatusEnum opse) {
        status = opse.value;
    }

    /**
     * Throws NullPointerException when id, number or createdAt is null, and Instant.parse throws
     * DateTimeParseException on text that is not ISO-8601. Status goes to the domain factory as
     * the raw string together with errorMessage. The service type goes through getServiceType, so
     * it falls back to MONTHLY on a bad string.
     */
    public ServiceInvoice toDomain() {
        return new ServiceInvoice(
                id.intValue(),
                number.toString(),
                clientId,
                trainerId,
                ServiceInvoiceStatus.Companion.fromStringValue(getStatusString(), errorMessage),
                mission,
                paymentSystem,
                serviceName,
                getServiceType().toDomain(),
                comment,
                Instant.parse(createdAt),
                new ServiceInvoicePrice(price, fee, currency, payout),
                isTrainerRead(),
                isClientRead()
        );
    }
}
