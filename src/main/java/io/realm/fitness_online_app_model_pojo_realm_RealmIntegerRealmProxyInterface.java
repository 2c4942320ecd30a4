// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.RealmInteger: one getter and setter per persisted field.
package io.realm;

import fitness.online.app.model.pojo.realm.*;

public interface fitness_online_app_model_pojo_realm_RealmIntegerRealmProxyInterface {
    int realmGet$i();

    void realmSet$i(int value);
}
