// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.chat.Chat: one getter and setter per persisted field.
package io.realm;

public interface fitness_online_app_model_pojo_realm_chat_ChatRealmProxyInterface {
    Integer realmGet$id();

    void realmSet$id(Integer value);

    boolean realmGet$local();

    void realmSet$local(boolean value);

    String realmGet$name();

    void realmSet$name(String value);
}
