// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.common.comment.Comment: one getter and setter per persisted field.
package io.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import fitness.online.app.model.pojo.realm.CleanableRealm;
import java.util.Objects;
import org.parceler.Parcel;
import fitness.online.app.model.pojo.realm.common.comment.*;

public interface fitness_online_app_model_pojo_realm_common_comment_CommentRealmProxyInterface {
    String realmGet$body();

    void realmSet$body(String value);

    String realmGet$createdAt();

    void realmSet$createdAt(String value);

    String realmGet$guid();

    void realmSet$guid(String value);

    Integer realmGet$id();

    void realmSet$id(Integer value);

    String realmGet$status();

    void realmSet$status(String value);

    long realmGet$updateTimeStamp();

    void realmSet$updateTimeStamp(long value);

    Integer realmGet$userId();

    void realmSet$userId(Integer value);
}
