/*
 * Gson-mapped reply holding a list of orders, the users it refers to, and totals per currency.
 */
package fitness.online.app.model.pojo.legacy.common.order;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.model.pojo.legacy.common.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Ответ на запрос списка заказов
 */
@Deprecated
public class OrdersResponse {

    /**
     * String constants for service-type values; ALL is null, unlike the other two.
     */
    public static final String ALL = null;
    public static final String MONTHLY = "monthly";
    public static final String ONE_TIME = "one_time";

    @SerializedName("finance_stat_by_currency")
    List<FinanceStatDto> finances;
    @SerializedName("users")
    List<User> users = new ArrayList<>();
    /**
     * The order list comes from the JSON key "finances", while the per-currency totals come from
     * "finance_stat_by_currency".
     */
    @SerializedName("finances")
    List<OrderDto> orders = new ArrayList<>();

    /**
     * Returns a new empty list when the key was absent, so callers need no null check; that list
     * is not stored, so adding to it changes nothing here.
     */
    public List<FinanceStatDto> getFinances() {
        return finances == null ? new ArrayList<>() : finances;
    }

    public List<OrderDto> getOrders() {
        return orders;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setOrders(List<OrderDto> orders) {
        this.orders = orders;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
