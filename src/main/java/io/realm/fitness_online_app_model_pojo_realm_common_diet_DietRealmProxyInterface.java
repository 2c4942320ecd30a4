// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.common.diet.Diet: one getter and setter per persisted field.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import fitness.online.app.model.pojo.realm.common.diet.*;

public interface fitness_online_app_model_pojo_realm_common_diet_DietRealmProxyInterface {
    double realmGet$carbohydrate_amount();

    void realmSet$carbohydrate_amount(double value);

    String realmGet$common_advices();

    void realmSet$common_advices(String value);

    int realmGet$course_id();

    void realmSet$course_id(int value);

    double realmGet$fat_amount();

    void realmSet$fat_amount(double value);

    int realmGet$id();

    void realmSet$id(int value);

    RealmList realmGet$meals();

    void realmSet$meals(RealmList value);

    double realmGet$protein_amount();

    void realmSet$protein_amount(double value);

    double realmGet$total_energy_value();

    void realmSet$total_energy_value(double value);
}
