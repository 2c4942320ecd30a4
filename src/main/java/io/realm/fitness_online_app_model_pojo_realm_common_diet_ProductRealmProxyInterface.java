// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.common.diet.Product: one getter and setter per persisted field.
package io.realm;

import fitness.online.app.model.pojo.realm.common.diet.*;

public interface fitness_online_app_model_pojo_realm_common_diet_ProductRealmProxyInterface {
    String realmGet$comment();

    void realmSet$comment(String value);

    int realmGet$id();

    void realmSet$id(int value);

    int realmGet$post_product_id();

    void realmSet$post_product_id(int value);

    double realmGet$product_portion();

    void realmSet$product_portion(double value);

    String realmGet$title();

    void realmSet$title(String value);
}
