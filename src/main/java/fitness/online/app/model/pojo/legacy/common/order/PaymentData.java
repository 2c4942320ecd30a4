/*
 * Holds a payment endpoint and its query string as Gson reads them, and joins the two into one
 * request string.
 */
package fitness.online.app.model.pojo.legacy.common.order;

import com.google.gson.annotations.SerializedName;

/**
 * Данные необходимые для совершения платежа
 */
public class PaymentData {

    @SerializedName("url")
    String url = null;
    @SerializedName("params")
    String params = null;

    public String getParams() {
        return params;
    }

    /**
     * Joins the parts with "?" and no encoding; a null part appears as the text "null", so url "a"
     * with null params gives "a?null".
     */
    public String getRequestString() {
        return url + "?" + params;
    }

    public String getUrl() {
        return url;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
