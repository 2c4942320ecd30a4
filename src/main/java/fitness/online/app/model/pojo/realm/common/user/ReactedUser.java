package fitness.online.app.model.pojo.realm.common.user;

import io.realm.RealmObject;

/**
 * A user who liked or disliked a post, as cached in the likes and dislikes responses.
 */
public class ReactedUser extends RealmObject {
}
