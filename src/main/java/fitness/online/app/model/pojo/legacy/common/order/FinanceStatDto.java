/*
 * Gson-mapped pair of a currency and an amount, both kept as raw strings.
 */
package fitness.online.app.model.pojo.legacy.common.order;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class FinanceStatDto {

    @SerializedName("currency")
    public String currency;

    @SerializedName("amount")
    public String amount;

}
