/*
 * A Realm record that ties a primary-key id, filled from the offset argument, to an ordered list
 * of RealmInteger wrappers; getIds unwraps them into a plain array.
 */
package fitness.online.app.model.pojo.realm.common.comment;

import fitness.online.app.model.pojo.realm.RealmInteger;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_common_comment_CommentsPageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class CommentsPage extends RealmObject
        implements fitness_online_app_model_pojo_realm_common_comment_CommentsPageRealmProxyInterface {

    public static final String FIELD_ID = "id";

    @PrimaryKey
    private int id;

    private RealmList<RealmInteger> ids;

    public CommentsPage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The offset becomes the primary key, so a second page stored under the same offset would
     * share that key. The list is stored as given.
     */
    public CommentsPage(int offset, RealmList<RealmInteger> comments) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(offset);
        realmSet$ids(comments);
    }

    /**
     * Requires ids to be set, since the no-argument constructor leaves it null. Three wrappers
     * holding 5, 9 and 2 yield the array {5, 9, 2} in list order.
     */
    public Integer[] getIds() {
        final int commentsSize = realmGet$ids().size();
        Integer[] commentsIds = new Integer[commentsSize];
        for (int i = 0; i < commentsSize; ++i) {
            commentsIds[i] = ((RealmInteger) realmGet$ids().get(i)).getI();
        }
        return commentsIds;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public RealmList realmGet$ids() {
        return ids;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$ids(RealmList ids) {
        this.ids = ids;
    }
}
