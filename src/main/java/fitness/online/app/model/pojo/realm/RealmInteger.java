/*
 * A Realm object holding one int, read and written through realmGet$i and realmSet$i so that a
 * Realm proxy subclass can override them.
 */
package fitness.online.app.model.pojo.realm;

import io.realm.RealmObject;
import io.realm.fitness_online_app_model_pojo_realm_RealmIntegerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Класс-обёртка для Integer
 */

public class RealmInteger extends RealmObject implements fitness_online_app_model_pojo_realm_RealmIntegerRealmProxyInterface
{
    int i;

    public RealmInteger()
    {
        // Only a Realm proxy subclass passes this check, and it binds its Realm context before any
        // field access.
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // --- GETTER ---

    public int getI()
    {
        return realmGet$i();
    }

    @Override
    public int realmGet$i()
    {
        return i;
    }

    @Override
    public void realmSet$i(int i)
    {
        this.i = i;
    }

    // --- SETTER ---

    public void setI(int i)
    {
        realmSet$i(i);
    }

    // --- CONSTRUCTOR ---

    public RealmInteger(int i)
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Set through realmSet$i after the context is injected, so a proxy's override runs with
        // its context already bound.
        realmSet$i(i);
    }
}
