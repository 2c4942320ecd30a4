/*
 * Realm-persisted chat record keyed by an Integer id, with a name and a local flag, marked for
 * Parceler so Chat$$Parcelable can copy it. Every public getter and setter, as well as equals and
 * hashCode, goes through the realmGet$/realmSet$ accessors rather than the fields directly.
 */
package fitness.online.app.model.pojo.realm.chat;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_chat_ChatRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class Chat extends RealmObject implements fitness_online_app_model_pojo_realm_chat_ChatRealmProxyInterface {
    public static final String FIELD_ID = "id";

    /**
     * The primary key is nullable; getId maps null to 0, while equals and hashCode use the raw
     * value.
     */
    @PrimaryKey
    Integer id;
    String name;
    boolean local;


    public Chat() {
        // The context is injected first so that the setter calls that follow act on a Realm
        // proxy's context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setId(null);
        setName(null);
    }

    public Chat(Integer id, String name) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Clears both fields first, exactly as the no-argument constructor does, then applies the
        // arguments.
        setId(null);
        setName(null);
        setId(id);
        setName(name);
    }


    /**
     * Returns 0 instead of null for a chat with no id, e.g. one built with the no-argument
     * constructor.
     */
    public Integer getId() {
        return realmGet$id() == null ?
                0 : realmGet$id();
    }


    public String getName() {
        return realmGet$name();
    }


    public boolean isLocal() {
        return realmGet$local();
    }


    public void setId(Integer id) {
        realmSet$id(id);
    }


    public void setName(String name) {
        realmSet$name(name);
    }


    public void setLocal(boolean local) {
        realmSet$local(local);
    }


    @Override
    public Integer realmGet$id() {
        return id;
    }


    @Override
    public boolean realmGet$local() {
        return local;
    }


    @Override
    public String realmGet$name() {
        return name;
    }


    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }


    @Override
    public void realmSet$local(boolean local) {
        this.local = local;
    }


    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }


    /**
     * Equal only for the same runtime class and matching id, name and local flag, so a Realm proxy
     * never equals a plain Chat; a null id matches only another null id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Chat chat = (Chat) o;
        return realmGet$local() == chat.realmGet$local() &&
                Objects.equals(realmGet$id(), chat.realmGet$id()) &&
                Objects.equals(realmGet$name(), chat.realmGet$name());
    }


    /**
     * Hashes the same three values that equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(realmGet$id(), realmGet$name(), realmGet$local());
    }
}
