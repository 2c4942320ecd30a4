// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.common.blacklist.BlackListRecord: one getter and setter per persisted field.
package io.realm;

import com.google.gson.annotations.SerializedName;
import org.parceler.Parcel;
import fitness.online.app.model.pojo.realm.common.blacklist.*;

public interface fitness_online_app_model_pojo_realm_common_blacklist_BlackListRecordRealmProxyInterface {
    Boolean realmGet$blocked();

    void realmSet$blocked(Boolean value);

    Boolean realmGet$denyCommentMyPosts();

    void realmSet$denyCommentMyPosts(Boolean value);

    Boolean realmGet$denyIncomingMessages();

    void realmSet$denyIncomingMessages(Boolean value);

    Boolean realmGet$hidePostComments();

    void realmSet$hidePostComments(Boolean value);

    Boolean realmGet$hidePosts();

    void realmSet$hidePosts(Boolean value);

    int realmGet$id();

    void realmSet$id(int value);

    int realmGet$userId();

    void realmSet$userId(int value);
}
