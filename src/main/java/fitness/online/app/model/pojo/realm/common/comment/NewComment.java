/*
 * A Realm record holding comment text under an int primary key, together with an update timestamp.
 * The timestamp is written only through setUpdateTimeStamp, which is declared by the implemented
 * interface. As in the other records here, every public accessor routes through realmGet$ and
 * realmSet$, so a managed proxy can intercept it.
 */
package fitness.online.app.model.pojo.realm.common.comment;

import fitness.online.app.model.pojo.realm.CleanableRealm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_common_comment_NewCommentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class NewComment extends RealmObject implements CleanableRealm,
        fitness_online_app_model_pojo_realm_common_comment_NewCommentRealmProxyInterface {

    public static final String FIELD_ID = "id";

    /**
     * A primitive int key, so an instance built with the no-argument constructor has id 0.
     */
    @PrimaryKey
    private int id;

    /**
     * Neither constructor sets this, so it stays 0 until setUpdateTimeStamp is called.
     */
    private long updateTimeStamp;

    private String text;

    public NewComment() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Values go through realmSet$ after context injection rather than being assigned directly, so
     * a proxy instance stores them too.
     */
    public NewComment(int id, String text) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$text(text);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public long getUpdateTimeStamp() {
        return realmGet$updateTimeStamp();
    }

    @Override
    public void setUpdateTimeStamp(long updateTimeStamp) {
        realmSet$updateTimeStamp(updateTimeStamp);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public long realmGet$updateTimeStamp() {
        return updateTimeStamp;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$updateTimeStamp(long updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }
}
