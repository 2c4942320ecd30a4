// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.chat.Message: one getter and setter per persisted field.
package io.realm;

import fitness.online.app.model.pojo.realm.common.media.Media;

public interface fitness_online_app_model_pojo_realm_chat_MessageRealmProxyInterface {
    String realmGet$body();

    void realmSet$body(String value);

    String realmGet$chatId();

    void realmSet$chatId(String value);

    int realmGet$fromId();

    void realmSet$fromId(int value);

    String realmGet$id();

    void realmSet$id(String value);

    Media realmGet$media();

    void realmSet$media(Media value);

    String realmGet$messageUid();

    void realmSet$messageUid(String value);

    String realmGet$status();

    void realmSet$status(String value);

    long realmGet$timestamp();

    void realmSet$timestamp(long value);

    int realmGet$toId();

    void realmSet$toId(int value);

    String realmGet$type();

    void realmSet$type(String value);
}
