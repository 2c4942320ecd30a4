// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.common.comment.NewComment: one getter and setter per persisted field.
package io.realm;

import fitness.online.app.model.pojo.realm.CleanableRealm;
import fitness.online.app.model.pojo.realm.common.comment.*;

public interface fitness_online_app_model_pojo_realm_common_comment_NewCommentRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$text();

    void realmSet$text(String value);

    long realmGet$updateTimeStamp();

    void realmSet$updateTimeStamp(long value);
}
