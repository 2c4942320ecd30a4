/*
 * Realm-stored complaint with a primary-key id, the target it concerns, a type code, free text and
 * an update time stamp. It implements CleanableRealm, whose setUpdateTimeStamp it overrides. Every
 * accessor goes through a realmGet$/realmSet$ pair for the Realm proxy.
 */
package fitness.online.app.model.pojo.realm.common;

import fitness.online.app.model.pojo.realm.CleanableRealm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_common_NewComplainRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class NewComplain extends RealmObject implements CleanableRealm,
        fitness_online_app_model_pojo_realm_common_NewComplainRealmProxyInterface {

    /**
     * These constants spell the declared field names id, type and targetId exactly, so renaming a
     * field leaves its constant out of step.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_TARGET_ID = "targetId";

    /**
     * The only type code defined in this class.
     */
    public static final int TYPE_USER = 2;

    /**
     * Realm primary key, so two stored complaints cannot share it. Both constructors leave it at 0
     * until setId is called.
     */
    @PrimaryKey
    private int id;

    private int targetId;

    private String text;

    private int type;

    /**
     * Starts at 0 and changes only through setUpdateTimeStamp.
     */
    private long updateTimeStamp;


    public NewComplain() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The id parameter is stored as targetId, not as the primary key: new NewComplain(42,
     * TYPE_USER, text) gives targetId 42 and id 0.
     */
    public NewComplain(int id, int type, String text) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$targetId(id);
        realmSet$type(type);
        realmSet$text(text);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getTargetId() {
        return realmGet$targetId();
    }

    public void setTargetId(int targetId) {
        realmSet$targetId(targetId);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public long getUpdateTimeStamp() {
        return realmGet$updateTimeStamp();
    }

    /**
     * Implements the CleanableRealm method and writes through the Realm accessor like the other
     * setters.
     */
    @Override
    public void setUpdateTimeStamp(long updateTimeStamp) {
        realmSet$updateTimeStamp(updateTimeStamp);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$targetId() {
        return targetId;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public int realmGet$type() {
        return type;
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
    public void realmSet$targetId(int targetId) {
        this.targetId = targetId;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$updateTimeStamp(long updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }
}
