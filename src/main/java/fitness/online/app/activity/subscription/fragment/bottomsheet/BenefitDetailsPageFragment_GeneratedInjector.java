/*
 * Hilt_BenefitDetailsPageFragment casts its Hilt component to this interface to inject
 * BenefitDetailsPageFragment.
 */
package fitness.online.app.activity.subscription.fragment.bottomsheet;

public interface BenefitDetailsPageFragment_GeneratedInjector {
  void injectBenefitDetailsPageFragment(BenefitDetailsPageFragment benefitDetailsPageFragment);
}
