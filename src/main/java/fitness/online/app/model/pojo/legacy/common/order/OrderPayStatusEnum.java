/*
 * Payment states of an order, each tied to the lowercase string used in JSON; toString returns
 * that string, and OrderDto.getStatus finds a constant by upper-casing it.
 */
package fitness.online.app.model.pojo.legacy.common.order;

@Deprecated
public enum OrderPayStatusEnum {

    PAID("paid"),
    NOT_PAID("not_paid"),
    ERROR("error"),
    PENDING("pending"),
    CANCELED("canceled"),
    CLIENT_NOT_CONFIRMED("client_not_confirmed"),
    PAID_BY_CLIENT("paid_by_client");

    String value;

    OrderPayStatusEnum(String str) {
        value = str;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
