// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.common.diet.Meal: one getter and setter per persisted field.
package io.realm;

import java.util.List;
import fitness.online.app.model.pojo.realm.common.diet.*;

public interface fitness_online_app_model_pojo_realm_common_diet_MealRealmProxyInterface {
    Integer realmGet$id();

    void realmSet$id(Integer value);

    RealmList realmGet$products();

    void realmSet$products(RealmList value);

    String realmGet$time();

    void realmSet$time(String value);
}
