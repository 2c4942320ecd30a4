// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.chat.ChatMessageTemp: one getter and setter per persisted field.
package io.realm;

import fitness.online.app.model.pojo.realm.chat.*;

public interface fitness_online_app_model_pojo_realm_chat_ChatMessageTempRealmProxyInterface {
    String realmGet$chatId();

    void realmSet$chatId(String value);

    String realmGet$text();

    void realmSet$text(String value);
}
