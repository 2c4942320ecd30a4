/*
 * Single-method injector; Hilt_SelectorBodyParametersFragment casts its component to this type to
 * inject once.
 */
package fitness.online.app.activity.selectorParameters.fragment;

public interface SelectorBodyParametersFragment_GeneratedInjector {
  void injectFragment(SelectorBodyParametersFragment selectorBodyParametersFragment);
}
