/*
 * Entry point installed in FragmentComponent whose one method injects an
 * IntroductionPageWeakFragment; the pages IntroductionViewBottomSheet builds are of this fragment
 * type.
 */
package fitness.online.app.activity.introduction;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = IntroductionPageWeakFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface IntroductionPageWeakFragment_GeneratedInjector {
  void injectIntroductionPageWeakFragment(IntroductionPageWeakFragment introductionPageWeakFragment);
}
