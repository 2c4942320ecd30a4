// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.handbook.HandbookSportfood: one getter and setter per persisted field.
package io.realm;

import fitness.online.app.model.pojo.realm.handbook.*;

public interface fitness_online_app_model_pojo_realm_handbook_HandbookSportfoodRealmProxyInterface {
    String realmGet$background_photo();

    void realmSet$background_photo(String value);

    String realmGet$category_id();

    void realmSet$category_id(String value);

    String realmGet$created_at();

    void realmSet$created_at(String value);

    String realmGet$description();

    void realmSet$description(String value);

    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$language();

    void realmSet$language(String value);

    String realmGet$photo();

    void realmSet$photo(String value);

    String realmGet$search();

    void realmSet$search(String value);

    String realmGet$status();

    void realmSet$status(String value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$updated_at();

    void realmSet$updated_at(String value);

    String realmGet$warning();

    void realmSet$warning(String value);

    String realmGet$weight();

    void realmSet$weight(String value);
}
