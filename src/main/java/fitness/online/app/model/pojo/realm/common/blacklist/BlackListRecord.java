/*
 * Holds one user's blacklist settings as a Realm object, filled from JSON through Gson names and
 * passed between components via Parceler. The five Boolean flags are stored as nullable values,
 * but the is* getters derive effective values from them: blocked turns on every restriction and
 * hidePostComments turns on denyCommentMyPosts. The setters for these two flags write the same
 * cascade into storage. equals and hashCode compare the effective values, not the raw stored ones.
 */
package fitness.online.app.model.pojo.realm.common.blacklist;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_common_blacklist_BlackListRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

@Parcel
public class BlackListRecord extends RealmObject
        implements fitness_online_app_model_pojo_realm_common_blacklist_BlackListRecordRealmProxyInterface {

    /**
     * Holds "userId", the primary key's field name, not "id".
     */
    public static final String FIELD_ID = "userId";

    /**
     * The blacklisted user's id is the primary key, so each blacklisted user has at most one
     * stored record; id is a separate value read from the JSON "id" key.
     */
    @PrimaryKey
    @SerializedName("blacklisted_user_id")
    int userId;
    @SerializedName("id")
    int id;
    /**
     * The flags are nullable because the JSON may omit them; every getter treats null as false.
     */
    @SerializedName("hide_posts")
    Boolean hidePosts;
    @SerializedName("deny_incoming_messages")
    Boolean denyIncomingMessages;
    @SerializedName("deny_comment_my_posts")
    Boolean denyCommentMyPosts;
    @SerializedName("block_profile")
    Boolean blocked;
    @SerializedName("hide_post_comments")
    Boolean hidePostComments;

    public BlackListRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public BlackListRecord(int userId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$userId(userId);
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public int getId() {
        return realmGet$id();
    }

    /**
     * Effective value: for example, blocked=TRUE with hidePosts null still returns true.
     */
    public boolean isHidePosts() {
        return isBlocked() || (realmGet$hidePosts() != null && realmGet$hidePosts());
    }

    public boolean isDenyIncomingMessages() {
        return isBlocked() || (realmGet$denyIncomingMessages() != null && realmGet$denyIncomingMessages());
    }

    /**
     * Chains through isHidePostComments, so a blocked record, or one with hidePostComments=TRUE,
     * reports true even while denyCommentMyPosts is null or FALSE.
     */
    public boolean isDenyCommentMyPosts() {
        return isHidePostComments() || (realmGet$denyCommentMyPosts() != null && realmGet$denyCommentMyPosts());
    }

    public boolean isBlocked() {
        return realmGet$blocked() != null && realmGet$blocked();
    }

    public boolean isHidePostComments() {
        return isBlocked() || (realmGet$hidePostComments() != null && realmGet$hidePostComments());
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setHidePosts(boolean hidePosts) {
        realmSet$hidePosts(hidePosts);
    }

    public void setDenyIncomingMessages(boolean denyIncomingMessages) {
        realmSet$denyIncomingMessages(denyIncomingMessages);
    }

    public void setDenyCommentMyPosts(boolean denyCommentMyPosts) {
        realmSet$denyCommentMyPosts(denyCommentMyPosts);
    }

    /**
     * Blocking sets all four other flags to TRUE in storage. Unblocking leaves them unchanged, so
     * after setBlocked(false) the effective values come from those stored flags, which are then
     * all TRUE.
     */
    public void setBlocked(boolean blocked) {
        realmSet$blocked(blocked);
        if (blocked) {
            realmSet$hidePosts(Boolean.TRUE);
            realmSet$denyIncomingMessages(Boolean.TRUE);
            realmSet$denyCommentMyPosts(Boolean.TRUE);
            realmSet$hidePostComments(Boolean.TRUE);
        }
    }

    /**
     * Turning this on also stores denyCommentMyPosts=TRUE; turning it off leaves
     * denyCommentMyPosts as it was.
     */
    public void setHidePostComments(final boolean hidePostComments) {
        realmSet$hidePostComments(hidePostComments);
        if (hidePostComments) {
            realmSet$denyCommentMyPosts(Boolean.TRUE);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means an instance of any other class, a subclass included, is
        // never equal.
        if (o == null || getClass() != o.getClass()) return false;

        BlackListRecord record = (BlackListRecord) o;

        if (realmGet$userId() != record.realmGet$userId()) return false;
        if (getId() != record.getId()) return false;
        // Comparing effective values makes a null flag equal to FALSE, and makes a blocked record
        // equal another blocked record whatever their other stored flags hold.
        if (isHidePosts() != record.isHidePosts()) return false;
        if (isDenyIncomingMessages() != record.isDenyIncomingMessages()) return false;
        if (isDenyCommentMyPosts() != record.isDenyCommentMyPosts()) return false;
        if (isBlocked() != record.isBlocked()) return false;
        return isHidePostComments() == record.isHidePostComments()
                && isDenyCommentMyPosts() == record.isDenyCommentMyPosts();
    }

    @Override
    public int hashCode() {
        // Uses the same effective values as equals, so equal records get equal hashes.
        int result = realmGet$userId();
        result = 31 * result + getId();
        result = 31 * result + (isHidePosts() ? 1 : 0);
        result = 31 * result + (isDenyIncomingMessages() ? 1 : 0);
        result = 31 * result + (isDenyCommentMyPosts() ? 1 : 0);
        result = 31 * result + (isBlocked() ? 1 : 0);
        result = 31 * result + (isHidePostComments() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows the raw stored flags, including null, which can differ from what the is* getters
        // report.
        return "BlackListRecord{" +
                "userId=" + realmGet$userId() +
                ", id=" + realmGet$id() +
                ", hidePosts=" + realmGet$hidePosts() +
                ", denyIncomingMessages=" + realmGet$denyIncomingMessages() +
                ", denyCommentMyPosts=" + realmGet$denyCommentMyPosts() +
                ", blocked=" + realmGet$blocked() +
                ", hidePostComments=" + realmGet$hidePostComments() +
                '}';
    }

    @Override
    public Boolean realmGet$blocked() {
        return blocked;
    }

    @Override
    public Boolean realmGet$denyCommentMyPosts() {
        return denyCommentMyPosts;
    }

    @Override
    public Boolean realmGet$denyIncomingMessages() {
        return denyIncomingMessages;
    }

    @Override
    public Boolean realmGet$hidePostComments() {
        return hidePostComments;
    }

    @Override
    public Boolean realmGet$hidePosts() {
        return hidePosts;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$blocked(Boolean blocked) {
        this.blocked = blocked;
    }

    @Override
    public void realmSet$denyCommentMyPosts(Boolean denyCommentMyPosts) {
        this.denyCommentMyPosts = denyCommentMyPosts;
    }

    @Override
    public void realmSet$denyIncomingMessages(Boolean denyIncomingMessages) {
        this.denyIncomingMessages = denyIncomingMessages;
    }

    @Override
    public void realmSet$hidePostComments(Boolean hidePostComments) {
        this.hidePostComments = hidePostComments;
    }

    @Override
    public void realmSet$hidePosts(Boolean hidePosts) {
        this.hidePosts = hidePosts;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }
}
