/*
 * Entry point in FragmentComponent: Hilt_IntroductionViewBottomSheet casts its component to this
 * type and calls its method once, on first attach, to inject the sheet.
 */
package fitness.online.app.activity.introduction;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = IntroductionViewBottomSheet.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface IntroductionViewBottomSheet_GeneratedInjector {
  void injectIntroductionViewBottomSheet(IntroductionViewBottomSheet introductionViewBottomSheet);
}
