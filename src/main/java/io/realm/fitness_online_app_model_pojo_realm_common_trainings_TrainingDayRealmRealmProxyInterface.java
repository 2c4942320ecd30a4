// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.common.trainings.TrainingDayRealm: one getter and setter per persisted field.
package io.realm;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;
import fitness.online.app.model.pojo.realm.common.trainings.*;

/**
 * Every number and flag here is a primitive int or boolean, so none of them can be null. Only the
 * String fields can be null.
 */
public interface fitness_online_app_model_pojo_realm_common_trainings_TrainingDayRealmRealmProxyInterface {
    int realmGet$course_id();

    void realmSet$course_id(int value);

    int realmGet$estimatedDuration();

    void realmSet$estimatedDuration(int value);

    int realmGet$id();

    void realmSet$id(int value);

    int realmGet$percentage();

    void realmSet$percentage(int value);

    int realmGet$position();

    void realmSet$position(int value);

    /**
     * progress_reset_at, skipUnlockedAt and unlockedAt are kept as plain Strings. Any parsing or
     * ordering of their values is left to the code that reads them.
     */
    String realmGet$progress_reset_at();

    void realmSet$progress_reset_at(String value);

    boolean realmGet$readToUnlock();

    void realmSet$readToUnlock(boolean value);

    /**
     * skipState and status are free Strings, not enums. A value this model does not expect can be
     * stored and read back unchanged.
     */
    String realmGet$skipState();

    void realmSet$skipState(String value);

    String realmGet$skipUnlockedAt();

    void realmSet$skipUnlockedAt(String value);

    String realmGet$status();

    void realmSet$status(String value);

    String realmGet$title();

    void realmSet$title(String value);

    boolean realmGet$unlocked();

    void realmSet$unlocked(boolean value);

    String realmGet$unlockedAt();

    void realmSet$unlockedAt(String value);
}
