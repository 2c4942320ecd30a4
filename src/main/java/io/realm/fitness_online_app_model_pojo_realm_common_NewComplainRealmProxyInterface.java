// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.common.NewComplain: one getter and setter per persisted field.
package io.realm;

import fitness.online.app.model.pojo.realm.CleanableRealm;
import fitness.online.app.model.pojo.realm.common.*;

public interface fitness_online_app_model_pojo_realm_common_NewComplainRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int value);

    int realmGet$targetId();

    void realmSet$targetId(int value);

    String realmGet$text();

    void realmSet$text(String value);

    int realmGet$type();

    void realmSet$type(int value);

    long realmGet$updateTimeStamp();

    void realmSet$updateTimeStamp(long value);
}
