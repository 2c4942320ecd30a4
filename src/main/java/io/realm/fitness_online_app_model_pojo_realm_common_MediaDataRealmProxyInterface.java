// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.common.MediaData: one getter and setter per persisted field.
package io.realm;

import fitness.online.app.model.pojo.realm.common.*;

public interface fitness_online_app_model_pojo_realm_common_MediaDataRealmProxyInterface {
    boolean realmGet$fromServer();

    void realmSet$fromServer(boolean value);

    String realmGet$path();

    void realmSet$path(String value);

    int realmGet$serverId();

    void realmSet$serverId(int value);

    boolean realmGet$video();

    void realmSet$video(boolean value);
}
