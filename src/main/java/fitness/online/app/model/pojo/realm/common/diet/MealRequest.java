/*
 * Wraps one Meal given at construction; nothing shown here reads it.
 */
package fitness.online.app.model.pojo.realm.common.diet;

public class MealRequest {
    Meal meal;

    public MealRequest(Meal meal) {
        this.meal = meal;
    }
}
