/*
 * Holds one billing purchase: product id, purchase token, the raw purchase JSON, an optional
 * expiry time and an auto-renew flag. Purchase time is not stored; it is read on demand from the
 * raw JSON. Missing values fall back to zero rather than failing.
 */
package fitness.online.app.model.pojo.legacy.common.billing;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PurchaseData {
    String sku;

    @SerializedName("token")
    String token;

    @SerializedName("originalJson")
    String originalJson;
    /**
     * Nullable; getExpireTime reports null as 0.
     */
    Long expireTime;
    Boolean isAutoRenewing;

    public PurchaseData() {
    }

    /**
     * The primitive isAutoRenewing is boxed into the Boolean field, so this constructor never
     * leaves the flag null.
     */
    public PurchaseData(String sku, String token, String originalJson, Long expireTime, boolean isAutoRenewing) {
        this.sku = sku;
        this.token = token;
        this.originalJson = originalJson;
        this.expireTime = expireTime;
        this.isAutoRenewing = isAutoRenewing;
    }

    /**
     * Parses originalJson again on every call. It returns null when the string is null or is not a
     * valid JSON object, and logs the parse error in that case.
     */
    private JSONObject getOriginalJsonObject() {
        JSONObject jsonObject = null;
        if (originalJson != null) {
            try {
                jsonObject = new JSONObject(originalJson);
            } catch (JSONException e) {
                Timber.e(e);
            }
        }
        return jsonObject;
    }

    public long getExpireTime() {
        if (expireTime != null) {
            return expireTime;
        } else {
            return 0;
        }
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /**
     * Yields 0 when the JSON is absent or unparsable, or when purchaseTime is missing or not
     * numeric, because optLong returns its default in those cases.
     */
    public long getPurchaseTime() {
        long time = 0;
        JSONObject originalJsonObject = getOriginalJsonObject();
        if (originalJsonObject != null) {
            time = originalJsonObject.optLong("purchaseTime", 0);
        }
        return time;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    /**
     * Can return null after the no-arg constructor, since no setter ever assigns this field.
     */
    public Boolean isAutoRenewing() {
        return isAutoRenewing;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
