// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.common.measurement.Measurement: one getter and setter per persisted field.
package io.realm;

import fitness.online.app.model.pojo.realm.common.Asset;

/**
 * Each realmGet$/realmSet$ pair keeps the field's own type. A primitive double or int can never be
 * null, while a boxed Integer, a String or a list can. So only those fields can be cleared to
 * null.
 */
public interface fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface {
    double realmGet$ankle();

    void realmSet$ankle(double value);

    double realmGet$biceps();

    void realmSet$biceps(double value);

    double realmGet$buttocks();

    void realmSet$buttocks(double value);

    double realmGet$chest();

    void realmSet$chest(double value);

    int realmGet$clientId();

    void realmSet$clientId(int value);

    /**
     * everydayLoad and id are the only nullable numbers in this model. Code that unboxes them to
     * int must check for null first, or it throws NullPointerException.
     */
    Integer realmGet$everydayLoad();

    void realmSet$everydayLoad(Integer value);

    double realmGet$forearm();

    void realmSet$forearm(double value);

    double realmGet$height();

    void realmSet$height(double value);

    Integer realmGet$id();

    void realmSet$id(Integer value);

    String realmGet$measuredAt();

    void realmSet$measuredAt(String value);

    String realmGet$mission();

    void realmSet$mission(String value);

    double realmGet$neck();

    void realmSet$neck(double value);

    /**
     * photos links to a list of Asset objects rather than holding a value column. The setter
     * replaces the whole list of links, not single entries.
     */
    RealmList<Asset> realmGet$photos();

    void realmSet$photos(RealmList<Asset> value);

    double realmGet$shin();

    void realmSet$shin(double value);

    double realmGet$shoulders();

    void realmSet$shoulders(double value);

    double realmGet$thigh();

    void realmSet$thigh(double value);

    String realmGet$trainerName();

    void realmSet$trainerName(String value);

    double realmGet$waist();

    void realmSet$waist(double value);

    double realmGet$weight();

    void realmSet$weight(double value);

    double realmGet$wrist();

    void realmSet$wrist(double value);
}
