// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.common.Asset: one getter and setter per persisted field.
package io.realm;

public interface fitness_online_app_model_pojo_realm_common_AssetRealmProxyInterface {
    Integer realmGet$assetId();

    void realmSet$assetId(Integer value);

    String realmGet$guid();

    void realmSet$guid(String value);

    Integer realmGet$id();

    void realmSet$id(Integer value);

    String realmGet$photo();

    void realmSet$photo(String value);

    Integer realmGet$sequence();

    void realmSet$sequence(Integer value);

    String realmGet$status();

    void realmSet$status(String value);
}
