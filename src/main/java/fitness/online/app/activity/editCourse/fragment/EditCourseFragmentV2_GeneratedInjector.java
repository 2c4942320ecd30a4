/*
 * Hilt entry point in the fragment component. Hilt_EditCourseFragmentV2.inject() casts its
 * generated component to this type and calls it once per fragment instance.
 */
package fitness.online.app.activity.editCourse.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = EditCourseFragmentV2.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EditCourseFragmentV2_GeneratedInjector {
  void injectEditCourseFragmentV2(EditCourseFragmentV2 editCourseFragmentV2);
}
