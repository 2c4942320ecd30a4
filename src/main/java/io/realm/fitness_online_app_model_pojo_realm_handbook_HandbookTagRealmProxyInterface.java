// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.handbook.HandbookTag: one getter and setter per persisted field.
package io.realm;

import fitness.online.app.model.pojo.realm.handbook.*;

public interface fitness_online_app_model_pojo_realm_handbook_HandbookTagRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$language();

    void realmSet$language(String value);

    String realmGet$status();

    void realmSet$status(String value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$type();

    void realmSet$type(String value);

    String realmGet$updated_at();

    void realmSet$updated_at(String value);

    int realmGet$weight();

    void realmSet$weight(int value);
}
