/*
 * Flattens a Play Billing ProductDetails subscription into display fields: id, title, description,
 * formatted price, numeric price, currency and product type. Only the first subscription offer and
 * the first pricing phase of that offer are read. The billing period is kept as a small JSON
 * string rather than the product's raw JSON.
 */
package fitness.online.app.model.pojo.legacy.common.billing;

import com.android.billingclient.api.ProductDetails;

import fitness.online.app.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuData {

    /**
     * Play reports prices in micros, millionths of a currency unit. Dividing by this gives the
     * amount, so 4990000 micros becomes 4.99.
     */
    private static final float AMOUNT_PRICE_DIVIDER = 1000000f;

    String sku;
    String description;
    String price;
    Float priceFloat;
    String priceCurrencyCode;
    String title;
    String type;
    /**
     * Holds only the subscriptionPeriod object built in the constructor, unless replaced through
     * the setter.
     */
    String originalJson;

    public SkuData() {
    }

    /**
     * Requires at least one subscription offer that has at least one pricing phase. If either list
     * is empty, get(0) throws.
     */
    public SkuData(ProductDetails productDetails) {
        ProductDetails.SubscriptionOfferDetails subscriptionInfo = productDetails.getSubscriptionOfferDetails().get(0);
        ProductDetails.PricingPhase pricingPhase = subscriptionInfo.getPricingPhases().getPricingPhaseList().get(0);

        sku = productDetails.getProductId();
        description = productDetails.getDescription();
        // The stored price is the formatted text as returned by convertNumbersFromArabic, not the
        // raw string from Play.
        price = StringUtils.convertNumbersFromArabic(pricingPhase.getFormattedPrice());
        priceFloat = pricingPhase.getPriceAmountMicros() / AMOUNT_PRICE_DIVIDER;
        priceCurrencyCode = pricingPhase.getPriceCurrencyCode();
        title = productDetails.getTitle();
        type = productDetails.getProductType();
        // Produces an object of the form {"subscriptionPeriod": <billing period>}. If a
        // JSONException occurs, originalJson is left null.
        try {
            originalJson = new JSONObject()
                    .put("subscriptionPeriod", pricingPhase.getBillingPeriod())
                    .toString();
        } catch (JSONException e) {
            originalJson = null;
        }
    }

    public String getDescription() {
        return description;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public Float getPriceFloat() {
        return priceFloat;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public void setPriceFloat(Float priceFloat) {
        this.priceFloat = priceFloat;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
