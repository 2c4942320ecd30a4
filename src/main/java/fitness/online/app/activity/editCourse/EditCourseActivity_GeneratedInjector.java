/*
 * Hilt entry point in the activity component. Hilt_EditCourseActivity casts its generated
 * component to this type and calls it once to inject EditCourseActivity's fields.
 */
package fitness.online.app.activity.editCourse;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = EditCourseActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EditCourseActivity_GeneratedInjector {
  void injectEditCourseActivity(EditCourseActivity editCourseActivity);
}
