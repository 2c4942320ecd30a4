// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.RealmString: one getter and setter per persisted field.
package io.realm;

import java.io.Serializable;
import org.parceler.Parcel;
import fitness.online.app.model.pojo.realm.*;

public interface fitness_online_app_model_pojo_realm_RealmStringRealmProxyInterface {
    String realmGet$s();

    void realmSet$s(String value);
}
