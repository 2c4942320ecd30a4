/*
 * A Realm object holding one String that Parceler can also put in a Parcel and Java serialization
 * can write; access goes through realmGet$s and realmSet$s so a Realm proxy subclass can override
 * them.
 */
package fitness.online.app.model.pojo.realm;

import io.realm.RealmObject;
import io.realm.fitness_online_app_model_pojo_realm_RealmStringRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * Класс-обёртка для String
 */
@Parcel
public class RealmString extends RealmObject implements Serializable, fitness_online_app_model_pojo_realm_RealmStringRealmProxyInterface
{
    String s;

    public RealmString()
    {
        // Only a Realm proxy subclass passes this check, and it binds its Realm context here.
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // --- GETTER ---

    public String getS()
    {
        return realmGet$s();
    }

    @Override
    public String realmGet$s()
    {
        return s;
    }

    @Override
    public void realmSet$s(String s)
    {
        this.s = s;
    }

    // --- SETTER ---

    public void setS(String s)
    {
        realmSet$s(s);
    }

    // --- CONSTRUCTOR ---

    public RealmString(String s)
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Assigned only after the context is bound, as in the no-argument constructor.
        realmSet$s(s);
    }
}
