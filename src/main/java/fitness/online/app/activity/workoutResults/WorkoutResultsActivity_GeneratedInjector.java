/*
 * Hilt entry point on the activity component. `Hilt_WorkoutResultsActivity.inject` casts its
 * component to this type and calls the one method to fill the activity's fields.
 */
package fitness.online.app.activity.workoutResults;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = WorkoutResultsActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WorkoutResultsActivity_GeneratedInjector {
  void injectWorkoutResultsActivity(WorkoutResultsActivity workoutResultsActivity);
}
