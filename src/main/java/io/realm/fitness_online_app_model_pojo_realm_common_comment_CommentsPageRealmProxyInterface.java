// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.common.comment.CommentsPage: one getter and setter per persisted field.
package io.realm;

import fitness.online.app.model.pojo.realm.RealmInteger;
import fitness.online.app.model.pojo.realm.common.comment.*;

public interface fitness_online_app_model_pojo_realm_common_comment_CommentsPageRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int value);

    RealmList realmGet$ids();

    void realmSet$ids(RealmList value);
}
