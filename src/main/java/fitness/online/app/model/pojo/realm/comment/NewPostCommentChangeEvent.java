/*
 * Carries a post id together with the RealmEvent kind of change to its new-comment record; both
 * values are fixed at construction.
 */
package fitness.online.app.model.pojo.realm.comment;

import fitness.online.app.model.pojo.realm.RealmEvent;

public class NewPostCommentChangeEvent {
    private final int mPostId;
    private final RealmEvent mType;

    public NewPostCommentChangeEvent(int postId, RealmEvent type) {
        mPostId = postId;
        mType = type;
    }

    public int getPostId() {
        return mPostId;
    }

    public RealmEvent getType() {
        return mType;
    }
}
