/*
 * A comment record that Realm persists, Gson fills from the JSON keys id, guid, user_id, status,
 * created_at and body, and Parceler can parcel through the @Parcel annotation. Every public getter
 * and setter goes through a realmGet$ or realmSet$ accessor. On a Realm-managed proxy subclass
 * those accessors are overridden, so reads and writes reach the stored object rather than these
 * plain fields. equals and hashCode both use all seven values, so two comments with the same id
 * but different timestamps are not equal.
 */
package fitness.online.app.model.pojo.realm.common.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fitness.online.app.model.pojo.realm.CleanableRealm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_common_comment_CommentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class Comment extends RealmObject implements CleanableRealm,
        fitness_online_app_model_pojo_realm_common_comment_CommentRealmProxyInterface {

    /**
     * Holds the name of the primary key field, matching the field id below.
     */
    public static final String FIELD_ID = "id";

    /**
     * Because the key is a boxed Integer it can be null, and the constructor starts it as null.
     */
    @SerializedName("id")
    @PrimaryKey
    Integer id;

    @Expose
    long updateTimeStamp;

    @SerializedName("guid")
    String guid;

    @SerializedName("user_id")
    Integer userId;

    @SerializedName("status")
    String status;

    @SerializedName("created_at")
    String createdAt;

    @SerializedName("body")
    String body;

    /**
     * Proxy context is injected before any setter runs, so the realmSet$ calls that follow reach a
     * managed instance correctly. Each reference field is then reset to null through its setter
     * rather than by direct assignment.
     */
    public Comment() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(null);
        realmSet$guid(null);
        realmSet$userId(null);
        realmSet$status(null);
        realmSet$createdAt(null);
        realmSet$body(null);
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof Comment)) {
            return false;
        }

        Comment comment = (Comment) o;

        // Objects.equals treats two nulls as equal, so two fresh comments with only default values
        // compare equal.
        return realmGet$updateTimeStamp() == comment.realmGet$updateTimeStamp() &&
                Objects.equals(realmGet$id(), comment.realmGet$id()) &&
                Objects.equals(realmGet$guid(), comment.realmGet$guid()) &&
                Objects.equals(realmGet$userId(), comment.realmGet$userId()) &&
                Objects.equals(realmGet$status(), comment.realmGet$status()) &&
                Objects.equals(realmGet$createdAt(), comment.realmGet$createdAt()) &&
                Objects.equals(realmGet$body(), comment.realmGet$body());
    }

    public String getBody() {
        return realmGet$body();
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getGuid() {
        return realmGet$guid();
    }

    public void setGuid(String guid) {
        realmSet$guid(guid);
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public long getUpdateTimeStamp() {
        return realmGet$updateTimeStamp();
    }

    /**
     * This setter is declared by an implemented interface, so code holding only that interface
     * type can stamp a new timestamp on the record.
     */
    @Override
    public void setUpdateTimeStamp(long updateTimeStamp) {
        realmSet$updateTimeStamp(updateTimeStamp);
    }

    public Integer getUserId() {
        return realmGet$userId();
    }

    public void setUserId(Integer userId) {
        realmSet$userId(userId);
    }

    @Override
    public int hashCode() {
        // Uses the same seven values as equals, which keeps equal comments at equal hash codes.
        return Objects.hash(realmGet$id(), realmGet$updateTimeStamp(), realmGet$guid(), realmGet$userId(),
                realmGet$status(), realmGet$createdAt(), realmGet$body());
    }

    /**
     * On a plain instance these accessors read and write the Java fields directly. A Realm-managed
     * proxy replaces them with its own storage access.
     */
    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$guid() {
        return guid;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public long realmGet$updateTimeStamp() {
        return updateTimeStamp;
    }

    @Override
    public Integer realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$guid(String guid) {
        this.guid = guid;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$updateTimeStamp(long updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }

    @Override
    public void realmSet$userId(Integer userId) {
        this.userId = userId;
    }
}
