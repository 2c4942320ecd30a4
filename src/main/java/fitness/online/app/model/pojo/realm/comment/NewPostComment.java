/*
 * Marks a post as having new, not yet viewed comments, stored as a Realm object keyed by the post
 * id. The constructors fill the field through the realmSet$ accessor, and equality depends on the
 * post id alone.
 */
package fitness.online.app.model.pojo.realm.comment;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_comment_NewPostCommentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Записи о новых еще не просмотренных комментариях постов
 */

public class NewPostComment extends RealmObject
        implements fitness_online_app_model_pojo_realm_comment_NewPostCommentRealmProxyInterface {

    /**
     * Must stay identical to the name of the postId field, since it names that field as a string.
     */
    public static final String FIELD_POST_ID = "postId";

    /**
     * As the primary key, postId allows at most one record per post.
     */
    @PrimaryKey
    int postId;

    public NewPostComment() {
        // Only a Realm proxy instance gets its object context injected; a plain instance skips
        // this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public NewPostComment(int postId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Goes through the accessor rather than the field so that a proxy's override of
        // realmSet$postId receives the value.
        realmSet$postId(postId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewPostComment)) return false;

        NewPostComment that = (NewPostComment) o;

        // Two records are equal exactly when their post ids match, which keeps them consistent
        // with hashCode returning the id.
        return getPostId() == that.getPostId();
    }

    @Override
    public int hashCode() {
        return getPostId();
    }

    public int getPostId() {
        return realmGet$postId();
    }

    @Override
    public int realmGet$postId() {
        return postId;
    }

    @Override
    public void realmSet$postId(int postId) {
        this.postId = postId;
    }
}
