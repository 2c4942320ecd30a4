/*
 * Wraps one Diet, read through getDiet and null until something assigns it.
 */
package fitness.online.app.model.pojo.realm.common.diet;

public class DietResponse {
    Diet diet;

    public Diet getDiet() {
        return diet;
    }
}
