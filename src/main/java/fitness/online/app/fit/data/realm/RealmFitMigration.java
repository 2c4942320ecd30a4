/*
 * Migration passed to the fit.realm configuration; its equals and hashCode make all instances
 * interchangeable.
 */
package fitness.online.app.fit.data.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class RealmFitMigration implements RealmMigration {

    @Override
    public final void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        realm.getSchema();
    }

    @Override
    public final boolean equals(Object object) {
        // Any two instances are equal and share a hash, so configurations built on each openRealm
        // call, each with a new instance, still match.
        return object != null && object instanceof RealmFitMigration;
    }

    @Override
    public final int hashCode() {
        return RealmFitMigration.class.hashCode();
    }
}
