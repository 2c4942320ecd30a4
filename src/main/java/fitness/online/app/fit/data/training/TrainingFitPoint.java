/*
 * One stored fitness sample: a timestamp with pulse, steps and calories, given getters and empty
 * and all-field constructors by Lombok.
 */
package fitness.online.app.fit.data.training;

import io.realm.RealmObject;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
@AllArgsConstructor
public class TrainingFitPoint extends RealmObject {
    /**
     * Queried by the string name "time", so renaming this field breaks the queries in
     * RealmTrainingFitDataSource.
     */
    long time;
    /**
     * A zero value is treated as no reading by both aggregations.
     */
    int pulse;
    int steps;
    int calories;

    @Override
    public String toString() {
        return "TrainingFitPoint{calories=" + calories + ", time=" + time + ", pulse=" + pulse + ", steps=" + steps + "}";
    }
}
