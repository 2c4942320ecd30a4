// Stand-in for the Branch Android SDK (io.branch.sdk.android:library; the version the app was built against is not served on Maven Central): only what the app calls; no network.
package io.branch.referral.util;

import java.util.HashMap;

/** Plain holder for a purchase's product data. */
public class ContentMetadata {
    public BranchContentSchema contentSchema;
    public Double quantity;
    public Double price;
    public CurrencyType currencyType;
    public String sku;
    public String productName;
    public String productVariant;
    public ProductCategory productCategory;
    private final HashMap<String, String> customMetadata = new HashMap<>();

    public ContentMetadata addCustomMetadata(String key, String value) {
        customMetadata.put(key, value);
        return this;
    }
}
