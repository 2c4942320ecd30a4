/*
 * Holds one Meal, read through getMeal; nothing shown here assigns it.
 */
package fitness.online.app.model.pojo.realm.common.diet;

public class MealResponse {
    private Meal meal;

    public Meal getMeal() {
        return meal;
    }
}
