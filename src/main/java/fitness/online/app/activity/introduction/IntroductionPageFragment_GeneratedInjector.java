/*
 * Entry point installed in FragmentComponent; its one method sets the @Inject fields of an
 * IntroductionPageFragment, such as defaultNetworkService, from that fragment's component.
 */
package fitness.online.app.activity.introduction;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = IntroductionPageFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface IntroductionPageFragment_GeneratedInjector {
  void injectIntroductionPageFragment(IntroductionPageFragment introductionPageFragment);
}
