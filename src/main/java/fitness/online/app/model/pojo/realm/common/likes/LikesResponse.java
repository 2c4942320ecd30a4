/*
 * Realm object caching the users who liked one post, keyed by postId and filled by Gson from the
 * JSON keys postId and likes. Its layout matches the dislikes record, and updateTimeStamp comes
 * only from the CleanableRealm setter.
 */
package fitness.online.app.model.pojo.realm.common.likes;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.model.pojo.realm.CleanableRealm;
import fitness.online.app.model.pojo.realm.common.user.ReactedUser;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Collections;
import java.util.List;

public class LikesResponse extends RealmObject implements CleanableRealm {

    /**
     * The primary key limits Realm to one stored object per post.
     */
    @SerializedName("postId")
    @PrimaryKey
    int postId;

    @SerializedName("likes")
    RealmList<ReactedUser> reactedUsers;

    long updateTimeStamp;


    public int getPostId() {
        return postId;
    }

    public List<ReactedUser> getReactedUsers() {
        // Falls back to an immutable empty list when likes was absent, so callers never get null
        // here.
        return reactedUsers == null ? Collections.emptyList() : reactedUsers;
    }

    public long getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }
    /**
     * No JSON key maps to this field, so a freshly parsed object holds 0 until this is called.
     */
    @Override
    public void setUpdateTimeStamp(long updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }
}
